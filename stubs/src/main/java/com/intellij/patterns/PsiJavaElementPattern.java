// Stand-in for the host IDE's API: a condition on Java elements of one class, narrowed step by step.
package com.intellij.patterns;

import com.intellij.codeInsight.AnnotationUtil;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiExpression;
import com.intellij.psi.PsiModifierListOwner;

import java.util.function.Predicate;

public class PsiJavaElementPattern<T extends PsiElement> implements ElementPattern<T> {
  private final Class<T> myClass;
  private final Predicate<T> myCondition;

  PsiJavaElementPattern(Class<T> aClass, Predicate<T> condition) {
    myClass = aClass;
    myCondition = condition;
  }

  @Override
  public boolean accepts(Object o) {
    return myClass.isInstance(o) && myCondition.test(myClass.cast(o));
  }

  private PsiJavaElementPattern<T> with(Predicate<T> condition) {
    return new PsiJavaElementPattern<>(myClass, myCondition.and(condition));
  }

  /** A declaration that carries the annotation. */
  public PsiJavaElementPattern<T> withAnnotation(String annotationQualifiedName) {
    return with(e -> e instanceof PsiModifierListOwner && AnnotationUtil.isAnnotated((PsiModifierListOwner)e, annotationQualifiedName, false));
  }

  /** An expression that is the value of that attribute of the annotation. */
  public PsiJavaElementPattern<T> annotationParam(String annotationQualifiedName, String parameterName) {
    return with(e -> {
      PsiAnnotation annotation = e instanceof PsiExpression ? ((PsiExpression)e).getAnnotationOfAttribute(parameterName) : null;
      return annotation != null && annotationQualifiedName.equals(annotation.getQualifiedName());
    });
  }
}
