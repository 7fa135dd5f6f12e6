// Stand-in for the host IDE's API: one class named by a class literal of an annotation attribute.
package com.intellij.jam;

import com.intellij.psi.PsiClass;

public class JamClassAttributeElement {
  private final PsiClass myValue;

  public JamClassAttributeElement(PsiClass value) {
    myValue = value;
  }

  /** Null when the class does not resolve. */
  public PsiClass getValue() {
    return myValue;
  }
}
