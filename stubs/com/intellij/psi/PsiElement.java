// Stand-in for the host IDE platform: an element of a file's syntax tree.
package com.intellij.psi;

public interface PsiElement {
  PsiFile getContainingFile();

  void accept(PsiElementVisitor visitor);
}
