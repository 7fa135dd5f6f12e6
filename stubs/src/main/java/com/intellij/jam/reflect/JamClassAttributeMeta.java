// Stand-in for the host IDE's API: a class attribute of a JAM annotation.
package com.intellij.jam.reflect;

import com.intellij.jam.JamClassAttributeElement;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.psi.PsiModifierListOwner;

import java.util.ArrayList;
import java.util.List;

import javax.lang.model.element.AnnotationValue;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.DeclaredType;
import javax.lang.model.type.TypeKind;
import javax.lang.model.type.TypeMirror;

public abstract class JamClassAttributeMeta<JamType> extends JamAttributeMeta<JamType> {
  JamClassAttributeMeta(String attrName) {
    super(attrName);
  }

  /** The classes named by the class literals of an array attribute. */
  public static class Collection extends JamClassAttributeMeta<List<JamClassAttributeElement>> {
    Collection(String attrName) {
      super(attrName);
    }

    @Override
    protected List<JamClassAttributeElement> getJam(PsiModifierListOwner owner, JamAnnotationMeta annotationMeta) {
      List<JamClassAttributeElement> result = new ArrayList<>();
      AnnotationValue value = getAnnotationValue(owner, annotationMeta);
      if (value == null) return result;
      Object items = value.getValue();
      for (Object item : items instanceof List ? (List<?>)items : List.of(value)) {
        Object type = ((AnnotationValue)item).getValue();
        boolean resolved = type instanceof TypeMirror && ((TypeMirror)type).getKind() == TypeKind.DECLARED;
        result.add(new JamClassAttributeElement(resolved ? ModuleUtilCore.findModuleForPsiElement(owner)
          .getPsiClass((TypeElement)((DeclaredType)type).asElement()) : null));
      }
      return result;
    }
  }
}
