// Stand-in for the host IDE platform: keys of hints given to a diff panel.
package com.intellij.diff.util;

import com.intellij.openapi.util.Key;

public final class DiffUserDataKeys {
  public static final Key<Boolean> FORCE_READ_ONLY = Key.create("FORCE_READ_ONLY");
}
