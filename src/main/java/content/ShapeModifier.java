/*
 * Content that takes a shape's path data and returns a modified version of it.
 */
package content;

import model.ShapeData;

public interface ShapeModifier extends Content {
    ShapeData modifyShapeData(ShapeData shapeData);
}
