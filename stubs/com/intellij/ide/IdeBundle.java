// Stand-in for the host IDE platform: the IDE's own messages (messages/IdeBundle.properties).
package com.intellij.ide;

import com.intellij.DynamicBundle;

public final class IdeBundle extends DynamicBundle {
  private static final IdeBundle INSTANCE = new IdeBundle();

  private IdeBundle() {
    super("messages.IdeBundle");
  }

  public static String message(String key, Object... params) {
    return INSTANCE.getMessage(key, params);
  }
}
