// Stand-in for the host IDE's API: finds the declarations that carry an annotation.
package com.intellij.psi.search.searches;

import com.intellij.codeInsight.AnnotationUtil;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiParameter;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.Query;

import java.util.ArrayList;
import java.util.List;

public class AnnotatedElementsSearch {
  private AnnotatedElementsSearch() {
  }

  public static Query<PsiParameter> searchPsiParameters(PsiClass annotationClass, GlobalSearchScope scope) {
    return () -> {
      List<PsiParameter> result = new ArrayList<>();
      for (PsiFile file : scope.getFiles()) {
        for (PsiParameter parameter : PsiTreeUtil.findChildrenOfType(file, PsiParameter.class)) {
          if (AnnotationUtil.isAnnotated(parameter, annotationClass.getQualifiedName(), false)) result.add(parameter);
        }
      }
      return result;
    };
  }
}
