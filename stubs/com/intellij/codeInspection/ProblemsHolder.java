// Stand-in for the host IDE platform: collects the problems an inspection reports on one file.
package com.intellij.codeInspection;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.ArrayList;
import java.util.List;

public class ProblemsHolder {
  private final PsiFile file;
  private final List<ProblemDescriptor> results = new ArrayList<>();

  /**
   * The platform's constructor also takes an InspectionManager and an on-the-fly flag.
   */
  public ProblemsHolder(PsiFile file) {
    this.file = file;
  }

  public Project getProject() {
    return file.getProject();
  }

  public PsiFile getFile() {
    return file;
  }

  public void registerProblem(PsiElement element, TextRange rangeInElement, String descriptionTemplate, LocalQuickFix... fixes) {
    results.add(new ProblemDescriptor(element, rangeInElement, descriptionTemplate, fixes));
  }

  public List<ProblemDescriptor> getResults() {
    return results;
  }
}
