// Stand-in for the host IDE's API: inheritance checks; a class counts as an inheritor of itself.
package com.intellij.psi.util;

import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiType;

public class InheritanceUtil {
  private InheritanceUtil() {
  }

  public static boolean isInheritor(PsiClass aClass, String baseClassName) {
    return aClass != null && aClass.getElement() != null &&
           JavaPsiFacade.getElementFactory(aClass.getProject()).createType(aClass).isInheritorOf(baseClassName);
  }

  public static boolean isInheritor(PsiType type, String baseClassName) {
    return type != null && type.isInheritorOf(baseClassName);
  }
}
