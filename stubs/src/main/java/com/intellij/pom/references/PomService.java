// Stand-in for the host IDE's API: turns a target into an element.
package com.intellij.pom.references;

import com.intellij.openapi.project.Project;
import com.intellij.pom.PomTargetPsiElement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiTarget;

public class PomService {
  private PomService() {
  }

  public static PsiElement convertToPsi(Project project, PsiTarget target) {
    return new PomTargetPsiElement(project, target);
  }
}
