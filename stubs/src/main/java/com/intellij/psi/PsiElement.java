// Stand-in for the host IDE's API: an element of a Java file.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.util.IncorrectOperationException;

public interface PsiElement {
  Project getProject();

  PsiElement getParent();

  PsiFile getContainingFile();

  TextRange getTextRange();

  String getText();

  default int getTextOffset() {
    return getTextRange().getStartOffset();
  }

  default PsiElement getContext() {
    return getParent();
  }

  default PsiElement getOriginalElement() {
    return this;
  }

  default PsiElement getNavigationElement() {
    return this;
  }

  default PsiReference[] getReferences() {
    return PsiReference.EMPTY_ARRAY;
  }

  default PsiElement replace(PsiElement newElement) {
    throw new IncorrectOperationException("Cannot replace " + this);
  }

  /**
   * Always true here, whereas in the IDE an element becomes invalid once an edit removes it.
   */
  default boolean isValid() {
    return true;
  }
}
