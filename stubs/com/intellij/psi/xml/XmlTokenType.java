// Stand-in for the host IDE platform: the token types of an XML file's tree.
package com.intellij.psi.xml;

import com.intellij.psi.tree.IElementType;

public interface XmlTokenType {
  IElementType XML_START_TAG_START = new IElementType("XML_START_TAG_START");
  IElementType XML_END_TAG_START = new IElementType("XML_END_TAG_START");
  IElementType XML_TAG_END = new IElementType("XML_TAG_END");
  IElementType XML_EMPTY_ELEMENT_END = new IElementType("XML_EMPTY_ELEMENT_END");
  IElementType XML_NAME = new IElementType("XML_NAME");
  IElementType XML_EQ = new IElementType("XML_EQ");
  IElementType XML_ATTRIBUTE_VALUE_TOKEN = new IElementType("XML_ATTRIBUTE_VALUE_TOKEN");
  IElementType XML_DATA_CHARACTERS = new IElementType("XML_DATA_CHARACTERS");
  IElementType XML_WHITE_SPACE = new IElementType("XML_WHITE_SPACE");
  /**
   * One token per comment here; the platform splits comments into start, characters and end.
   */
  IElementType XML_COMMENT = new IElementType("XML_COMMENT");
  IElementType XML_PROLOG = new IElementType("XML_PROLOG");
}
