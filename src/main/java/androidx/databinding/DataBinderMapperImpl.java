package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads, as the data-binding compiler generates it: the app's own
 * mapper, which adds the library adapters' mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ixrelix.dev.DataBinderMapperImpl());
    }
}
