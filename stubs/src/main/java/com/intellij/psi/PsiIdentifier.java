// Stand-in for the host IDE's API: the name of a declaration as written.
package com.intellij.psi;

public class PsiIdentifier extends JavacPsiElement {
  private final PsiElement myParent;
  private final int myStart;
  private final int myEnd;

  PsiIdentifier(PsiFile file, PsiElement parent, int start, int end) {
    super(file, null);
    myParent = parent;
    myStart = start;
    myEnd = end;
  }

  @Override
  public PsiElement getParent() {
    return myParent;
  }

  @Override
  int start() {
    return myStart;
  }

  @Override
  int end() {
    return myEnd;
  }
}
