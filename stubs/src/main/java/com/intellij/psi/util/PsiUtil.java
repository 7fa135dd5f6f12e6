// Stand-in for the host IDE's API: type helpers.
package com.intellij.psi.util;

import com.intellij.psi.PsiType;

public class PsiUtil {
  private PsiUtil() {
  }

  /** The type argument at that index that the type binds on the named superclass or interface, or null when it does not extend it. */
  public static PsiType substituteTypeParameter(PsiType psiType, String superClass, int typeParamIndex, boolean invariant) {
    return psiType.getTypeArgumentOf(superClass, typeParamIndex);
  }
}
