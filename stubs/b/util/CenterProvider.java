// Stand-in for the outside graph library (b.util): supplies a center point.
package b.util;

public interface CenterProvider {
  double getCenterX();

  double getCenterY();
}
