/*
 * Toggle action for a finder panel's resources/classes view, with a fixed label and icon. The
 * checked state comes from the panel; a change stores showResources in the project's
 * WebSocketViewSettings and refreshes the panel.
 */
package com.intellij.websocket.view.actions;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.ToggleAction;
import com.intellij.websocket.WebSocketProjectComponent;
import com.intellij.websocket.view.WebSocketViewSettings;
import com.intellij.websocket.view.WebsocketFinderRecursivePanel;

public class ShowResourcesAction extends ToggleAction {
  private WebsocketFinderRecursivePanel myPanel;

  public ShowResourcesAction(WebsocketFinderRecursivePanel panel) {
    myPanel = panel;
  }

  @Override
  public void update(AnActionEvent e) {
    super.update(e);
    e.getPresentation().setText("Resources/Classes View");
    e.getPresentation().setIcon(AllIcons.Nodes.ResourceBundle);
  }

  @Override
  public boolean isSelected(AnActionEvent e) {
    return myPanel.isShowResourcesView();
  }

  @Override
  public void setSelected(AnActionEvent e, boolean state) {
    // Matching values skip the write, and a null settings state skips both the write and the
    // refresh.
    if (state != myPanel.isShowResourcesView()) {
      WebSocketViewSettings viewSettings = WebSocketProjectComponent.getInstance(myPanel.getProject()).getState();
      if (viewSettings != null) {
        viewSettings.showResources = state;
        // Only this panel is refreshed, not the topmost parent as the endpoint toggles do.
        myPanel.updatePanel();
      }
    }
  }
}
