package com.intellij.websocket.jam;

import com.intellij.patterns.PsiJavaPatterns;
import com.intellij.semantic.SemContributor;
import com.intellij.semantic.SemRegistrar;

/**
 * Ties the JAM metas to their annotations, so that endpoints and path parameters are found.
 */
public class WebSocketSemContributor extends SemContributor {
  @Override
  public void registerSemProviders(SemRegistrar registrar) {
    // Each pattern matches on the annotation alone, so a class carrying both endpoint annotations
    // gets both a server and a client element.
    WebSocketServerEndpoint.META.register(registrar, PsiJavaPatterns.psiClass().withAnnotation("javax.websocket.server.ServerEndpoint"));
    WebSocketClientEndpoint.META.register(registrar, PsiJavaPatterns.psiClass().withAnnotation("javax.websocket.ClientEndpoint"));
    WebSocketPathParam.META.register(registrar, PsiJavaPatterns.psiParameter().withAnnotation("javax.websocket.server.PathParam"));
  }
}
