// Stand-in for the host IDE platform: a node type of a syntax tree, numbered in creation order.
package com.intellij.psi.tree;

import java.util.concurrent.atomic.AtomicInteger;

public class IElementType {
  private static final AtomicInteger counter = new AtomicInteger();
  private final String debugName;
  private final short index;

  public IElementType(String debugName) {
    this.debugName = debugName;
    this.index = (short)counter.incrementAndGet();
  }

  public short getIndex() {
    return index;
  }

  @Override
  public String toString() {
    return debugName;
  }
}
