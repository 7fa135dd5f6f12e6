// Stand-in for the host IDE's API: a reference to an element that is looked up again on each call.
package com.intellij.psi;

import java.util.function.Supplier;

public class PsiElementRef<T extends PsiElement> {
  private final Supplier<T> myLookup;

  public PsiElementRef(Supplier<T> lookup) {
    myLookup = lookup;
  }

  public T getPsiElement() {
    return myLookup.get();
  }
}
