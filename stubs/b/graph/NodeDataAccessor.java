// Stand-in for the outside graph library (b.graph): a DataAccessor for values bound to nodes.
package b.graph;

public interface NodeDataAccessor extends DataAccessor {
}
