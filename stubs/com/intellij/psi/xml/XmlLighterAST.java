// Stand-in for the host IDE platform: the light syntax tree of an XML file. The JDK's StAX parser
// checks the text and gives the order of tags, comments and instructions; each is then located in
// the text to cut it into tokens with their offsets.
package com.intellij.psi.xml;

import com.intellij.lang.LighterAST;
import com.intellij.lang.LighterASTNode;
import com.intellij.lang.LighterASTTokenNode;
import com.intellij.psi.tree.IElementType;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import java.io.StringReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public final class XmlLighterAST extends LighterAST {
  private final String text;
  private final Node root;
  private final Deque<Node> open = new ArrayDeque<>();
  private int pos;
  private boolean emptyTagClosed;

  public XmlLighterAST(String text) {
    this.text = text;
    // Tags and prolog tokens sit right under this root; the platform puts an XML_DOCUMENT element
    // and a composite XML_PROLOG between.
    this.root = new Node(XmlElementType.XML_FILE, 0);
    open.push(root);
    try {
      build();
    }
    catch (XMLStreamException e) {
      // Malformed text throws here; the platform parser keeps going and puts error elements in the
      // tree.
      throw new IllegalArgumentException("Not well-formed XML: " + e.getMessage(), e);
    }
    root.end = text.length();
  }

  @Override
  public LighterASTNode getRoot() {
    return root;
  }

  @Override
  public List<LighterASTNode> getChildren(LighterASTNode parent) {
    return parent instanceof Node node ? node.children : List.of();
  }

  private void build() throws XMLStreamException {
    XMLInputFactory factory = XMLInputFactory.newFactory();
    factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
    XMLStreamReader reader = factory.createXMLStreamReader(new StringReader(text));
    if (text.startsWith("<?xml")) pos = token(XmlTokenType.XML_PROLOG, 0, text.indexOf("?>") + 2);
    while (reader.hasNext()) {
      switch (reader.next()) {
        case XMLStreamConstants.START_ELEMENT -> startTag(nextMarkup());
        case XMLStreamConstants.END_ELEMENT -> endTag();
        case XMLStreamConstants.COMMENT -> markup(XmlTokenType.XML_COMMENT, "-->");
        case XMLStreamConstants.PROCESSING_INSTRUCTION -> markup(XmlTokenType.XML_PROLOG, "?>");
        case XMLStreamConstants.DTD -> markup(XmlTokenType.XML_PROLOG, text.indexOf('[', pos) >= 0 ? "]>" : ">");
        default -> { }
      }
    }
    gap(text.length());
  }

  private int nextMarkup() {
    int i = text.indexOf('<', pos);
    while (text.startsWith("<![CDATA[", i)) i = text.indexOf('<', text.indexOf("]]>", i) + 3);
    gap(i);
    return i;
  }

  private void markup(IElementType type, String closing) {
    int start = nextMarkup();
    pos = token(type, start, text.indexOf(closing, start) + closing.length());
  }

  private void gap(int end) {
    if (end <= pos) return;
    int start = pos;
    int dataStart = skipSpace(start, end);
    if (dataStart == end) {
      pos = token(XmlTokenType.XML_WHITE_SPACE, start, end);
      return;
    }
    int dataEnd = end;
    while (Character.isWhitespace(text.charAt(dataEnd - 1))) dataEnd--;
    Node node = open(XmlElementType.XML_TEXT, start);
    token(XmlTokenType.XML_WHITE_SPACE, start, dataStart);
    token(XmlTokenType.XML_DATA_CHARACTERS, dataStart, dataEnd);
    token(XmlTokenType.XML_WHITE_SPACE, dataEnd, end);
    close(node, end);
    pos = end;
  }

  private void startTag(int start) {
    Node tag = open(XmlElementType.XML_TAG, start);
    int p = token(XmlTokenType.XML_START_TAG_START, start, start + 1);
    p = token(XmlTokenType.XML_NAME, p, nameEnd(p));
    while (true) {
      p = token(XmlTokenType.XML_WHITE_SPACE, p, skipSpace(p, text.length()));
      if (text.startsWith("/>", p)) {
        pos = token(XmlTokenType.XML_EMPTY_ELEMENT_END, p, p + 2);
        close(tag, pos);
        emptyTagClosed = true;
        return;
      }
      if (text.charAt(p) == '>') {
        pos = token(XmlTokenType.XML_TAG_END, p, p + 1);
        return;
      }
      Node attribute = open(XmlElementType.XML_ATTRIBUTE, p);
      p = token(XmlTokenType.XML_NAME, p, nameEnd(p));
      p = token(XmlTokenType.XML_WHITE_SPACE, p, skipSpace(p, text.length()));
      p = token(XmlTokenType.XML_EQ, p, p + 1);
      p = token(XmlTokenType.XML_WHITE_SPACE, p, skipSpace(p, text.length()));
      // The quoted value, quotes included, is one token here; the platform splits it into
      // delimiter and value tokens under an attribute value element.
      p = token(XmlTokenType.XML_ATTRIBUTE_VALUE_TOKEN, p, text.indexOf(text.charAt(p), p + 1) + 1);
      close(attribute, p);
    }
  }

  private void endTag() {
    if (emptyTagClosed) {
      emptyTagClosed = false;
      return;
    }
    Node tag = open.peek();
    int start = nextMarkup();
    int p = token(XmlTokenType.XML_END_TAG_START, start, start + 2);
    p = token(XmlTokenType.XML_NAME, p, nameEnd(p));
    p = token(XmlTokenType.XML_WHITE_SPACE, p, skipSpace(p, text.length()));
    pos = token(XmlTokenType.XML_TAG_END, p, p + 1);
    close(tag, pos);
  }

  private int nameEnd(int p) {
    while (p < text.length() && !Character.isWhitespace(text.charAt(p)) && "/>=".indexOf(text.charAt(p)) < 0) p++;
    return p;
  }

  private int skipSpace(int p, int end) {
    while (p < end && Character.isWhitespace(text.charAt(p))) p++;
    return p;
  }

  private Node open(IElementType type, int start) {
    Node node = new Node(type, start);
    open.peek().children.add(node);
    open.push(node);
    return node;
  }

  private void close(Node node, int end) {
    node.end = end;
    open.pop();
  }

  private int token(IElementType type, int start, int end) {
    if (end > start) open.peek().children.add(new Token(type, start, end, text.substring(start, end)));
    return end;
  }

  private static class Node implements LighterASTNode {
    final IElementType type;
    final int start;
    int end;
    final List<LighterASTNode> children = new ArrayList<>();

    Node(IElementType type, int start) {
      this.type = type;
      this.start = start;
    }

    @Override
    public IElementType getTokenType() {
      return type;
    }

    @Override
    public int getStartOffset() {
      return start;
    }

    @Override
    public int getEndOffset() {
      return end;
    }

    @Override
    public String toString() {
      return type + "(" + start + "," + end + ")";
    }
  }

  private record Token(IElementType getTokenType, int getStartOffset, int getEndOffset, CharSequence getText)
    implements LighterASTTokenNode {
  }
}
