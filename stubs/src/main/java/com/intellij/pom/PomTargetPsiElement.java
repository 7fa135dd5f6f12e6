// Stand-in for the host IDE's API: an element named by its target, placed where the target navigates.
package com.intellij.pom;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiTarget;

/**
 * The platform's PomTargetPsiElement is an interface that exposes getTarget(); this class keeps
 * its target hidden and takes its text, range and parent from the target's navigation element.
 */
public class PomTargetPsiElement implements PsiNamedElement {
  private final Project myProject;
  private final PsiTarget myTarget;

  public PomTargetPsiElement(Project project, PsiTarget target) {
    myProject = project;
    myTarget = target;
  }

  @Override
  public String getName() {
    return myTarget.getName();
  }

  @Override
  public Project getProject() {
    return myProject;
  }

  @Override
  public PsiElement getNavigationElement() {
    return myTarget.getNavigationElement();
  }

  @Override
  public PsiElement getParent() {
    return getNavigationElement().getParent();
  }

  @Override
  public PsiFile getContainingFile() {
    return getNavigationElement().getContainingFile();
  }

  @Override
  public TextRange getTextRange() {
    return getNavigationElement().getTextRange();
  }

  @Override
  public String getText() {
    return getNavigationElement().getText();
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof PomTargetPsiElement && ((PomTargetPsiElement)o).myTarget.equals(myTarget);
  }

  @Override
  public int hashCode() {
    return myTarget.hashCode();
  }
}
