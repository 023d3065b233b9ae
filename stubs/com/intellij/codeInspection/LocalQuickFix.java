// Stand-in for the host IDE platform: a fix offered for a reported problem.
package com.intellij.codeInspection;

import com.intellij.openapi.project.Project;

public interface LocalQuickFix {
  String getFamilyName();

  default String getName() {
    return getFamilyName();
  }

  default boolean startInWriteAction() {
    return true;
  }

  void applyFix(Project project, ProblemDescriptor descriptor);
}
