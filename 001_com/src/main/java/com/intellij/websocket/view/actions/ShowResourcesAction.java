/*
 * Toggle action that turns the resources/classes view of the websocket finder panel on or off. It
 * follows the same read-from-panel, write-to-settings pattern as the endpoint toggles, but
 * refreshes only its own panel, not the root.
 */
package com.intellij.websocket.view.actions;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.ToggleAction;
import com.intellij.websocket.WebSocketProjectComponent;
import com.intellij.websocket.view.WebSocketViewSettings;
import com.intellij.websocket.view.WebsocketFinderRecursivePanel;

import org.jetbrains.annotations.NotNull;

public class ShowResourcesAction extends ToggleAction {
  private final WebsocketFinderRecursivePanel myPanel;

  public ShowResourcesAction(WebsocketFinderRecursivePanel panel) {
    myPanel = panel;
  }

  @Override
  public void update(@NotNull final AnActionEvent e) {
    super.update(e);
    e.getPresentation().setText("Resources/Classes View");
    e.getPresentation().setIcon(AllIcons.Nodes.ResourceBundle);
  }

  public boolean isSelected(@NotNull AnActionEvent e) {
    return myPanel.isShowResourcesView();
  }

  public void setSelected(@NotNull AnActionEvent e, boolean state) {
    // Acts only on a real change, and only when the project component returns a settings state.
    if (state != myPanel.isShowResourcesView()) {
      WebSocketViewSettings viewSettings = WebSocketProjectComponent.getInstance(myPanel.getProject()).getState();
      if (viewSettings != null) {
        viewSettings.showResources = state;
        // Only this panel is refreshed, unlike the endpoint toggles, which rebuild from the root
        // panel.
        myPanel.updatePanel();
      }
    }
  }
}
