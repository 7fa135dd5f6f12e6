// Stand-in for the host IDE's API: walks the element tree.
package com.intellij.psi.util;

import com.intellij.psi.JavacPsiElement;
import com.intellij.psi.PsiElement;

import java.util.List;
import java.util.stream.Collectors;

public class PsiTreeUtil {
  private PsiTreeUtil() {
  }

  /** The nearest enclosing element of that class, the element itself not counted. */
  public static <T extends PsiElement> T getParentOfType(PsiElement element, Class<T> aClass) {
    // A null element throws here, while the IntelliJ Platform's method returns null for it.
    for (PsiElement parent = element.getParent(); parent != null; parent = parent.getParent()) {
      if (aClass.isInstance(parent)) return aClass.cast(parent);
    }
    return null;
  }

  public static <T extends PsiElement> List<T> findChildrenOfType(PsiElement element, Class<T> aClass) {
    return ((JavacPsiElement)element).getDescendants().stream().filter(aClass::isInstance).map(aClass::cast).collect(Collectors.toList());
  }
}
