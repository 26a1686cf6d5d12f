/*
 * Stand-in for a renamed Lottie internal (the real library has no such class under this name):
 * only the members this app names.
 */
package keyframe;

import callback.ValueCallback;

/** A value that only its callback gives. */
public class CallbackAnimation<K, A> extends BaseKeyframeAnimation<K, A> {
    public CallbackAnimation(ValueCallback<A> callback, A value) {
        this.valueCallback = callback;
        this.value = value;
    }
}
