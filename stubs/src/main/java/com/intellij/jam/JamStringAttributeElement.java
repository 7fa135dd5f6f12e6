// Stand-in for the host IDE's API: a string attribute of an annotation.
package com.intellij.jam;

import com.intellij.psi.PsiAnnotationMemberValue;

public class JamStringAttributeElement<T> {
  private final String myStringValue;
  private final PsiAnnotationMemberValue myPsiElement;

  public JamStringAttributeElement(String stringValue, PsiAnnotationMemberValue psiElement) {
    myStringValue = stringValue;
    myPsiElement = psiElement;
  }

  /** Null when the attribute is not written. */
  public String getStringValue() {
    return myStringValue;
  }

  public PsiAnnotationMemberValue getPsiElement() {
    return myPsiElement;
  }
}
