package com.intellij.websocket.references;

import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.PsiReferenceRegistrar;

/**
 * A reference provider that knows the literals it serves and registers itself for them.
 */
public abstract class WebSocketReferenceProvider extends PsiReferenceProvider {
  /**
   * Each subclass registers itself for the literal pattern it serves.
   */
  public abstract void register(PsiReferenceRegistrar registrar);
}
