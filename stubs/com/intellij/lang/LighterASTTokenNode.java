// Stand-in for the host IDE platform: a leaf of a light syntax tree, holding its source text.
package com.intellij.lang;

public interface LighterASTTokenNode extends LighterASTNode {
  CharSequence getText();
}
