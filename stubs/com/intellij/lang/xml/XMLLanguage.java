// Stand-in for the host IDE platform: the XML language, whose files' trees come from XmlLighterAST.
package com.intellij.lang.xml;

import com.intellij.lang.Language;
import com.intellij.lang.LighterAST;
import com.intellij.psi.xml.XmlLighterAST;

public final class XMLLanguage extends Language {
  public static final XMLLanguage INSTANCE = new XMLLanguage();

  private XMLLanguage() {
    super("XML");
  }

  @Override
  public LighterAST buildLighterAST(CharSequence text) {
    return new XmlLighterAST(text.toString());
  }
}
