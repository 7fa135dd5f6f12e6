// Stand-in for the host IDE's API: a reference to the annotation of a name on a declaration.
package com.intellij.psi.ref;

import com.intellij.codeInsight.AnnotationUtil;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiElementRef;
import com.intellij.psi.PsiModifierListOwner;

import java.util.Collections;

public class AnnotationChildLink {
  private AnnotationChildLink() {
  }

  public static PsiElementRef<PsiAnnotation> createRef(PsiModifierListOwner owner, String annotationQualifiedName) {
    return new PsiElementRef<>(() -> AnnotationUtil.findAnnotation(owner, Collections.singleton(annotationQualifiedName)));
  }
}
