// Stand-in for the outside graph library (b.graph): a DataAccessor for values bound to edges.
package b.graph;

public interface EdgeDataAccessor extends DataAccessor {
}
