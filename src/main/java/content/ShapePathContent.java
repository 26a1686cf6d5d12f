/*
 * Produces the outline path for one animated shape, with trims applied, and caches it until an
 * animation changes. The constructor registers the shape's path animation with the layer and
 * listens to it. setContents links the trims and shape modifiers listed before this shape. getPath
 * rebuilds only when the cache is stale, and onValueChanged marks it stale and asks the drawable
 * to redraw.
 */
package content;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

import player.AnimatedDrawable;
import keyframe.BaseKeyframeAnimation;
import keyframe.PathAnimation;
import model.FillData;
import layers.AnimationLayer;

public class ShapePathContent implements PathContent, BaseKeyframeAnimation
                                                              .AnimationListener {
    public final Path path = new Path();
    public final PathTrimmer trimPath = new PathTrimmer();
    public final boolean hidden;
    public final AnimatedDrawable  drawable;
    public final PathAnimation pathAnimation;
    /**
     * True means path already holds the current result and getPath returns it unchanged;
     * onValueChanged sets it back to false.
     */
    public boolean dirty;

    public ShapePathContent(AnimatedDrawable drawable, AnimationLayer animationLayer, FillData fillData) {
        this.hidden = fillData.hidden;
        this.drawable = drawable;

        pathAnimation = fillData.shape.createAnimation();
        animationLayer.addAnimation(pathAnimation);
        pathAnimation.listeners.add(this);
    }

    @Override
    public void onValueChanged() {
        dirty = false;
        drawable.invalidateSelf();
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        List<ShapeModifier> shapeModifierContent = null;
        // Only contents before this shape are scanned. Trims of type 1 go to the local trimmer and
        // notify this object when they change. Other modifiers are collected for the path
        // animation.
        for (int i = 0; i < contentsBefore.size(); i++) {
            Content content = contentsBefore.get(i);

            if (content instanceof TrimPathContent) {
                TrimPathContent trimPath = (TrimPathContent) content;
                if (trimPath.type
                    == 1) {
                    this.trimPath.trimPaths.add(trimPath);
                    trimPath.listeners.add(this);
                }
            } else if (content instanceof ShapeModifier) {
                if (shapeModifierContent == null) {
                    shapeModifierContent = new ArrayList<>();
                }
                shapeModifierContent.add((ShapeModifier) content);
            }
        }

        // Stays null when no modifier was found.
        pathAnimation.shapeModifiers = shapeModifierContent;
    }

    @Override
    public Path getPath() {
        if (dirty) {
            return path;
        }

        path.reset();

        // A hidden shape yields an empty path, which is cached like a normal result.
        if (hidden) {
            dirty = true;
            return path;
        }

        // A null animation value leaves the reset, empty path and keeps dirty false, so the next
        // call tries again.
        Path path = pathAnimation.getValue();
        if (path == null) {
            return this.path;
        }

        this.path.set(path);
        this.path.setFillType(Path.FillType.EVEN_ODD);
        trimPath.apply(this.path);

        dirty = true;

        return this.path;
    }
}
