// Stand-in for the host IDE platform: an extension registered for one language id.
package com.intellij.lang;

public class LanguageExtensionPoint<T> {
  public final String language;
  private final T instance;

  public LanguageExtensionPoint(String language, T instance) {
    this.language = language;
    this.instance = instance;
  }

  public T getInstance() {
    return instance;
  }
}
