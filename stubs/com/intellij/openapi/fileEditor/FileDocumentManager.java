// Stand-in for the host IDE platform: gives each virtual file one document built from its content.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FileDocumentManager {
  private final Map<VirtualFile, Document> documents = new ConcurrentHashMap<>();
  private final Map<Document, VirtualFile> files = new ConcurrentHashMap<>();

  public static FileDocumentManager getInstance() {
    return ApplicationManager.getApplication().getService(FileDocumentManager.class);
  }

  public Document getDocument(VirtualFile file) {
    // Every file gets a document here; the platform gives null for directories and binary files.
    return documents.computeIfAbsent(file, f -> {
      Document document = new Document(f.getContent());
      files.put(document, f);
      return document;
    });
  }

  public VirtualFile getFile(Document document) {
    return files.get(document);
  }
}
