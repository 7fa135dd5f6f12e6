/*
 * Defines a downloadable library type whose versions are listed in a bundled XML resource.
 */
package com.intellij.websocket.config;

import com.intellij.framework.library.DownloadableLibraryType;

import icons.WebSocketIcons;

import java.net.URL;

public class WebSocketLibraryType extends DownloadableLibraryType {

  public WebSocketLibraryType() {
    super("WebSocket", "WebSocket", "webSocket", WebSocketIcons.WebSocketFramework,
        new URL[] {WebSocketLibraryType.class.getResource("/resources/versions/web_socket.xml")});
  }

  public String[] getDetectionClassNames() {
    // A library counts as WebSocket when it contains the standard server endpoint annotation
    // class.
    return new String[] {"javax.websocket.server.ServerEndpoint"};
  }
}
