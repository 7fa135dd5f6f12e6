// Stand-in for the host IDE's API: an annotation of a JAM class, read from the declaration.
package com.intellij.jam.reflect;

import com.intellij.codeInsight.AnnotationUtil;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiModifierListOwner;

import java.util.Collections;

public class JamAnnotationMeta {
  private final String myAnnoName;

  public JamAnnotationMeta(String annoName) {
    myAnnoName = annoName;
  }

  public String getAnnoName() {
    return myAnnoName;
  }

  public PsiAnnotation getAnnotation(PsiModifierListOwner owner) {
    return AnnotationUtil.findAnnotation(owner, Collections.singleton(myAnnoName));
  }

  public <T> T getAttribute(PsiModifierListOwner owner, JamAttributeMeta<T> attributeMeta) {
    return attributeMeta.getJam(owner, this);
  }
}
