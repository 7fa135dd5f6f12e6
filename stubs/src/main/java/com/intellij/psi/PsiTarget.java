// Stand-in for the host IDE's API: a named target that is not itself an element.
package com.intellij.psi;

public interface PsiTarget {
  String getName();

  PsiElement getNavigationElement();
}
