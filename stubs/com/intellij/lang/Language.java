// Stand-in for the host IDE platform: a language with an id, an optional base language, and the
// builder of its files' light syntax trees.
package com.intellij.lang;

public abstract class Language {
  private final Language baseLanguage;
  private final String id;

  protected Language(String id) {
    this(null, id);
  }

  protected Language(Language baseLanguage, String id) {
    this.baseLanguage = baseLanguage;
    this.id = id;
  }

  public String getID() {
    return id;
  }

  public Language getBaseLanguage() {
    return baseLanguage;
  }

  public abstract LighterAST buildLighterAST(CharSequence text);
}
