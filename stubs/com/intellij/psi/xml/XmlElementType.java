// Stand-in for the host IDE platform: the node types of an XML file's tree.
package com.intellij.psi.xml;

import com.intellij.psi.tree.IElementType;

public interface XmlElementType {
  IElementType XML_FILE = new IElementType("XML_FILE");
  IElementType XML_TAG = new IElementType("XML_TAG");
  IElementType XML_ATTRIBUTE = new IElementType("XML_ATTRIBUTE");
  IElementType XML_TEXT = new IElementType("XML_TEXT");
}
