/*
 * Binds the shared endpoint model to the javax.websocket.server.ServerEndpoint annotation, so the
 * inherited path, decoders and encoders come from that annotation.
 */
package com.intellij.websocket.jam;

import com.intellij.jam.reflect.JamAnnotationMeta;
import com.intellij.jam.reflect.JamClassMeta;
import com.intellij.semantic.SemKey;

import org.jetbrains.annotations.NotNull;

public abstract class WebSocketServerEndpoint extends WebSocketEndpoint {
  /**
   * Registered under its own subkey of WEB_SOCKET_JAM_KEY, which keeps server endpoints distinct
   * from client ones.
   */
  public static final JamClassMeta<WebSocketServerEndpoint> META = new JamClassMeta<WebSocketServerEndpoint>(null, WebSocketServerEndpoint.class, WEB_SOCKET_JAM_KEY.subKey("WebSocketServerEndpoint"));
  private final JamAnnotationMeta myMeta = new JamAnnotationMeta("javax.websocket.server.ServerEndpoint");

  @NotNull
  @Override
  public JamAnnotationMeta getJamAnnotationMeta() {
    return myMeta;
  }
}
