// Stand-in for the host IDE platform: a settings page that builds its component and applies or
// resets its edits.
package com.intellij.openapi.options;

import javax.swing.JComponent;

public interface Configurable {
  String getDisplayName();

  default String getHelpTopic() {
    return null;
  }

  JComponent createComponent();

  boolean isModified();

  void apply();

  default void reset() {
  }

  default void disposeUIResources() {
  }
}
