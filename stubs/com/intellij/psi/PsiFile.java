// Stand-in for the host IDE platform: a parsed file of a project; its tree is built by its
// language on first request.
package com.intellij.psi;

import com.intellij.lang.Language;
import com.intellij.lang.LighterAST;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public class PsiFile implements PsiElement, FileASTNode {
  private final Project project;
  private final VirtualFile virtualFile;
  private LighterAST lighterAST;

  public PsiFile(Project project, VirtualFile virtualFile) {
    this.project = project;
    this.virtualFile = virtualFile;
  }

  public Project getProject() {
    return project;
  }

  public VirtualFile getVirtualFile() {
    return virtualFile;
  }

  public Language getLanguage() {
    return ((LanguageFileType)virtualFile.getFileType()).getLanguage();
  }

  public FileASTNode getNode() {
    return this;
  }

  @Override
  public synchronized LighterAST getLighterAST() {
    // Built once and reused; the platform's light tree follows later edits of the text.
    if (lighterAST == null) lighterAST = getLanguage().buildLighterAST(virtualFile.getContent());
    return lighterAST;
  }

  @Override
  public PsiFile getContainingFile() {
    return this;
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    visitor.visitFile(this);
  }
}
