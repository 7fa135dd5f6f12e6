/*
 * Toggle actions that switch whether the websocket finder panel lists server or client endpoints.
 * Each subclass reads its checked state from the panel and, on a real change, writes its flag into
 * the project's WebSocketViewSettings. It then refreshes from the topmost panel so the whole panel
 * chain is rebuilt. If the component returns no settings state, the toggle does nothing.
 */
package com.intellij.websocket.view.actions;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.ToggleAction;
import com.intellij.ui.FinderRecursivePanel;
import com.intellij.websocket.WebSocketProjectComponent;
import com.intellij.websocket.view.WebSocketViewSettings;
import com.intellij.websocket.view.WebsocketFinderRecursivePanel;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public abstract class CheckWebsocketTypeAction extends ToggleAction {

  private final WebsocketFinderRecursivePanel myPanel;
  @NotNull private final String myName;
  private final Icon myIcon;

  protected CheckWebsocketTypeAction(@NotNull WebsocketFinderRecursivePanel panel, @NotNull String name, Icon icon) {
    myPanel = panel;
    myName = name;
    myIcon = icon;
  }

  /**
   * Walks up the parent links until it reaches a panel with no parent; a panel nested two levels
   * deep returns after two steps, and a top-level panel returns itself.
   */
  public FinderRecursivePanel getRootPanel() {
    FinderRecursivePanel panel = myPanel;
    while (panel.getParentPanel() != null) {
      panel = panel.getParentPanel();
    }
    return panel;
  }

  public WebsocketFinderRecursivePanel getPanel() {
    return myPanel;
  }

  @Override
  public void update(@NotNull final AnActionEvent e) {
    super.update(e);
    // Text and icon come from the constructor arguments, so each subclass only supplies its
    // annotation name and icon.
    e.getPresentation().setText(myName);
    e.getPresentation().setIcon(myIcon);
  }

  public static class Server extends CheckWebsocketTypeAction {

    public Server(@NotNull WebsocketFinderRecursivePanel panel) {
      super(panel, "@ServerEndpoint", AllIcons.Javaee.WebService);
    }

    @Override
    public boolean isSelected(@NotNull AnActionEvent e) {
      return getPanel().isShowServerEndpoints();
    }

    @Override
    public void setSelected(@NotNull AnActionEvent e, boolean state) {
      // Settings are written only when the requested state differs from what the panel shows,
      // which skips a redundant rebuild.
      if (state != getPanel().isShowServerEndpoints()) {
        WebSocketViewSettings viewSettings = WebSocketProjectComponent.getInstance(getPanel().getProject()).getState();
        if (viewSettings != null) {
          viewSettings.server = state;
          // Refreshing from the root rather than this panel rebuilds every panel in the chain, not
          // only the one hosting the action.
          getRootPanel().updatePanel();
        }
      }
    }
  }

  public static class Client extends CheckWebsocketTypeAction {

    public Client(@NotNull WebsocketFinderRecursivePanel panel) {
      super(panel, "@ClientEndpoint", AllIcons.Javaee.WebServiceClient);
    }

    @Override
    public boolean isSelected(@NotNull AnActionEvent e) {
      return getPanel().isShowClientEndpoints();
    }

    @Override
    public void setSelected(@NotNull AnActionEvent e, boolean state) {
      // Same flow as the server toggle, but writing the client flag.
      if (state != getPanel().isShowClientEndpoints()) {
        WebSocketViewSettings viewSettings = WebSocketProjectComponent.getInstance(getPanel().getProject()).getState();
        if (viewSettings != null) {
          viewSettings.client = state;
          getRootPanel().updatePanel();
        }
      }
    }
  }
}
