// Stand-in for the host IDE's API: a completion variant, equal to another with the same lookup string.
package com.intellij.codeInsight.lookup;

import javax.swing.Icon;

public final class LookupElementBuilder {
  private final String myLookupString;

  private LookupElementBuilder(String lookupString) {
    myLookupString = lookupString;
  }

  public static LookupElementBuilder create(String lookupString) {
    return new LookupElementBuilder(lookupString);
  }

  /** Icons are blank here, so the variant stays as it is. */
  public LookupElementBuilder withIcon(Icon icon) {
    return this;
  }

  public String getLookupString() {
    return myLookupString;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof LookupElementBuilder && ((LookupElementBuilder)o).myLookupString.equals(myLookupString);
  }

  @Override
  public int hashCode() {
    return myLookupString.hashCode();
  }

  @Override
  public String toString() {
    return myLookupString;
  }
}
