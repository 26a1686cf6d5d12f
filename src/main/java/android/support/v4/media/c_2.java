package android.support.v4.media;

/**
 * A string builder begun with the given text.
 */
public final class c_2 {
    private c_2() {
    }

    public static StringBuilder h(String start) {
        return new StringBuilder(start);
    }
}
