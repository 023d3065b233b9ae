/*
 * Reports the center of the wrapped shape's bounds, calling getBounds again on every request
 * instead of caching.
 */
package app.layout;

final class ShapeCenter implements b.util.CenterProvider {
  private final ShapeItem shape;

  ShapeCenter(final ShapeItem shape) {
    this.shape = shape;
  }

  public double getCenterX() {
    return shape.getBounds().getCenterX();
  }

  public double getCenterY() {
    return shape.getBounds().getCenterY();
  }
}
