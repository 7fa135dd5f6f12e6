// Stand-in for the host IDE's API: the module that holds an element.
package com.intellij.openapi.module;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public class ModuleUtilCore {
  private ModuleUtilCore() {
  }

  public static Module findModuleForPsiElement(PsiElement element) {
    PsiFile file = element.getContainingFile();
    if (file != null) return file.getModule();
    return element instanceof PsiClass ? ((PsiClass)element).getModule() : null;
  }
}
