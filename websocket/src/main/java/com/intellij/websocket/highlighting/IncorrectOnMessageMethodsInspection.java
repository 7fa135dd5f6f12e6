/*
 * Reports badly formed @OnMessage handlers in WebSocket endpoints, meaning classes with endpoint
 * metadata or subclasses of javax.websocket.Endpoint. For each handler, checkClass passes the
 * endpoint's decoders to checkParameters and its encoders to checkReturnType. checkParameters puts
 * each non-@PathParam parameter into one kind bucket, then flags kinds that occur more than once
 * and parameters matching no kind. @PathParam parameters must be primitive, boxed or String. The
 * return type must be void or primitive, boxed, String, a ByteBuffer subtype, byte[] or a type one
 * of the encoders handles.
 */
package com.intellij.websocket.highlighting;

import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.codeInsight.AnnotationUtil;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiArrayType;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiIdentifier;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiParameter;
import com.intellij.psi.PsiPrimitiveType;
import com.intellij.psi.PsiType;
import com.intellij.psi.PsiTypeElement;
import com.intellij.psi.util.InheritanceUtil;
import com.intellij.util.containers.hash.HashSet;
import com.intellij.websocket.jam.WebSocketEndpoint;
import com.intellij.websocket.resources.WebSocketInspectionBundle;
import com.intellij.websocket.utils.WebSocketCommonUtils;

