// Stand-in for the host IDE's API: makes types and expressions.
package com.intellij.psi;

import com.intellij.util.IncorrectOperationException;

public class PsiElementFactory {
  public PsiClassType createType(PsiClass aClass) {
    return (PsiClassType)PsiType.of(aClass.getElement().asType(), aClass.getModule());
  }

  /** Only string literals can be made here. */
  public PsiExpression createExpressionFromText(String text, PsiElement context) {
    // IntelliJ parses any Java expression.
    if (!text.matches("\"([^\"\\\\]|\\\\.)*\"")) throw new IncorrectOperationException("Not a string literal: " + text);
    return new PsiLiteralExpression(text);
  }
}
