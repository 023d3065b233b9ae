// Stand-in for the host IDE platform: a file's light syntax tree, a root and the children of each node.
package com.intellij.lang;

import java.util.List;

public abstract class LighterAST {
  public abstract LighterASTNode getRoot();

  public abstract List<LighterASTNode> getChildren(LighterASTNode parent);
}
