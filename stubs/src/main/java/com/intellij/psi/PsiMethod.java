// Stand-in for the host IDE's API: a method or constructor written in a source file.
package com.intellij.psi;

import com.sun.source.tree.ClassTree;
import com.sun.source.tree.MethodTree;
import com.sun.source.tree.Tree;

import javax.lang.model.element.ExecutableElement;
import javax.tools.Diagnostic;

public class PsiMethod extends JavacPsiElement implements PsiModifierListOwner, PsiNamedElement {
  private PsiIdentifier myNameIdentifier;

  PsiMethod(PsiFile file, MethodTree tree) {
    super(file, tree);
  }

  private MethodTree tree() {
    return (MethodTree)myTree;
  }

  @Override
  public ExecutableElement getElement() {
    return (ExecutableElement)getElement(myTree);
  }

  @Override
  public String getName() {
    String name = tree().getName().toString();
    return name.equals("<init>") ? ((ClassTree)myFile.parentOf(myTree)).getSimpleName().toString() : name;
  }

  /** The name as written, found in the text after the modifiers and the return type. */
  public PsiIdentifier getNameIdentifier() {
    if (myNameIdentifier == null) {
      int from = Math.max(start(), Math.max(endOf(tree().getModifiers()), endOf(tree().getReturnType())));
      int start = myFile.getOriginalText().indexOf(getName(), from);
      myNameIdentifier = new PsiIdentifier(myFile, this, start, start + getName().length());
    }
    return myNameIdentifier;
  }

  private int endOf(Tree tree) {
    return tree == null ? (int)Diagnostic.NOPOS : (int)getModule().getTrees().getSourcePositions().getEndPosition(myFile.getUnit(), tree);
  }

  /**
   * The list here is a plain holder, not an element with text, parent and range as in the IDE.
   */
  public PsiParameterList getParameterList() {
    return new PsiParameterList(tree().getParameters().stream().map(p -> (PsiParameter)myFile.wrap(p)).toArray(PsiParameter[]::new));
  }

  /** Null for a constructor. */
  public PsiType getReturnType() {
    return tree().getReturnType() == null ? null : PsiType.of(getElement().getReturnType(), getModule());
  }

  public PsiTypeElement getReturnTypeElement() {
    return (PsiTypeElement)myFile.wrap(tree().getReturnType());
  }

  @Override
  public PsiAnnotation[] getAnnotations() {
    return getAnnotations(tree().getModifiers());
  }
}
