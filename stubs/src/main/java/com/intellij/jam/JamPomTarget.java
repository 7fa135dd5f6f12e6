// Stand-in for the host IDE's API: a target named by a string attribute of a JAM element.
package com.intellij.jam;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiTarget;

public class JamPomTarget implements PsiTarget {
  private final JamElement myJamElement;
  private final JamStringAttributeElement<?> myAttribute;

  public JamPomTarget(JamElement jamElement, JamStringAttributeElement<?> attribute) {
    myJamElement = jamElement;
    myAttribute = attribute;
  }

  @Override
  public String getName() {
    return myAttribute.getStringValue();
  }

  @Override
  public PsiElement getNavigationElement() {
    return myAttribute.getPsiElement();
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof JamPomTarget && ((JamPomTarget)o).myJamElement == myJamElement;
  }

  @Override
  public int hashCode() {
    return System.identityHashCode(myJamElement);
  }
}
