// Stand-in for the host IDE's API: registers reference providers when the plugin is loaded.
package com.intellij.psi;

public abstract class PsiReferenceContributor {
  public abstract void registerReferenceProviders(PsiReferenceRegistrar registrar);
}
