// Stand-in for the host IDE's API: a declaration that can carry annotations.
package com.intellij.psi;

import javax.lang.model.element.Element;

public interface PsiModifierListOwner extends PsiElement {
  /** The annotations written on the declaration. */
  PsiAnnotation[] getAnnotations();

  /** Stand-in: the compiler's symbol of the declaration. */
  Element getElement();
}
