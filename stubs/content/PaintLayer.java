/*
 * Stand-in for a renamed Lottie internal (the real library has no such class under this name):
 * only the members this app names.
 */
package content;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.List;

import callback.ValueCallback;
import keyframe.BaseKeyframeAnimation;
import layers.AnimationLayer;
import player.AnimatedDrawable;

/** A layer drawn with one paint. */
public abstract class PaintLayer implements Content, BaseKeyframeAnimation.AnimationListener {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final AnimatedDrawable drawable;

    public PaintLayer(AnimatedDrawable drawable, AnimationLayer layer, Paint.Cap cap, Paint.Join join, float miterLimit,
            Object opacity, Object width, List<?> dashPattern, Object dashOffset) {
        this.drawable = drawable;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(cap);
        paint.setStrokeJoin(join);
        paint.setStrokeMiter(miterLimit);
    }

    @Override
    public void onValueChanged() {
        drawable.invalidateSelf();
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    }

    public <T> void addValueCallback(T property, ValueCallback<T> callback) {
    }

    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    }

    public abstract String getName();
}
