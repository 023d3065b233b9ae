// Stand-in for the host IDE platform: the root node of a file, giving its light syntax tree.
package com.intellij.psi;

import com.intellij.lang.LighterAST;

public interface FileASTNode {
  LighterAST getLighterAST();
}
