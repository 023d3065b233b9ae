// Stand-in for the outside graph library (b.graph): reads a value bound to a node or edge.
package b.graph;

public interface DataAccessor {
  Object get(Object dataHolder);

  boolean getBool(Object dataHolder);

  double getDouble(Object dataHolder);

  int getInt(Object dataHolder);
}
