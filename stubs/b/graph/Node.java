// Stand-in for the outside graph library (b.graph): a node, created by Graph.createNode.
package b.graph;

public class Node {
  Node() {
  }
}
