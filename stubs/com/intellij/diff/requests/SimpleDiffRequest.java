// Stand-in for the host IDE platform: a request to compare two contents, each with a title.
package com.intellij.diff.requests;

import com.intellij.diff.contents.DiffContent;

import java.util.List;

public class SimpleDiffRequest {
  private final List<DiffContent> contents;
  private final List<String> contentTitles;

  public SimpleDiffRequest(String title, DiffContent content1, DiffContent content2, String title1, String title2) {
    this.contents = List.of(content1, content2);
    this.contentTitles = List.of(title1, title2);
  }

  public List<DiffContent> getContents() {
    return contents;
  }

  public List<String> getContentTitles() {
    return contentTitles;
  }
}
