// Stand-in for the host IDE's API: a class, from a module's sources or, without a tree, from its libraries.
package com.intellij.psi;

import com.intellij.openapi.module.Module;
import com.sun.source.tree.ClassTree;
import com.sun.source.tree.MethodTree;

import javax.lang.model.element.TypeElement;
import javax.tools.Diagnostic;

public class PsiClass extends JavacPsiElement implements PsiModifierListOwner, PsiNamedElement {
  private final Module myModule;
  private final TypeElement myElement;

  PsiClass(PsiFile file, ClassTree tree) {
    super(file, tree);
    myModule = file.getModule();
    myElement = (TypeElement)getElement(tree);
  }

  /**
   * A class made here has no containing file, whereas the IDE gives a compiled class its class
   * file.
   */
  public PsiClass(Module module, TypeElement element) {
    super(null, null);
    myModule = module;
    myElement = element;
  }

  @Override
  public Module getModule() {
    return myModule;
  }

  @Override
  public TypeElement getElement() {
    return myElement;
  }

  public String getQualifiedName() {
    return myElement == null ? null : myElement.getQualifiedName().toString();
  }

  @Override
  public String getName() {
    return myElement == null ? ((ClassTree)myTree).getSimpleName().toString() : myElement.getSimpleName().toString();
  }

  /** The methods written in the class; a compiled class shows none. */
  public PsiMethod[] getMethods() {
    if (myTree == null) return new PsiMethod[0];
    return ((ClassTree)myTree).getMembers().stream()
      .filter(m -> m instanceof MethodTree && getModule().getTrees().getSourcePositions().getEndPosition(myFile.getUnit(), m) != Diagnostic.NOPOS)
      .map(m -> (PsiMethod)myFile.wrap(m)).toArray(PsiMethod[]::new);
  }

  @Override
  public PsiAnnotation[] getAnnotations() {
    // A class without a tree gives no annotations here, though the IDE reads them from compiled
    // classes.
    return myTree == null ? new PsiAnnotation[0] : getAnnotations(((ClassTree)myTree).getModifiers());
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof JavaElementVisitor) ((JavaElementVisitor)visitor).visitClass(this);
    else visitor.visitElement(this);
  }

  @Override
  public String getText() {
    return myTree == null ? getQualifiedName() : super.getText();
  }
}
