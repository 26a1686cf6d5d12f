/*
 * Draws a stroked shape whose colour comes from a keyframe animation and whose colour filter can
 * be supplied at runtime through a value callback. Miter limit, opacity, width and dash settings
 * are handed to PaintLayer. PaintLayer does the drawing after drawLayer sets the paint colour and
 * filter. Each animation created here is registered with the owning layer and reports back to this
 * object as a listener.
 */
package content;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import androidx.annotation.Nullable;

import player.AnimatedDrawable;
import player.PropertyKeys;
import keyframe.BaseKeyframeAnimation;
import keyframe.CallbackAnimation;
import keyframe.ColorKeyframeAnimation;
import callback.ValueCallback;
import model.StrokeData;
import layers.AnimationLayer;

public class StrokeLayer extends PaintLayer {

    public final AnimationLayer animationLayer;
    public final String name;
    public final boolean hidden;
    public final BaseKeyframeAnimation<Integer, Integer> colorAnimation;
    @Nullable
    public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    public StrokeLayer(
        AnimatedDrawable drawable, AnimationLayer animationLayer, StrokeData strokeData) {
        super(
            drawable,
            animationLayer,
            androidx.browser.browseractions.b_2.a(strokeData.capType),
            androidx.compose.animation.a_2.a(strokeData.joinType),
            strokeData.miterLimit,
            strokeData.opacity,
            strokeData.width,
            strokeData.dashPattern,
            strokeData.dashOffset);
        this.animationLayer = animationLayer;
        this.name = strokeData.name;
        this.hidden = strokeData.hidden;
        // The colour animation is created once; a COLOR callback only swaps its valueCallback.
        colorAnimation = strokeData.color.createAnimation();
        colorAnimation.listeners.add(this);
        animationLayer.addAnimation(colorAnimation);
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable ValueCallback<T> callback) {
        super.addValueCallback(property, callback);
        if (property
            == PropertyKeys.COLOR) {
            ValueCallback<Integer> previousCallback = colorAnimation.valueCallback;
            colorAnimation.valueCallback = (ValueCallback<Integer>) callback;
        } else if (property
            == PropertyKeys.COLOR_FILTER) {
            // The previous filter animation is taken out of the layer's list first, so the layer
            // does not keep holding a replaced one.
            if (colorFilterAnimation != null) {
                animationLayer.animations.remove(colorFilterAnimation);
            }

            // A null callback just drops the filter animation; nothing new is registered.
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new CallbackAnimation<>((ValueCallback<ColorFilter>) callback, null);
                colorFilterAnimation.listeners.add(this);
                animationLayer.addAnimation(colorFilterAnimation);
            }
        }
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }

        // The cast requires the stroke colour data to create a ColorKeyframeAnimation, otherwise
        // ClassCastException is thrown. The colour is read from the current keyframe at its
        // interpolated progress.
        ColorKeyframeAnimation colorKeyframes = (ColorKeyframeAnimation) colorAnimation;
        paint.setColor(colorKeyframes.getIntValue(colorKeyframes.getCurrentKeyframe(),
                colorKeyframes.getInterpolatedCurrentKeyframeProgress()));
        // The paint's filter is set only while a filter animation exists.
        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }

        super.drawLayer(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public String getName() {
        return name;
    }
}
