// Stand-in for the host IDE's API: a literal.
package com.intellij.psi;

import com.sun.source.tree.LiteralTree;
import com.sun.source.tree.Tree;

public class PsiLiteralExpression extends PsiExpression {
  PsiLiteralExpression(PsiFile file, Tree tree) {
    super(file, tree);
  }

  /** A string literal made from its text, outside any file. */
  PsiLiteralExpression(String text) {
    super(text);
  }

  public Object getValue() {
    if (myTree != null) return ((LiteralTree)myTree).getValue();
    String text = getText();
    return text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"") ? text.substring(1, text.length() - 1) : null;
  }
}
