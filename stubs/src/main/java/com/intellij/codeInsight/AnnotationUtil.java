// Stand-in for the host IDE's API: annotation lookups by qualified name, as the compiler attributed them.
package com.intellij.codeInsight;

import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiModifierListOwner;
import com.intellij.psi.PsiParameter;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.Element;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.DeclaredType;
import javax.lang.model.type.TypeKind;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;

public class AnnotationUtil {
  public static final int CHECK_HIERARCHY = 1;

  private AnnotationUtil() {
  }

  public static PsiAnnotation findAnnotation(PsiModifierListOwner owner, Collection<String> annotationNames) {
    for (PsiAnnotation annotation : owner.getAnnotations()) {
      if (annotationNames.contains(annotation.getQualifiedName())) return annotation;
    }
    return null;
  }

  /**
   * Only the CHECK_HIERARCHY bit of flags is read in this stub; the IDE's AnnotationUtil also
   * defines flag bits for external and inferred annotations, and those bits are ignored here.
   */
  public static boolean isAnnotated(PsiModifierListOwner owner, String annotationName, int flags) {
    return isAnnotated(owner, annotationName, (flags & CHECK_HIERARCHY) != 0);
  }

  public static boolean isAnnotated(PsiModifierListOwner owner, String annotationName, boolean checkHierarchy) {
    return isAnnotated(owner, Collections.singleton(annotationName), checkHierarchy);
  }

  /** With checkHierarchy, a method also counts when a method it overrides has the annotation, and a parameter when its counterpart there has. */
  public static boolean isAnnotated(PsiModifierListOwner owner, Collection<String> annotationNames, boolean checkHierarchy) {
    Element element = owner.getElement();
    if (element == null) return false;
    if (hasAnnotation(element, annotationNames)) return true;
    if (!checkHierarchy) return false;
    if (owner instanceof PsiMethod) {
      return superMethods((PsiMethod)owner).stream().anyMatch(m -> hasAnnotation(m, annotationNames));
    }
    PsiMethod method = PsiTreeUtil.getParentOfType(owner, PsiMethod.class);
    if (owner instanceof PsiParameter && method != null) {
      int index = method.getElement().getParameters().indexOf(element);
      return superMethods(method).stream().anyMatch(m -> hasAnnotation(m.getParameters().get(index), annotationNames));
    }
    return false;
  }

  /** Stand-in: the qualified name of an annotation's type, or null when it does not resolve. */
  public static String getQualifiedName(AnnotationMirror annotation) {
    TypeMirror type = annotation.getAnnotationType();
    return type.getKind() == TypeKind.ERROR ? null : ((TypeElement)((DeclaredType)type).asElement()).getQualifiedName().toString();
  }

  private static boolean hasAnnotation(Element element, Collection<String> annotationNames) {
    return element.getAnnotationMirrors().stream().anyMatch(a -> annotationNames.contains(getQualifiedName(a)));
  }

  private static List<ExecutableElement> superMethods(PsiMethod method) {
    ExecutableElement element = method.getElement();
    TypeElement owner = (TypeElement)element.getEnclosingElement();
    Types types = method.getModule().getTypes();
    Elements elements = method.getModule().getElements();
    List<ExecutableElement> result = new ArrayList<>();
    List<TypeMirror> supertypes = new ArrayList<>(types.directSupertypes(owner.asType()));
    for (int i = 0; i < supertypes.size(); i++) {
      supertypes.addAll(types.directSupertypes(supertypes.get(i)));
      for (Element member : types.asElement(supertypes.get(i)).getEnclosedElements()) {
        if (member instanceof ExecutableElement && elements.overrides(element, (ExecutableElement)member, owner)) {
          result.add((ExecutableElement)member);
        }
      }
    }
    return result;
  }
}
