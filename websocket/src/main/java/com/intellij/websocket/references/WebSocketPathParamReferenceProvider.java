/*
 * Registers itself for the string literal given as the value of each @PathParam annotation and
 * gives that literal exactly one reference, which WebSocketPathParamReference resolves.
 */
package com.intellij.websocket.references;

import com.intellij.patterns.PsiJavaPatterns;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiLiteralExpression;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceRegistrar;
import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NotNull;

/**
 * The name in @PathParam("name") refers to the placeholder of the same name in the endpoint path.
 */
public class WebSocketPathParamReferenceProvider extends WebSocketReferenceProvider {
  @Override
  public void register(PsiReferenceRegistrar registrar) {
    registrar.registerReferenceProvider(PsiJavaPatterns.literalExpression().annotationParam("javax.websocket.server.PathParam", "value"), this);
  }

  @Override
  @NotNull
  public PsiReference[] getReferencesByElement(@NotNull PsiElement element, @NotNull ProcessingContext context) {
    // The cast holds because register matches only literal expressions; the whole literal gets a
    // single reference whatever its value.
    return new PsiReference[] {new WebSocketPathParamReference((PsiLiteralExpression)element)};
  }
}
