/*
 * Pairs a required error message with an optional field name, exposing the pair's first and second
 * elements under those two names.
 */
package com.intellij.ssh.config.unified;

import com.intellij.openapi.util.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ErrorMessageAndField extends Pair<String, String> {

  public ErrorMessageAndField(@NotNull String first, @Nullable String second) {
    super(first, second);
  }

  @NotNull
  public String getErrorMessage() {
    return getFirst();
  }

  @Nullable
  public String getField() {
    return getSecond();
  }
}
