// Stand-in for the host IDE platform: adds and removes range highlights in an editor's text area.
package com.intellij.codeInsight.highlighting;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.markup.RangeHighlighter;
import com.intellij.openapi.editor.markup.TextAttributes;
import com.intellij.openapi.project.Project;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import java.util.Collection;

public class HighlightManager {
  public static HighlightManager getInstance(Project project) {
    return project.getService(HighlightManager.class);
  }

  /**
   * Ignores hideByTextChange and paints only the background color.
   */
  public void addRangeHighlight(Editor editor, int startOffset, int endOffset, TextAttributes attributes,
                                boolean hideByTextChange, Collection<RangeHighlighter> highlighters) {
    try {
      Object tag = editor.getContentComponent().getHighlighter()
        .addHighlight(startOffset, endOffset, new DefaultHighlighter.DefaultHighlightPainter(attributes.getBackgroundColor()));
      if (highlighters != null) highlighters.add(new RangeHighlighter(tag));
    }
    catch (BadLocationException e) {
      throw new IllegalArgumentException(e);
    }
  }

  public boolean removeSegmentHighlighter(Editor editor, RangeHighlighter highlighter) {
    editor.getContentComponent().getHighlighter().removeHighlight(highlighter.getTag());
    // Always true, unlike the platform, which gives false for an unknown highlighter.
    return true;
  }
}
