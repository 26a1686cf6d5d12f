/*
 * Stand-in for a renamed Lottie internal (the real library has no such class under this name):
 * only the members this app names.
 */
package callback;

/** Gives an animated value. */
public class ValueCallback<T> {
    private T value;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
