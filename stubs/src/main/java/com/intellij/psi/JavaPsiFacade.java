// Stand-in for the host IDE's API: finds classes by name in a scope.
package com.intellij.psi;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.psi.search.GlobalSearchScope;

public class JavaPsiFacade {
  private final PsiElementFactory myElementFactory = new PsiElementFactory();

  public static JavaPsiFacade getInstance(Project project) {
    return project.getService(JavaPsiFacade.class);
  }

  public static PsiElementFactory getElementFactory(Project project) {
    return getInstance(project).getElementFactory();
  }

  public PsiElementFactory getElementFactory() {
    return myElementFactory;
  }

  public PsiClass findClass(String qualifiedName, GlobalSearchScope scope) {
    for (Module module : scope.getModules()) {
      PsiClass psiClass = module.findClass(qualifiedName);
      if (psiClass != null && scope.contains(psiClass)) return psiClass;
    }
    return null;
  }
}
