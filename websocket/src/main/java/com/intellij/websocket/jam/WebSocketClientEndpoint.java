/*
 * Binds the shared endpoint model to the javax.websocket.ClientEndpoint annotation, so the
 * inherited value, decoders and encoders lookups read that annotation.
 */
package com.intellij.websocket.jam;

import com.intellij.jam.reflect.JamAnnotationMeta;
import com.intellij.jam.reflect.JamClassMeta;
import com.intellij.semantic.SemKey;

import org.jetbrains.annotations.NotNull;

public abstract class WebSocketClientEndpoint extends WebSocketEndpoint {
  /**
   * Registered under its own subkey of WEB_SOCKET_JAM_KEY, which keeps client endpoints distinct
   * from server ones.
   */
  public static final JamClassMeta<WebSocketClientEndpoint> META = new JamClassMeta<WebSocketClientEndpoint>(null, WebSocketClientEndpoint.class, WEB_SOCKET_JAM_KEY.subKey("WebSocketClientEndpoint"));
  private final JamAnnotationMeta myMeta = new JamAnnotationMeta("javax.websocket.ClientEndpoint");

  @NotNull
  @Override
  public JamAnnotationMeta getJamAnnotationMeta() {
    return myMeta;
  }
}
