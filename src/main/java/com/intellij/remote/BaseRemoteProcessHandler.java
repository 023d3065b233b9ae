/*
 * Keeps a non-null process of type T together with an optional command line, both fixed at
 * construction; getProcess returns that same process object.
 */
package com.intellij.remote;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BaseRemoteProcessHandler<T extends Process> {
  protected final @NotNull T myProcess;
  protected final @Nullable String myCommandLine;

  public BaseRemoteProcessHandler(@NotNull T process, @Nullable String commandLine) {
    myProcess = process;
    myCommandLine = commandLine;
  }

  public @NotNull T getProcess() {
    return myProcess;
  }
}
