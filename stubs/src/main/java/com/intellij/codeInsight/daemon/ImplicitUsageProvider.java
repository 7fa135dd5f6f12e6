// Stand-in for the host IDE's API: says which declarations count as used without a visible use.
package com.intellij.codeInsight.daemon;

import com.intellij.psi.PsiElement;

public interface ImplicitUsageProvider {
  boolean isImplicitUsage(PsiElement element);

  boolean isImplicitRead(PsiElement element);

  boolean isImplicitWrite(PsiElement element);
}
