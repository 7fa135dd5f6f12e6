// Stand-in for the host IDE's API: an expression.
package com.intellij.psi;

import com.sun.source.tree.AnnotationTree;
import com.sun.source.tree.AssignmentTree;
import com.sun.source.tree.NewArrayTree;
import com.sun.source.tree.Tree;

public class PsiExpression extends JavacPsiElement implements PsiAnnotationMemberValue {
  PsiExpression(PsiFile file, Tree tree) {
    super(file, tree);
  }

  PsiExpression(String text) {
    super(text);
  }

  /** Stand-in: the annotation whose attribute of that name holds this expression, directly or in an array, or null. */
  public PsiAnnotation getAnnotationOfAttribute(String attributeName) {
    if (myFile == null) return null;
    Tree parent = myFile.parentOf(myTree);
    if (parent instanceof NewArrayTree) parent = myFile.parentOf(parent);
    if (parent instanceof AssignmentTree) {
      if (!((AssignmentTree)parent).getVariable().toString().equals(attributeName)) return null;
      parent = myFile.parentOf(parent);
    }
    else if (!attributeName.equals("value")) {
      return null;
    }
    return parent instanceof AnnotationTree ? (PsiAnnotation)myFile.wrap(parent) : null;
  }
}
