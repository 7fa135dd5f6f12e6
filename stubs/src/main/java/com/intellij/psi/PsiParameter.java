// Stand-in for the host IDE's API: a parameter of a method.
package com.intellij.psi;

import com.sun.source.tree.VariableTree;

import javax.lang.model.element.Element;

public class PsiParameter extends JavacPsiElement implements PsiModifierListOwner, PsiNamedElement {
  PsiParameter(PsiFile file, VariableTree tree) {
    super(file, tree);
  }

  @Override
  public Element getElement() {
    return getElement(myTree);
  }

  @Override
  public String getName() {
    return ((VariableTree)myTree).getName().toString();
  }

  /**
   * A varargs parameter gives a plain array type here, where the IDE gives an ellipsis type.
   */
  public PsiType getType() {
    return PsiType.of(getElement().asType(), getModule());
  }

  public PsiTypeElement getTypeElement() {
    return (PsiTypeElement)myFile.wrap(((VariableTree)myTree).getType());
  }

  @Override
  public PsiAnnotation[] getAnnotations() {
    return getAnnotations(((VariableTree)myTree).getModifiers());
  }
}
