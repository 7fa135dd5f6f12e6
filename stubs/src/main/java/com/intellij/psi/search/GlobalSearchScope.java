// Stand-in for the host IDE's API: where to search: modules, with or without their libraries, or one file.
package com.intellij.psi.search;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiFile;

import java.util.List;
import java.util.stream.Collectors;

public class GlobalSearchScope {
  private final List<Module> myModules;
  private final PsiFile myFile;
  private final boolean myLibraries;

  private GlobalSearchScope(List<Module> modules, PsiFile file, boolean libraries) {
    myModules = modules;
    myFile = file;
    myLibraries = libraries;
  }

  public static GlobalSearchScope moduleWithDependenciesAndLibrariesScope(Module module) {
    // Only the given module and libraries, whereas the IDE's scope also takes in the modules it
    // depends on.
    return new GlobalSearchScope(List.of(module), null, true);
  }

  public static GlobalSearchScope moduleScope(Module module) {
    return new GlobalSearchScope(List.of(module), null, false);
  }

  public static GlobalSearchScope projectScope(Project project) {
    return new GlobalSearchScope(project.getModules(), null, false);
  }

  public static GlobalSearchScope allScope(Project project) {
    return new GlobalSearchScope(project.getModules(), null, true);
  }

  public static GlobalSearchScope fileScope(PsiFile file) {
    return new GlobalSearchScope(List.of(file.getModule()), file, false);
  }

  public List<Module> getModules() {
    return myModules;
  }

  /** The source files in the scope. */
  public List<PsiFile> getFiles() {
    return myFile != null ? List.of(myFile) : myModules.stream().flatMap(m -> m.getFiles().stream()).collect(Collectors.toList());
  }

  public boolean contains(PsiClass aClass) {
    PsiFile file = aClass.getContainingFile();
    return file == null ? myLibraries : myFile == null || myFile == file;
  }
}
