// Stand-in for the host IDE's API: registers semantic element providers when the plugin is loaded.
package com.intellij.semantic;

public abstract class SemContributor {
  public abstract void registerSemProviders(SemRegistrar registrar);
}
