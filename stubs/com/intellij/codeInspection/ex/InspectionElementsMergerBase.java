// Stand-in for the host IDE platform: moves the settings of old inspections into a new one when a
// profile is loaded.
package com.intellij.codeInspection.ex;

import org.jdom.Element;

public abstract class InspectionElementsMergerBase {
  public abstract String getMergedToolName();

  public abstract String[] getSourceToolNames();

  public String[] getSuppressIds() {
    return new String[0];
  }

  protected Element transformElement(String sourceToolName, Element sourceElement, Element toolElement) {
    return toolElement;
  }
}
