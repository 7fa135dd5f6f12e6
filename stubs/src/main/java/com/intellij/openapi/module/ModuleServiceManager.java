// Stand-in for the host IDE's API: per-module services.
package com.intellij.openapi.module;

public class ModuleServiceManager {
  private ModuleServiceManager() {
  }

  public static <T> T getService(Module module, Class<T> serviceClass) {
    return module.getService(serviceClass);
  }
}
