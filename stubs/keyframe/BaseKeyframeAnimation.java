/*
 * Stand-in for a renamed Lottie internal (the real library has no such class under this name):
 * only the members this app names.
 */
package keyframe;

import java.util.ArrayList;
import java.util.List;

import callback.ValueCallback;

/** A value that changes along keyframes, with listeners told of each change. */
public class BaseKeyframeAnimation<K, A> {
    public final List<AnimationListener> listeners = new ArrayList<>();
    public ValueCallback<A> valueCallback;
    protected A value;

    public A getValue() {
        return valueCallback != null ? valueCallback.getValue() : value;
    }

    public interface AnimationListener {
        void onValueChanged();
    }
}
