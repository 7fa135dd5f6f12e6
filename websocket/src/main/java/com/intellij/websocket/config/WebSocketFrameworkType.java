/*
 * Declares WebSocket as a library-based framework type. It has the id "WebSocket", is tied to
 * WebSocketLibraryType, takes its display name from the resource bundle and is shown under the
 * Java EE framework group.
 */
package com.intellij.websocket.config;

import com.intellij.framework.FrameworkGroup;
import com.intellij.framework.library.LibraryBasedFrameworkType;
import com.intellij.javaee.framework.JavaeeFrameworkGroup;
import com.intellij.websocket.resources.WebSocketBundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WebSocketFrameworkType extends LibraryBasedFrameworkType {
  protected WebSocketFrameworkType() {
    super("WebSocket", WebSocketLibraryType.class);
  }

  @Override
  @NotNull
  public String getPresentableName() {
    return WebSocketBundle.message("webSocket.javaee.name");
  }

  @Override
  @Nullable
  public FrameworkGroup<?> getParentGroup()
  {
    return JavaeeFrameworkGroup.INSTANCE;
  }
}
