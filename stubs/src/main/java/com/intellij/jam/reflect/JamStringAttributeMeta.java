// Stand-in for the host IDE's API: a string attribute of a JAM annotation.
package com.intellij.jam.reflect;

import com.intellij.jam.JamStringAttributeElement;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiModifierListOwner;

import javax.lang.model.element.AnnotationValue;

public abstract class JamStringAttributeMeta<JamType> extends JamAttributeMeta<JamType> {
  JamStringAttributeMeta(String attrName) {
    super(attrName);
  }

  public static class Single<T> extends JamStringAttributeMeta<JamStringAttributeElement<T>> {
    Single(String attrName) {
      super(attrName);
    }

    @Override
    protected JamStringAttributeElement<T> getJam(PsiModifierListOwner owner, JamAnnotationMeta annotationMeta) {
      AnnotationValue value = getAnnotationValue(owner, annotationMeta);
      PsiAnnotation annotation = annotationMeta.getAnnotation(owner);
      return new JamStringAttributeElement<>(value != null && value.getValue() instanceof String ? (String)value.getValue() : null,
                                             annotation == null ? null : annotation.findAttributeValue(myAttrName));
    }
  }
}
