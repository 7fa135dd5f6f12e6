/*
 * Reference contributor whose registration leaves the registrar untouched, so it adds no reference
 * providers.
 */
package com.intellij.websocket.jam.references;

import com.intellij.psi.PsiReferenceContributor;
import com.intellij.psi.PsiReferenceRegistrar;

public class WebSocketJamReferenceContributor extends PsiReferenceContributor {
  @Override
  public void registerReferenceProviders(final PsiReferenceRegistrar registrar) {
  }
}
