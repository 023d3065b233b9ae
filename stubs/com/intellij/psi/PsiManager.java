// Stand-in for the host IDE platform: gives each file of a project one PsiFile.
package com.intellij.psi;

import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public class PsiManager {
  private final Project project;
  private static final Map<Project, PsiManager> managers = Collections.synchronizedMap(new WeakHashMap<>());
  private final Map<VirtualFile, PsiFile> files = new ConcurrentHashMap<>();

  private PsiManager(Project project) {
    this.project = project;
  }

  public static PsiManager getInstance(Project project) {
    return managers.computeIfAbsent(project, PsiManager::new);
  }

  public PsiFile findFile(VirtualFile file) {
    // Non-language file types give null here; the platform gives a binary or plain file.
    if (!(file.getFileType() instanceof LanguageFileType)) return null;
    return files.computeIfAbsent(file, f -> new PsiFile(project, f));
  }
}
