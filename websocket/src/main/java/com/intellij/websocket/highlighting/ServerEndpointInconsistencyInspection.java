package com.intellij.websocket.highlighting;

import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.codeInsight.AnnotationUtil;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiIdentifier;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.util.InheritanceUtil;
import com.intellij.util.containers.MultiMap;
import com.intellij.util.containers.hash.HashSet;
import com.intellij.websocket.jam.WebSocketEndpoint;
import com.intellij.websocket.resources.WebSocketInspectionBundle;
import com.intellij.websocket.utils.WebSocketCommonUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class ServerEndpointInconsistencyInspection extends WebSocketBaseInspection {

  /**
   * Array order decides which annotation a method is filed under when it carries several, because
   * the scan stops at the first match.
   */
  private static String[] METHOD_ANNOTATIONS = new String[] {
    "javax.websocket.OnOpen",
    "javax.websocket.OnClose",
    "javax.websocket.OnError"
  };

  @Override
  protected void checkClass(PsiClass aClass, ProblemsHolder holder, @NotNull Module module) {
    final WebSocketEndpoint websocketEndpoint = WebSocketCommonUtils.getWebsocketEndpoint(aClass);
    final boolean isAnnotatedClass = websocketEndpoint != null;
    final boolean isInheritor = InheritanceUtil.isInheritor(aClass, "javax.websocket.Endpoint");
    // A class that is both annotated and an Endpoint subclass is treated as a subclass by the
    // lifecycle check, since isInheritor alone decides that branch.
    if (!isAnnotatedClass && !isInheritor) return;
    // Endpoint subclasses without endpoint metadata classify messages with no decoders.
    final Set<PsiClass> decoders = websocketEndpoint == null ? Collections.<PsiClass>emptySet() : websocketEndpoint.getDecoders();
    final MultiMap<String, PsiMethod> methods = new MultiMap<String, PsiMethod>();
    final Set<PsiMethod> onTextMessages = new HashSet<PsiMethod>();
    final Set<PsiMethod> onBinaryMessages = new HashSet<PsiMethod>();
    final Set<PsiMethod> onPongMessages = new HashSet<PsiMethod>();
    for (PsiMethod method : aClass.getMethods()) {
      for (String annotationFqn : METHOD_ANNOTATIONS) {
        if (AnnotationUtil.isAnnotated(method, annotationFqn, true)) {
          // The break files a method with both @OnOpen and @OnClose only under @OnOpen, so it can
          // be counted as a duplicate only among @OnOpen methods.
          methods.putValue(annotationFqn, method);
          break;
        }
      }
      // Checked independently of the lifecycle loop, so a method can be in the MultiMap and in a
      // message set at once.
      if(AnnotationUtil.isAnnotated(method, "javax.websocket.OnMessage", true)) {
        // The first matching kind wins; an @OnMessage method matching none of the three kinds is
        // ignored by this inspection.
        if (WebSocketCommonUtils.isTextMessageProcessingMethod(method, decoders)) {
          onTextMessages.add(method);
        }
        else if (WebSocketCommonUtils.isBinaryMessageProcessingMethod(method, decoders)) {
          onBinaryMessages.add(method);
        }
        else if (WebSocketCommonUtils.isPongMessageProcessingMethod(method)) {
          onPongMessages.add(method);
        }
      }
    }
    checkOnMessageMultipleMethods(holder, onTextMessages, "text");
    checkOnMessageMultipleMethods(holder, onBinaryMessages, "binary");
    checkOnMessageMultipleMethods(holder, onPongMessages, "pong");

    checkLifecycleMethods(holder, isInheritor, methods);
  }

  private static void checkLifecycleMethods(@NotNull final ProblemsHolder holder,
                                            final boolean inheritor,
                                            @NotNull final MultiMap<String, PsiMethod> methods) {
    for (Map.Entry<String, Collection<PsiMethod>> methodEntry : methods.entrySet()) {
      final Collection<PsiMethod> processingMethods = methodEntry.getValue();
      // Builds the short label for messages, for example "javax.websocket.OnOpen" becomes
      // "@OnOpen".
      final String annotationName = "@" + StringUtil.getShortName(methodEntry.getKey());
      // Endpoint subclasses handle lifecycle events by overriding methods, so any annotated
      // lifecycle method is reported; annotated endpoints may have one per annotation.
      if (inheritor) {
        if (processingMethods.size() > 0) {
          for (PsiMethod method : processingMethods) {
            final PsiIdentifier identifier = method.getNameIdentifier();
            if (identifier != null) {
              holder.registerProblem(identifier, WebSocketInspectionBundle.message("ServerEndpointInconsistencyInspection.methods.are.not.allowed", annotationName, "javax.websocket.Endpoint"));
            }
          }
        }
      }
      else {
        // With two or more methods under one annotation, every one of them is flagged.
        if (processingMethods.size() > 1) {
          for (PsiMethod method : processingMethods) {
            final PsiIdentifier identifier = method.getNameIdentifier();
            if (identifier != null) {
              holder.registerProblem(identifier, WebSocketInspectionBundle.message("ServerEndpointInconsistencyInspection.multiple.method.declarations", annotationName));
            }
          }
        }
      }
    }
  }

  private static void checkOnMessageMultipleMethods(@NotNull final ProblemsHolder holder, @NotNull final Set<PsiMethod> processingMethods, @NotNull final String description) {
    // Reports all handlers of a kind once there are two or more, for example two text handlers
    // give two problems and one text plus one binary give none.
    if (processingMethods.size() > 1) {
      for (PsiMethod psiMethod : processingMethods) {
        final PsiIdentifier identifier = psiMethod.getNameIdentifier();
        if (identifier != null) {
          holder.registerProblem(identifier, WebSocketInspectionBundle.message("ServerEndpointInconsistencyInspection.multiple.on.message.method.declarations", description));
        }
      }
    }
  }

  @Override
  @Nls
  @NotNull
  public String getDisplayName() {
    return WebSocketInspectionBundle.message("inspection.name.server.endpoint.inconsistency.errors");
  }

  @Override
  @NonNls
  @NotNull
  public String getShortName() {
    return "ServerEndpointInconsistencyInspection";
  }

  @Override
  @NotNull
  public HighlightDisplayLevel getDefaultLevel() {
    // Defaults to error severity, like the @OnMessage checks.
    return HighlightDisplayLevel.ERROR;
  }
}
