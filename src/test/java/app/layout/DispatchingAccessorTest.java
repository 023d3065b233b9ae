/*
 * Checks that DispatchingAccessor sends node holders to its first accessor and edge holders to its
 * second. For any other holder, including null, it must return null, false, 0.0 or 0.
 */
package app.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import b.graph.EdgeDataAccessor;
import b.graph.Graph;
import b.graph.Node;
import b.graph.NodeDataAccessor;
import org.junit.jupiter.api.Test;

class DispatchingAccessorTest {

  /**
   * Returns its own value for every read and true for getBool, so each result shows which delegate
   * answered.
   */
  private record Fixed(int value) implements NodeDataAccessor, EdgeDataAccessor {
    public Object get(Object dataHolder) {
      return value;
    }

    public boolean getBool(Object dataHolder) {
      return true;
    }

    public double getDouble(Object dataHolder) {
      return value;
    }

    public int getInt(Object dataHolder) {
      return value;
    }
  }

  @Test
  void dispatchesByHolderTypeWithNeutralDefaults() {
    Graph graph = new Graph();
    Node node = graph.createNode();
    DispatchingAccessor accessor = new DispatchingAccessor(new Fixed(1), new Fixed(2));

    assertEquals(1, accessor.get(node));
    assertEquals(2, accessor.getInt(graph.createEdge(node, node)));
    assertTrue(accessor.getBool(node));
    assertNull(accessor.get("label"));
    // Fixed returns true for every holder, so false here can only come from the fallback.
    assertFalse(accessor.getBool(null));
    assertEquals(0.0, accessor.getDouble("label"));
    assertEquals(0, accessor.getInt(null));
  }
}
