// Stand-in for the host IDE platform: a project's inspection profile, holding one instance of each
// inspection by short name.
package com.intellij.codeInspection.ex;

import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.openapi.util.Key;
import com.intellij.psi.PsiElement;
import com.intellij.util.Consumer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InspectionProfileImpl {
  private final Map<String, LocalInspectionTool> tools = new ConcurrentHashMap<>();

  public void addTool(LocalInspectionTool tool) {
    tools.put(tool.getShortName(), tool);
  }

  public LocalInspectionTool getUnwrappedTool(String shortName, PsiElement element) {
    return tools.get(shortName);
  }

  @SuppressWarnings("unchecked")
  public <T extends LocalInspectionTool> void modifyToolSettings(Key<T> shortNameKey, PsiElement element, Consumer<? super T> toolConsumer) {
    T tool = (T)tools.get(shortNameKey.toString());
    if (tool != null) toolConsumer.consume(tool);
  }
}
