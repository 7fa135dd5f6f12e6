// Stand-in for the host IDE's API: per-project services.
package com.intellij.openapi.components;

import com.intellij.openapi.project.Project;

public class ServiceManager {
  private ServiceManager() {
  }

  public static <T> T getService(Project project, Class<T> serviceClass) {
    return project.getService(serviceClass);
  }
}
