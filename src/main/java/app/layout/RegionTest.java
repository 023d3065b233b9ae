package app.layout;

/**
 * Tests a position given by its coordinates against a {@link NodeView}.
 *
 */
public interface RegionTest {
  /**
   * Checks the given coordinates against the given {@link NodeView}.
   *
   * @param view the view in question
   * @param x    the x-coordinate to check
   * @param y    the y-coordinate to check
   * @return true if the test accepts <code>x</code>,<code>y</code> for <code>view</code>
   */
  boolean accepts(NodeView view, double x, double y);
}