import java.util.Collections;
import java.util.Set;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class IncorrectOnMessageMethodsInspection extends WebSocketBaseInspection {

  @Override
  protected void checkClass(PsiClass aClass, ProblemsHolder holder, @NotNull Module module) {
    final WebSocketEndpoint websocketEndpoint = WebSocketCommonUtils.getWebsocketEndpoint(aClass);
    // Classes that are neither annotated endpoints nor Endpoint subclasses are skipped entirely.
    if (websocketEndpoint == null && !InheritanceUtil.isInheritor(aClass, "javax.websocket.Endpoint")) return;
    for (PsiMethod method : aClass.getMethods()) {
      final PsiAnnotation onMessageAnnotation =
        AnnotationUtil.findAnnotation(method, Collections.singleton("javax.websocket.OnMessage"));
      if (onMessageAnnotation != null) {
        // A plain Endpoint subclass has no endpoint metadata, so empty decoder and encoder sets
        // are passed and only the built-in types are accepted.
        checkParameters(method, holder,websocketEndpoint != null ? websocketEndpoint.getDecoders() : Collections.<PsiClass>emptySet());
        checkReturnType(method, holder, websocketEndpoint != null ? websocketEndpoint.getEncoders() : Collections.<PsiClass>emptySet());
      }
    }
  }

  private static void checkParameters(@NotNull final PsiMethod method, final ProblemsHolder holder, final Set<PsiClass> decoders) {
    final PsiParameter[] parameters = method.getParameterList().getParameters();
    // A handler with no parameters is reported on its name; the loop below then does nothing, so
    // no other problem follows.
    if (parameters.length == 0) {
      final PsiIdentifier nameIdentifier = method.getNameIdentifier();
      if (nameIdentifier != null) {
        holder.registerProblem(nameIdentifier, WebSocketInspectionBundle.message("IncorrectOnMessageMethodsInspection.incorrect.on.message.no.parameter"));
      }
    }
    // Each parameter lands in exactly one bucket, tested in the order text, binary, pong, Session;
    // a type that would pass both the text and the binary test counts only as text.
    final Set<PsiParameter> textMessageParameters = new HashSet<PsiParameter>();
    final Set<PsiParameter> binaryMessageParameters = new HashSet<PsiParameter>();
    final Set<PsiParameter> pongMessageParameters = new HashSet<PsiParameter>();
    final Set<PsiParameter> sessionMessageParameters = new HashSet<PsiParameter>();
    final Set<PsiParameter> unknownTypeParameters = new HashSet<PsiParameter>();
    for (PsiParameter parameter : parameters) {
      // @PathParam parameters bypass the buckets, so they never count toward duplicates or unknown
      // types; true lets the annotation be found through the hierarchy.
      if (AnnotationUtil.isAnnotated(parameter, "javax.websocket.server.PathParam", true)) {
        checkPathParamParameter(parameter, holder);
        continue;
      }
      final PsiType parameterType = parameter.getType();
      if (WebSocketCommonUtils.isTextMessageParameterType(parameterType, parameter.getProject(), decoders)) {
        textMessageParameters.add(parameter);
      }
      else if (WebSocketCommonUtils.isBinaryMessageParameterType(parameterType, parameter.getProject(), decoders)) {
        binaryMessageParameters.add(parameter);
      }
      else if (WebSocketCommonUtils.isPongMessageParameterType(parameterType)) {
        pongMessageParameters.add(parameter);
      }
      else if (InheritanceUtil.isInheritor(parameterType, "javax.websocket.Session")) {
        sessionMessageParameters.add(parameter);
      }
      else {
        unknownTypeParameters.add(parameter);
      }
    }
    // At most one parameter per kind is allowed. For example, two text parameters are both
    // flagged, while one text parameter plus one Session parameter pass.
    checkMultipleParameters(holder, textMessageParameters, "text");
    checkMultipleParameters(holder, binaryMessageParameters, "binary");
    checkMultipleParameters(holder, pongMessageParameters, "pong");
    checkMultipleParameters(holder, sessionMessageParameters, "Session");

    // Unrecognised parameters are reported on their type element; a parameter without one is
    // silently skipped.
    for (PsiParameter parameter : unknownTypeParameters) {
      final PsiTypeElement typeElement = parameter.getTypeElement();
      if (typeElement != null) {
        holder.registerProblem(typeElement, WebSocketInspectionBundle.message("IncorrectOnMessageMethodsInspection.incorrect.on.message.parameter.type"));
      }
    }
  }

  /**
   * Type is the kind name put into the message.
   */
  private static void checkMultipleParameters(@NotNull final ProblemsHolder holder, @NotNull final Set<PsiParameter> messageParameters, @NotNull final String type) {
    // Every parameter of an oversized bucket is flagged, not just the extra ones, so the user sees
    // all of the conflicting declarations.
    if (messageParameters.size() > 1) {
      for (PsiParameter parameter : messageParameters) {
        final PsiTypeElement typeElement = parameter.getTypeElement();
        if (typeElement != null) {
          holder.registerProblem(typeElement, WebSocketInspectionBundle.message("IncorrectOnMessageMethodsInspection.incorrect.on.message.multiple.parameter.type", type));
        }
      }
    }
  }

  private static void checkPathParamParameter(final PsiParameter parameter, final ProblemsHolder holder) {
    final PsiType type = parameter.getType();
    // Accepts primitives and their wrappers, since getUnboxedType is non-null only for boxed
    // types. For example, int and Integer pass here, String passes on the next check, and Object
    // falls through to the problem below.
    if (type instanceof PsiPrimitiveType || null != PsiPrimitiveType.getUnboxedType(type)) {
      return;
    }
    if ("java.lang.String".equals(type.getCanonicalText())) {
      return;
    }
    // Unlike the other checks, this problem is registered on the whole parameter rather than its
    // type element.
    holder.registerProblem(parameter, WebSocketInspectionBundle.message("IncorrectOnMessageMethodsInspection.incorrect.on.message.path.parameter.type"));
  }

  private static void checkReturnType(@NotNull final PsiMethod method, final ProblemsHolder holder, final Set<PsiClass> encoders) {
    final PsiType type = method.getReturnType();
    // A null return type means a constructor, which has nothing to check.
    if (type == null) return;
    // In PSI, void is a primitive type, so void handlers pass here along with primitive and boxed
    // returns.
    if (type instanceof PsiPrimitiveType || null != PsiPrimitiveType.getUnboxedType(type)) {
      return;
    }
    if ("java.lang.String".equals(type.getCanonicalText())) {
      return;
    }
    if (InheritanceUtil.isInheritor(type, "java.nio.ByteBuffer")) {
      return;
    }
    // Only a one-dimensional byte array passes; Byte[] or byte[][] go on to the encoder check.
    if (type instanceof PsiArrayType && ((PsiArrayType)type).getComponentType().equals(PsiType.BYTE)) {
      return;
    }
    // Any other type needs one of the endpoint's encoders; with the empty set used for Endpoint
    // subclasses, it is always reported.
    if (WebSocketCommonUtils.hasEncoderForType(type, encoders, method.getProject())) {
      return;
    }
    final PsiTypeElement typeElement = method.getReturnTypeElement();
    if (typeElement != null) {
      holder.registerProblem(typeElement, WebSocketInspectionBundle.message("IncorrectOnMessageMethodsInspection.incorrect.on.message.return.type"));
    }
  }

  @Override
  @Nls
  @NotNull
  public String getDisplayName() {
    return WebSocketInspectionBundle.message("inspection.name.incorrect.on.message.methods.errors");
  }

  @Override
  @NonNls
  @NotNull
  public String getShortName() {
    // A fixed identifier, separate from the localized display name.
    return "IncorrectOnMessageMethodsInspection";
  }

  @Override
  @NotNull
  public HighlightDisplayLevel getDefaultLevel() {
    return HighlightDisplayLevel.ERROR;
  }
}
