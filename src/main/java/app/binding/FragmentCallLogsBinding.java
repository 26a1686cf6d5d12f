package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.ixrelix.dev.R;

/**
 * Binds fragment_call_logs: the views the screen uses, by id.
 */
public class FragmentCallLogsBinding extends PlainBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.swipe_refresh, 1);
        sViewsWithIds.put(R.id.call_logs_recycler, 2);
    }

    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView callLogsRecycler;

    public FragmentCallLogsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    public static FragmentCallLogsBinding bind(View view) {
        return new FragmentCallLogsBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    private FragmentCallLogsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.swipeRefresh = (SwipeRefreshLayout) bindings[1];
        this.callLogsRecycler = (RecyclerView) bindings[2];
        root.setTag(null);
        setRootTag(root);
    }
}
