// Stand-in for the host IDE platform: the progress of a running task, which the user may cancel.
package com.intellij.openapi.progress;

public interface ProgressIndicator {
  boolean isCanceled();
}
