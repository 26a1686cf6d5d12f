/*
 * Stand-in for RxJava classes under the short names that the app's code calls (the real jar has
 * no such classes): only the members it uses; it hands the work on to real RxJava 3.
 */
package core;

public final class Flowable {
    /** The buffer size of RxJava's operators. */
    public static final int BUFFER_SIZE = io.reactivex.rxjava3.core.Flowable.bufferSize();

    private Flowable() {
    }
}
