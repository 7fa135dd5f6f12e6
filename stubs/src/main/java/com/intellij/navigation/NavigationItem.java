// Stand-in for the host IDE's API: an item the user can go to.
package com.intellij.navigation;

import com.intellij.psi.PsiElement;

public interface NavigationItem {
  String getName();

  PsiElement getNavigationElement();
}
