/*
 * Holds the WebSocket view toggles, all enabled by default.
 */
package com.intellij.websocket.view;

@SuppressWarnings("PublicField")
public class WebSocketViewSettings {
    public boolean server = true;
    public boolean client = true;
    public boolean showResources = true;
}
