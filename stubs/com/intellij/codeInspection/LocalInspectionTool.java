// Stand-in for the host IDE platform: an inspection run on each file, with settings kept in an
// inspection profile as XML.
package com.intellij.codeInspection;

import com.intellij.psi.PsiElementVisitor;
import org.jdom.Element;

public abstract class LocalInspectionTool {
  public abstract String getShortName();

  public abstract PsiElementVisitor buildVisitor(ProblemsHolder holder, boolean isOnTheFly);

  public void readSettings(Element node) {
  }

  public void writeSettings(Element node) {
  }
}
