/*
 * Lists the endpoint classes of one module or of the whole project. It asks the JAM service for
 * classes annotated as server endpoints and then for classes annotated as client endpoints. Both
 * searches run inside a scope built from the module or project. The JAM service always comes from
 * the project the model was made for; the project passed to the public method only sets the search
 * scope.
 */
package com.intellij.websocket.jam;

import com.intellij.jam.JamService;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.psi.search.GlobalSearchScope;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Project service listing the server and client endpoints of a module or of the whole project.
 */
public class WebSocketJamModel {
  private final Project myProject;

  public WebSocketJamModel(@NotNull Project project) {
    myProject = project;
  }

  public static WebSocketJamModel getModel(@NotNull Project project) {
    return ServiceManager.getService(project, WebSocketJamModel.class);
  }

  @NotNull
  public List<WebSocketEndpoint> getEndpoints(@NotNull Module module) {
    return getEndpoints(GlobalSearchScope.moduleScope(module));
  }

  @NotNull
  public List<WebSocketEndpoint> getEndpoints(@NotNull Project project) {
    return getEndpoints(GlobalSearchScope.projectScope(project));
  }

  private List<WebSocketEndpoint> getEndpoints(GlobalSearchScope scope) {
    final JamService service = JamService.getJamService(myProject);
    final List<WebSocketEndpoint> endpoints = new ArrayList<WebSocketEndpoint>();
    // Server endpoints come first in the result and client endpoints follow, so callers see that
    // order.
    endpoints.addAll(service.getJamClassElements(WebSocketServerEndpoint.META, "javax.websocket.server.ServerEndpoint", scope));
    endpoints.addAll(service.getJamClassElements(WebSocketClientEndpoint.META, "javax.websocket.ClientEndpoint", scope));
    return endpoints;
  }
}
