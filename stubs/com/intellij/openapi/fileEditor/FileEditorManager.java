// Stand-in for the host IDE platform: the project's open editors, one per file; opening a file
// selects its editor and puts the caret at the descriptor's offset.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FileEditorManager {
  private final Map<VirtualFile, Editor> editors = new ConcurrentHashMap<>();
  private volatile Editor selectedTextEditor;

  public static FileEditorManager getInstance(Project project) {
    return project.getService(FileEditorManager.class);
  }

  public Editor openTextEditor(OpenFileDescriptor descriptor, boolean focusEditor) {
    Document document = FileDocumentManager.getInstance().getDocument(descriptor.getFile());
    if (document == null) return null;
    Editor editor = editors.computeIfAbsent(descriptor.getFile(), f -> new Editor(document));
    editor.getContentComponent().setCaretPosition(descriptor.getOffset());
    selectedTextEditor = editor;
    return editor;
  }

  public Editor getSelectedTextEditor() {
    return selectedTextEditor;
  }
}
