/*
 * Wraps an AWT shape and reports its bounds as a Rectangle2D; its own flag is separate from
 * GraphView's flagged set.
 */
package app.layout;

import java.awt.Shape;
import java.awt.geom.Rectangle2D;

public class ShapeItem {
  private final Shape shape;
  private boolean flagged;

  public ShapeItem(Shape shape) {
    this.shape = shape;
  }

  public Rectangle2D getBounds() {
    return shape.getBounds2D();
  }

  public boolean isFlagged() {
    return flagged;
  }

  public void setFlagged(boolean flagged) {
    this.flagged = flagged;
  }
}
