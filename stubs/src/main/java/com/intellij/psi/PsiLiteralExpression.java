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

  /** The compiler's value; after an edit, or outside a file, the text of a string literal between its quotes. */
  public Object getValue() {
    String text = getText();
    if (myTree != null && text.equals(myFile.getOriginalText().substring(start(), end()))) return ((LiteralTree)myTree).getValue();
    // An edited literal that is not a string gives null here; IntelliJ still evaluates it.
    return text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"") ? text.substring(1, text.length() - 1) : null;
  }
}
