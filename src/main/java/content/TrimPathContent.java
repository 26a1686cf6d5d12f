/*
 * Holds the start, end and offset animations of a trim and relays their changes. Each animation is
 * registered with the layer and reports to this object. This object then calls every listener in
 * its own list, so a shape that adds itself there is told whenever any of the three values
 * changes.
 */
package content;

import java.util.ArrayList;
import java.util.List;

import keyframe.BaseKeyframeAnimation;
import model.TrimPathData;
import layers.AnimationLayer;

public class TrimPathContent implements Content, BaseKeyframeAnimation.AnimationListener {
    public final int type;
    public final BaseKeyframeAnimation<?, Float> startAnimation;
    public final BaseKeyframeAnimation<?, Float> endAnimation;
    public final BaseKeyframeAnimation<?, Float> offsetAnimation;
    public final boolean hidden;
    public final List<BaseKeyframeAnimation.AnimationListener> listeners = new ArrayList<>();

    public TrimPathContent(AnimationLayer layer, TrimPathData trimPathData) {
        hidden = trimPathData.hidden;
        type = trimPathData.type;
        startAnimation = trimPathData.start.createAnimation();
        endAnimation = trimPathData.end.createAnimation();
        offsetAnimation = trimPathData.offset.createAnimation();

        layer.addAnimation(startAnimation);
        layer.addAnimation(endAnimation);
        layer.addAnimation(offsetAnimation);

        startAnimation.listeners.add(this);
        endAnimation.listeners.add(this);
        offsetAnimation.listeners.add(this);
    }

    @Override
    public void onValueChanged() {
        // Listeners are called in the order they were added.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    /**
     * A trim needs nothing from neighbouring contents; shapes find it themselves in their own
     * setContents.
     */
    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    }
}
