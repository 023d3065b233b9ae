// Stand-in for the host IDE platform: holds the one application of this process.
package com.intellij.openapi.application;

public final class ApplicationManager {
  private static final Application application = new Application();

  public static Application getApplication() {
    return application;
  }
}
