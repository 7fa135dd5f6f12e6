// Stand-in for the host IDE's API: a reference from a range of an element to a target.
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;

public interface PsiReference {
  PsiReference[] EMPTY_ARRAY = new PsiReference[0];

  PsiElement getElement();

  TextRange getRangeInElement();

  PsiElement resolve();

  Object[] getVariants();

  PsiElement handleElementRename(String newElementName);

  boolean isSoft();
}
