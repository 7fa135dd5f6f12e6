/*
 * Static helpers that read Java PSI for javax.websocket usage: they check whether the API is on a
 * module's classpath, fetch JAM endpoint and path-param elements for a class, and classify
 * message-handler methods. Classification scans a method's parameters and skips path params and
 * Session arguments through isOptionalParameter. Each remaining parameter type is tested first
 * against built-in text, binary or pong types, then against the supplied decoder classes. Decoder
 * and encoder matching takes the first type argument each class gives to the base types named in
 * WebSocketAnnoConstants and checks that the parameter type can hold it.
 */
package com.intellij.websocket.utils;

import com.intellij.codeInsight.AnnotationUtil;
import com.intellij.jam.JamService;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiArrayType;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiClassType;
import com.intellij.psi.PsiElementFactory;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiParameter;
import com.intellij.psi.PsiPrimitiveType;
import com.intellij.psi.PsiType;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.searches.AnnotatedElementsSearch;
import com.intellij.psi.util.InheritanceUtil;
import com.intellij.psi.util.PsiUtil;
import com.intellij.websocket.constants.WebSocketAnnoConstants;
import com.intellij.websocket.jam.WebSocketClientEndpoint;
import com.intellij.websocket.jam.WebSocketEndpoint;
import com.intellij.websocket.jam.WebSocketPathParam;
import com.intellij.websocket.jam.WebSocketServerEndpoint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WebSocketCommonUtils {
  /**
   * The private constructor stops instantiation, so callers use only the static methods.
   */
  private WebSocketCommonUtils() {}

  /**
   * Checks for null and disposal before touching the project. The API counts as installed only
   * when ServerEndpoint resolves in the module, its dependencies or its libraries.
   */
  public static boolean isWebSocketInstalled(@Nullable Module module) {
    return module != null && !module.isDisposed() &&
           JavaPsiFacade.getInstance(module.getProject())
             .findClass("javax.websocket.server.ServerEndpoint",
                        GlobalSearchScope.moduleWithDependenciesAndLibrariesScope(module)) != null;
  }

  @Nullable
  public static WebSocketEndpoint getWebsocketEndpoint(@NotNull PsiClass psiClass) {
    // Queries by the shared endpoint key, unlike getServerEndpoint and getClientEndpoint, which
    // query by their own meta. The result is null when the class has no such element.
    return JamService.getJamService(psiClass.getProject()).getJamElement(WebSocketEndpoint.WEB_SOCKET_JAM_KEY, psiClass);
  }

  @NotNull
  public static List<WebSocketPathParam> getPathParams(@NotNull PsiClass psiClass) {
    List<WebSocketPathParam> params = new ArrayList<>();
    JamService jamService = JamService.getJamService(psiClass.getProject());
    // Searches the original file, not a copy, so the annotation search covers the file as it is
    // stored in the project.
    PsiFile file = psiClass.getContainingFile().getOriginalFile();
    // If PathParam cannot be resolved anywhere in the project, no search runs and the returned
    // list is empty.
    final PsiClass annoClass = JavaPsiFacade.getInstance(psiClass.getProject())
      .findClass("javax.websocket.server.PathParam", GlobalSearchScope.allScope(psiClass.getProject()));
    if (annoClass != null) {
      // The scope is the whole file, so annotated parameters of every class in that file are
      // collected, not only those of psiClass.
      Collection<PsiParameter> psiParameters =
        AnnotatedElementsSearch.searchPsiParameters(annoClass, GlobalSearchScope.fileScope(file.getOriginalFile())).findAll();
      for (PsiParameter parameter : psiParameters) {
        // Parameters that JAM does not map to a WebSocketPathParam yield null and are dropped.
        WebSocketPathParam param = jamService.getJamElement(parameter, WebSocketPathParam.META);
        if (param != null) {
          params.add(param);
        }
      }
    }
    return params;
  }

  @Nullable
  public static WebSocketServerEndpoint getServerEndpoint(@NotNull PsiClass psiClass) {
    return JamService.getJamService(psiClass.getProject()).getJamElement(psiClass, WebSocketServerEndpoint.META);
  }

  @Nullable
  public static WebSocketClientEndpoint getClientEndpoint(@NotNull PsiClass psiClass) {
    return JamService.getJamService(psiClass.getProject()).getJamElement(psiClass, WebSocketClientEndpoint.META);
  }

  /**
   * The method matches when any non-optional parameter is text-typed. A method with no parameters,
   * or only path params and a Session, returns false.
   */
  public static boolean isTextMessageProcessingMethod(@NotNull PsiMethod psiMethod, @NotNull Set<? extends PsiClass> decoders) {
    for (PsiParameter param : psiMethod.getParameterList().getParameters()) {
      if (!isOptionalParameter(param) &&
          isTextMessageParameterType(param.getType(), psiMethod.getProject(), decoders)) {
        return true;
      }
    }
    return false;
  }

  /**
   * A parameter counts as optional when it is annotated with PathParam or when its type is Session
   * or a subtype of it.
   */
  public static boolean isOptionalParameter(PsiParameter param) {
    return AnnotationUtil.isAnnotated(param, "javax.websocket.server.PathParam", 0) ||
           InheritanceUtil.isInheritor(param.getType(), "javax.websocket.Session");
  }

  public static boolean isBinaryMessageProcessingMethod(@NotNull PsiMethod method, @NotNull Set<? extends PsiClass> decoders) {
    for (PsiParameter param : method.getParameterList().getParameters()) {
      if (!isOptionalParameter(param) &&
          isBinaryMessageParameterType(param.getType(), method.getProject(), decoders)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Same scan as the text and binary checks, but needs no decoders because only PongMessage types
   * qualify.
   */
  public static boolean isPongMessageProcessingMethod(@NotNull PsiMethod method) {
    for (PsiParameter param : method.getParameterList().getParameters()) {
      if (!isOptionalParameter(param) &&
          isPongMessageParameterType(param.getType())) {
        return true;
      }
    }
    return false;
  }

  public static boolean isPongMessageParameterType(PsiType type) {
    return InheritanceUtil.isInheritor(type, "javax.websocket.PongMessage");
  }

  public static boolean isBinaryMessageParameterType(@NotNull PsiType type,
                                                     @NotNull Project project,
                                                     @NotNull Set<? extends PsiClass> decoders) {
    if (InheritanceUtil.isInheritor(type, "java.io.InputStream")) {
      return true;
    }
    if (InheritanceUtil.isInheritor(type, "java.nio.ByteBuffer")) {
      return true;
    }
    // For example, byte[] matches because its component is the primitive byte, while Byte[] falls
    // through to the decoder check.
    if (type instanceof PsiArrayType && ((PsiArrayType)type).getComponentType().equals(PsiType.BYTE)) {
      return true;
    }
    return hasBinaryDecoderForType(type, decoders, project);
  }

  public static boolean isPsiPrimitiveParameterType(@NotNull PsiType type) {
    // For example, int and Integer both qualify, because Integer unboxes to int. String does not,
    // because it has no unboxed type.
    return type instanceof PsiPrimitiveType ||
           PsiPrimitiveType.getUnboxedType(type) != null;
  }

  public static boolean isTextMessageParameterType(@NotNull PsiType type,
                                                   @NotNull Project project,
                                                   @NotNull Set<? extends PsiClass> decoders) {
    if (isPsiPrimitiveParameterType(type)) {
      return true;
    }
    // Compares the canonical text, so only java.lang.String itself matches here; CharSequence or
    // Object parameters fall through to the Reader and decoder checks.
    if ("java.lang.String".equals(type.getCanonicalText())) {
      return true;
    }
    if (InheritanceUtil.isInheritor(type, "java.io.Reader")) {
      return true;
    }
    return hasTextDecoderForType(type, decoders, project);
  }

  public static boolean hasTextDecoderForType(@NotNull PsiType type, @NotNull Set<? extends PsiClass> decoders, @NotNull Project project) {
    return hasDecoderForType(type, decoders, project, WebSocketAnnoConstants.TEXT_DECODERS);
  }

  private static boolean hasBinaryDecoderForType(@NotNull PsiType type,
                                                 @NotNull Set<? extends PsiClass> decoders,
                                                 @NotNull Project project) {
    return hasDecoderForType(type, decoders, project, WebSocketAnnoConstants.BINARY_DECODERS);
  }

  /**
   * Returns true at the first match. An empty decoder set or base-class array gives false.
   */
  private static boolean hasDecoderForType(@NotNull PsiType type,
                                           @NotNull Set<? extends PsiClass> decoders,
                                           @NotNull Project project,
                                           @NotNull String[] decodersBaseClasses) {
    for (PsiClass psiClass : decoders) {
      PsiElementFactory elementFactory = JavaPsiFacade.getInstance(project).getElementFactory();
      final PsiClassType decoderType = elementFactory.createType(psiClass);
      for (String baseClass : decodersBaseClasses) {
        // Resolves the first type argument the decoder gives to this base type, or null if it does
        // not extend it. For example, with Foo as that argument, a parameter of type Foo or Object
        // is assignable and matches, while a subclass of Foo is not.
        PsiType psiType = PsiUtil.substituteTypeParameter(decoderType, baseClass, 0, false);
        if (psiType != null && type.isAssignableFrom(psiType)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Mirrors hasDecoderForType but checks against the ENCODERS base types: an encoder matches when
   * its first type argument is assignable to the given type.
   */
  public static boolean hasEncoderForType(@NotNull PsiType type, @NotNull Set<? extends PsiClass> encoders, Project project) {
    for (PsiClass psiClass : encoders) {
      PsiElementFactory elementFactory = JavaPsiFacade.getInstance(project).getElementFactory();
      final PsiClassType encoderType = elementFactory.createType(psiClass);
      for (String baseClass : WebSocketAnnoConstants.ENCODERS) {
        PsiType psiType = PsiUtil.substituteTypeParameter(encoderType, baseClass, 0, false);
        if (psiType != null && type.isAssignableFrom(psiType)) {
          return true;
        }
      }
    }
    return false;
  }
}
