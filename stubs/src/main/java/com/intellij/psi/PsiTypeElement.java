// Stand-in for the host IDE's API: a type as written in a declaration.
package com.intellij.psi;

import com.sun.source.tree.Tree;

public class PsiTypeElement extends JavacPsiElement {
  PsiTypeElement(PsiFile file, Tree tree) {
    super(file, tree);
  }

  public PsiType getType() {
    return PsiType.of(getModule().getTrees().getTypeMirror(getPath(myTree)), getModule());
  }
}
