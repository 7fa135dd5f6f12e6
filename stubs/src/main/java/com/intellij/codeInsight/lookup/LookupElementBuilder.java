// Stand-in for the host IDE's API: a completion variant, equal to another with the same lookup string.
package com.intellij.codeInsight.lookup;

import javax.swing.Icon;

public final class LookupElementBuilder {
  private final String myLookupString;
  private final Icon myIcon;

  private LookupElementBuilder(String lookupString, Icon icon) {
    myLookupString = lookupString;
    myIcon = icon;
  }

  public static LookupElementBuilder create(String lookupString) {
    return new LookupElementBuilder(lookupString, null);
  }

  public LookupElementBuilder withIcon(Icon icon) {
    return new LookupElementBuilder(myLookupString, icon);
  }

  public String getLookupString() {
    return myLookupString;
  }

  public Icon getIcon() {
    return myIcon;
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
