// Stand-in for the host IDE's API: builds the plugin's abstract JAM classes over annotated declarations, one instance per declaration and meta.
package com.intellij.jam;

import com.intellij.codeInsight.AnnotationUtil;
import com.intellij.jam.annotations.JamPsiConnector;
import com.intellij.jam.annotations.JamPsiValidity;
import com.intellij.jam.reflect.JamClassMeta;
import com.intellij.jam.reflect.JamMemberMeta;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.semantic.SemKey;
import com.intellij.semantic.SemRegistrar;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.description.modifier.Visibility;
import net.bytebuddy.dynamic.loading.ClassLoadingStrategy;
import net.bytebuddy.implementation.FieldAccessor;
import net.bytebuddy.implementation.MethodDelegation;
import net.bytebuddy.implementation.bind.annotation.FieldValue;
import net.bytebuddy.implementation.bytecode.assign.Assigner;
import net.bytebuddy.matcher.ElementMatchers;

public class JamService {
  public static final SemKey<JamElement> JAM_ELEMENT_KEY = SemKey.createKey("JamElement");

  private static final String PSI_FIELD = "jamPsiElement";
  private static final Map<Class<?>, Class<?>> IMPLEMENTATIONS = new ConcurrentHashMap<>();

  private final Project myProject;
  /**
   * Instances are kept here for the life of the service, one for each meta and declaration, and
   * are never dropped, unlike the IDE, whose semantic cache is cleared when the PSI changes.
   */
  private final Map<List<Object>, Object> myElements = new HashMap<>();

  public JamService(Project project) {
    myProject = project;
  }

  public static JamService getJamService(Project project) {
    return project.getService(JamService.class);
  }

  /** The element that a provider registered under that key, or a subkey of it, gives for the declaration. */
  public <T extends JamElement> T getJamElement(SemKey<T> key, PsiElement element) {
    return myProject.getService(SemRegistrar.class).getSemElement(key, element);
  }

  public <T extends JamElement> T getJamElement(PsiElement element, JamMemberMeta<?, T> meta) {
    return getJamElement(meta.getMetaKey(), element);
  }

  /** The elements of that meta over the classes in the scope that carry the annotation. */
  public <T extends JamElement> List<T> getJamClassElements(JamClassMeta<T> meta, String annotationName, GlobalSearchScope scope) {
    List<T> result = new ArrayList<>();
    for (PsiFile file : scope.getFiles()) {
      for (PsiClass aClass : PsiTreeUtil.findChildrenOfType(file, PsiClass.class)) {
        T element = AnnotationUtil.isAnnotated(aClass, annotationName, false) ? getJamElement(aClass, meta) : null;
        if (element != null) result.add(element);
      }
    }
    return result;
  }

  /** Stand-in: the one instance of the meta's class over the declaration. */
  public <T extends JamElement> T createJamElement(JamMemberMeta<?, T> meta, PsiElement element) {
    return meta.getJamClass().cast(myElements.computeIfAbsent(List.of(meta, element), key -> instantiate(meta.getJamClass(), element)));
  }

  private static Object instantiate(Class<?> jamClass, PsiElement element) {
    try {
      Class<?> implementation = IMPLEMENTATIONS.computeIfAbsent(jamClass, JamService::implement);
      Object instance = null;
      for (Constructor<?> constructor : implementation.getConstructors()) {
        if (constructor.getParameterCount() == 1 && constructor.getParameterTypes()[0].isInstance(element)) instance = constructor.newInstance(element);
      }
      if (instance == null) instance = implementation.getConstructor().newInstance();
      implementation.getField(PSI_FIELD).set(instance, element);
      return instance;
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot create " + jamClass.getName(), e);
    }
  }

  /** A subclass whose @JamPsiConnector method returns the declaration and whose @JamPsiValidity method asks it. */
  private static Class<?> implement(Class<?> jamClass) {
    return new ByteBuddy().subclass(jamClass)
      .defineField(PSI_FIELD, PsiElement.class, Visibility.PUBLIC)
      .method(ElementMatchers.isAnnotatedWith(JamPsiConnector.class))
      .intercept(FieldAccessor.ofField(PSI_FIELD).withAssigner(Assigner.DEFAULT, Assigner.Typing.DYNAMIC))
      .method(ElementMatchers.isAnnotatedWith(JamPsiValidity.class))
      .intercept(MethodDelegation.to(Validity.class))
      .make().load(jamClass.getClassLoader(), ClassLoadingStrategy.Default.WRAPPER).getLoaded();
  }

  public static class Validity {
    public static boolean isValid(@FieldValue(PSI_FIELD) PsiElement element) {
      return element.isValid();
    }
  }
}
