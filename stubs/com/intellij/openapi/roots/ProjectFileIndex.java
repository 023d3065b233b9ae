// Stand-in for the host IDE platform: the files that make up a project's content; the host adds them.
package com.intellij.openapi.roots;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProjectFileIndex {
  private final List<VirtualFile> content = new CopyOnWriteArrayList<>();

  public static ProjectFileIndex getInstance(Project project) {
    return project.getService(ProjectFileIndex.class);
  }

  public void addContent(VirtualFile file) {
    content.add(file);
  }

  public boolean iterateContent(ContentIterator processor) {
    for (VirtualFile file : content) {
      if (!processor.processFile(file)) return false;
    }
    return true;
  }
}
