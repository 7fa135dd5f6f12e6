// Stand-in for the host IDE's API: a named target that lives inside another element's text.
package com.intellij.psi.impl;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;

import javax.swing.Icon;

public abstract class RenameableFakePsiElement implements PsiNamedElement {
  private final PsiElement myParent;

  protected RenameableFakePsiElement(PsiElement parent) {
    myParent = parent;
  }

  @Override
  public PsiElement getParent() {
    return myParent;
  }

  @Override
  public PsiFile getContainingFile() {
    return myParent.getContainingFile();
  }

  @Override
  public Project getProject() {
    return myParent.getProject();
  }

  @Override
  public int getTextOffset() {
    return myParent.getTextOffset();
  }

  public int getTextLength() {
    return getName().length();
  }

  @Override
  public TextRange getTextRange() {
    return new TextRange(getTextOffset(), getTextOffset() + getTextLength());
  }

  @Override
  public String getText() {
    return getTextRange().substring(getContainingFile().getText());
  }

  @Override
  public boolean isValid() {
    return myParent.isValid();
  }

  public abstract String getTypeName();

  public abstract Icon getIcon();
}
