// Stand-in for the host IDE platform: a problem an inspection reported on a range of an element.
package com.intellij.codeInspection;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

/**
 * A final class here; the platform's ProblemDescriptor is an interface usually built through
 * InspectionManager.
 */
public final class ProblemDescriptor {
  private final PsiElement psiElement;
  private final TextRange textRangeInElement;
  private final String descriptionTemplate;
  private final LocalQuickFix[] fixes;

  public ProblemDescriptor(PsiElement psiElement, TextRange textRangeInElement, String descriptionTemplate, LocalQuickFix[] fixes) {
    this.psiElement = psiElement;
    this.textRangeInElement = textRangeInElement;
    this.descriptionTemplate = descriptionTemplate;
    this.fixes = fixes;
  }

  public PsiElement getPsiElement() {
    return psiElement;
  }

  public TextRange getTextRangeInElement() {
    return textRangeInElement;
  }

  public String getDescriptionTemplate() {
    return descriptionTemplate;
  }

  public LocalQuickFix[] getFixes() {
    return fixes;
  }
}
