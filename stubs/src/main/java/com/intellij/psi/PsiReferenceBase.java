// Stand-in for the host IDE's API: the base of references; by default the range is a literal's value without its quotes.
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;

public abstract class PsiReferenceBase<T extends PsiElement> implements PsiReference {
  protected final T myElement;
  private final TextRange myRangeInElement;
  private final boolean mySoft;

  public PsiReferenceBase(T element, TextRange rangeInElement, boolean soft) {
    myElement = element;
    myRangeInElement = rangeInElement;
    mySoft = soft;
  }

  public PsiReferenceBase(T element, boolean soft) {
    this(element, valueRange(element.getText()), soft);
  }

  private static TextRange valueRange(String text) {
    boolean quoted = text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"");
    return quoted ? new TextRange(1, text.length() - 1) : new TextRange(0, text.length());
  }

  @Override
  public T getElement() {
    return myElement;
  }

  @Override
  public TextRange getRangeInElement() {
    return myRangeInElement;
  }

  @Override
  public boolean isSoft() {
    return mySoft;
  }

  @Override
  public Object[] getVariants() {
    return new Object[0];
  }

  /** Puts the new name in the reference's range of the element's text. */
  @Override
  public PsiElement handleElementRename(String newElementName) {
    myElement.getContainingFile().replaceText(myRangeInElement.shiftRight(myElement.getTextRange().getStartOffset()), newElementName);
    return myElement;
  }
}
