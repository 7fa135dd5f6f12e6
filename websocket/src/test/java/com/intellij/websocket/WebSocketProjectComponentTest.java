/*
 * Checks that loading a stored settings object into the project component makes each of its three
 * view flags read back as false through getState.
 */
package com.intellij.websocket;

import static org.junit.Assert.assertFalse;

import com.intellij.websocket.view.WebSocketViewSettings;

import org.junit.Test;

public class WebSocketProjectComponentTest {
  @Test
  public void loadStateRestoresEveryFlag() {
    WebSocketViewSettings stored = new WebSocketViewSettings();
    stored.server = false;
    stored.client = false;
    stored.showResources = false;
    WebSocketProjectComponent component = new WebSocketProjectComponent();
    component.loadState(stored);
    assertFalse(component.getState().server);
    assertFalse(component.getState().client);
    assertFalse(component.getState().showResources);
  }
}
