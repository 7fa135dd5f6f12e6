// Stand-in for the host IDE's API: the base of the elements, one wrapper per node of the JDK compiler's tree.
package com.intellij.psi;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.sun.source.tree.ModifiersTree;
import com.sun.source.tree.Tree;
import com.sun.source.util.TreePath;
import com.sun.source.util.TreeScanner;

import java.util.ArrayList;
import java.util.List;

import javax.lang.model.element.Element;

public class JavacPsiElement implements PsiElement {
  final PsiFile myFile;
  final Tree myTree;
  private final String myText;

  JavacPsiElement(PsiFile file, Tree tree) {
    myFile = file;
    myTree = tree;
    myText = null;
  }

  /** An element outside any file, made from text. */
  JavacPsiElement(String text) {
    // An element made from text has no containing file here, whereas the IDE's factory places such
    // an element in a holder file.
    myFile = null;
    myTree = null;
    myText = text;
  }

  public Module getModule() {
    return getContainingFile().getModule();
  }

  @Override
  public Project getProject() {
    return getModule().getProject();
  }

  @Override
  public PsiFile getContainingFile() {
    return myFile;
  }

  @Override
  public PsiElement getParent() {
    return myFile == null ? null : myFile.wrap(myFile.parentOf(myTree));
  }

  int start() {
    return (int)getModule().getTrees().getSourcePositions().getStartPosition(myFile.getUnit(), myTree);
  }

  int end() {
    return (int)getModule().getTrees().getSourcePositions().getEndPosition(myFile.getUnit(), myTree);
  }

  @Override
  public TextRange getTextRange() {
    return new TextRange(myFile.map(start()), myFile.map(end()));
  }

  @Override
  public String getText() {
    return myText != null ? myText : getTextRange().substring(myFile.getText());
  }

  @Override
  public PsiReference[] getReferences() {
    return myFile == null ? PsiReference.EMPTY_ARRAY : getProject().getService(PsiReferenceRegistrar.class).getReferences(this);
  }

  /** Puts the new element's text in place of this one's; this element then covers the new text. */
  @Override
  public PsiElement replace(PsiElement newElement) {
    myFile.replaceText(getTextRange(), newElement.getText());
    // Returns this element, where the IDE returns the element actually put into the tree.
    return this;
  }

  public void accept(PsiElementVisitor visitor) {
    visitor.visitElement(this);
  }

  /** Every element below this one, in source order. */
  public List<PsiElement> getDescendants() {
    List<PsiElement> result = new ArrayList<>();
    new TreeScanner<Void, Void>() {
      @Override
      public Void scan(Tree tree, Void unused) {
        if (tree != null && tree != myTree) result.add(getContainingFile().wrap(tree));
        return super.scan(tree, unused);
      }
    }.scan(myTree, null);
    return result;
  }

  TreePath getPath(Tree tree) {
    return TreePath.getPath(getContainingFile().getUnit(), tree);
  }

  Element getElement(Tree tree) {
    return getModule().getTrees().getElement(getPath(tree));
  }

  PsiAnnotation[] getAnnotations(ModifiersTree modifiers) {
    return modifiers.getAnnotations().stream().map(a -> (PsiAnnotation)myFile.wrap(a)).toArray(PsiAnnotation[]::new);
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + ":" + getText();
  }
}
