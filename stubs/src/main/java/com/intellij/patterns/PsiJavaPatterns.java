// Stand-in for the host IDE's API: the starting points of Java element patterns.
package com.intellij.patterns;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiLiteralExpression;
import com.intellij.psi.PsiParameter;

public class PsiJavaPatterns {
  private PsiJavaPatterns() {
  }

  /**
   * The platform returns a PsiClassPattern here, while this stub returns the general element
   * pattern.
   */
  public static PsiJavaElementPattern<PsiClass> psiClass() {
    return new PsiJavaElementPattern<>(PsiClass.class, e -> true);
  }

  public static PsiJavaElementPattern<PsiParameter> psiParameter() {
    return new PsiJavaElementPattern<>(PsiParameter.class, e -> true);
  }

  public static PsiJavaElementPattern<PsiLiteralExpression> literalExpression() {
    return new PsiJavaElementPattern<>(PsiLiteralExpression.class, e -> true);
  }
}
