// Stand-in for the host IDE's API: an attribute of a JAM annotation.
package com.intellij.jam.reflect;

import com.intellij.codeInsight.AnnotationUtil;
import com.intellij.psi.PsiModifierListOwner;

import java.util.Map;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.AnnotationValue;
import javax.lang.model.element.ExecutableElement;

public abstract class JamAttributeMeta<T> {
  protected final String myAttrName;

  protected JamAttributeMeta(String attrName) {
    myAttrName = attrName;
  }

  public static JamStringAttributeMeta.Single<String> singleString(String attrName) {
    return new JamStringAttributeMeta.Single<>(attrName);
  }

  public static JamClassAttributeMeta.Collection classCollection(String attrName) {
    return new JamClassAttributeMeta.Collection(attrName);
  }

  protected abstract T getJam(PsiModifierListOwner owner, JamAnnotationMeta annotationMeta);

  /** The attribute's value as the compiler attributed it, or null when it is not written. */
  protected AnnotationValue getAnnotationValue(PsiModifierListOwner owner, JamAnnotationMeta annotationMeta) {
    // The platform reads the attribute from the PSI annotation, while this stub looks it up in the
    // element's javax.lang.model annotation mirrors.
    for (AnnotationMirror annotation : owner.getElement().getAnnotationMirrors()) {
      if (!annotationMeta.getAnnoName().equals(AnnotationUtil.getQualifiedName(annotation))) continue;
      for (Map.Entry<? extends ExecutableElement, ? extends AnnotationValue> entry : annotation.getElementValues().entrySet()) {
        if (entry.getKey().getSimpleName().contentEquals(myAttrName)) return entry.getValue();
      }
    }
    return null;
  }
}
