/*
 * Per-module service that only stores its module; callers get the module's instance through
 * getService instead of the constructor.
 */
package com.intellij.websocket.manager;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleServiceManager;

import org.jetbrains.annotations.NotNull;

public class WebSocketManager {
  private final Module myModule;

  public WebSocketManager(@NotNull Module module) {
    myModule = module;
  }

  @NotNull
  public static WebSocketManager getService(@NotNull Module module) {
    // Holds the module object's lock during lookup, so concurrent lookups on the same module run
    // one at a time.
    synchronized (module) {
      return ModuleServiceManager.getService(module, WebSocketManager.class);
    }
  }

  public Module getModule() {
    return myModule;
  }
}
