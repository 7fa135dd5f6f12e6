// Stand-in for the host IDE's API: an annotation written on a declaration.
package com.intellij.psi;

import com.sun.source.tree.AnnotationTree;
import com.sun.source.tree.AssignmentTree;
import com.sun.source.tree.ExpressionTree;

import javax.lang.model.type.DeclaredType;
import javax.lang.model.type.TypeKind;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.element.TypeElement;

public class PsiAnnotation extends JavacPsiElement {
  PsiAnnotation(PsiFile file, AnnotationTree tree) {
    super(file, tree);
  }

  /** Null when the annotation's type does not resolve. */
  public String getQualifiedName() {
    TypeMirror type = getModule().getTrees().getTypeMirror(getPath(((AnnotationTree)myTree).getAnnotationType()));
    if (type == null || type.getKind() != TypeKind.DECLARED) return null;
    return ((TypeElement)((DeclaredType)type).asElement()).getQualifiedName().toString();
  }

  /** The value written for that attribute, or null. */
  public PsiAnnotationMemberValue findAttributeValue(String attributeName) {
    // Only written values are found here; IntelliJ also returns the attribute's default value.
    for (ExpressionTree argument : ((AnnotationTree)myTree).getArguments()) {
      if (argument instanceof AssignmentTree) {
        if (((AssignmentTree)argument).getVariable().toString().equals(attributeName)) {
          return (PsiAnnotationMemberValue)myFile.wrap(((AssignmentTree)argument).getExpression());
        }
      }
      else if (attributeName.equals("value")) {
        return (PsiAnnotationMemberValue)myFile.wrap(argument);
      }
    }
    return null;
  }
}
