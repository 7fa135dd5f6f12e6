/*
 * Toggle actions that choose whether a websocket finder panel shows @ServerEndpoint or
 * @ClientEndpoint entries. The Server and Client subclasses report their checked state from the
 * panel's own flags. On a change they write the new value into the project's
 * WebSocketViewSettings, fetched through WebSocketProjectComponent, and then refresh from the
 * topmost panel. The base class keeps the label and icon and applies them on every update.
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
  /**
   * Panel whose flags give the checked state and whose project locates the settings; getRootPanel
   * walks up its parents starting from here.
   */
  private WebsocketFinderRecursivePanel myPanel;
  @NotNull private final String myName;
  private final Icon myIcon;

  protected CheckWebsocketTypeAction(@NotNull WebsocketFinderRecursivePanel panel, @NotNull String name, Icon icon) {
    super();
    myPanel = panel;
    myName = name;
    myIcon = icon;
  }

  /**
   * Refresh goes to the topmost panel, so a toggle fired from a nested panel rebuilds every panel
   * below the root; a panel with no parent refreshes itself.
   */
  public FinderRecursivePanel getRootPanel() {
    FinderRecursivePanel rootPanel = myPanel;
    while (rootPanel.getParentPanel() != null) {
      rootPanel = rootPanel.getParentPanel();
    }
    return rootPanel;
  }

  public WebsocketFinderRecursivePanel getPanel() {
    return myPanel;
  }

  @Override
  public void update(AnActionEvent e) {
    super.update(e);
    // The default update runs first, then the text and icon from the constructor arguments are
    // applied on each presentation refresh.
    e.getPresentation().setText(myName);
    e.getPresentation().setIcon(myIcon);
  }

  public static class Server extends CheckWebsocketTypeAction {
    public Server(@NotNull WebsocketFinderRecursivePanel panel) {
      super(panel, "@ServerEndpoint", AllIcons.Javaee.WebService);
    }

    @Override
    public boolean isSelected(AnActionEvent e) {
      return getPanel().isShowServerEndpoints();
    }

    @Override
    public void setSelected(AnActionEvent e, boolean state) {
      // Only a change from the panel's current value writes settings and refreshes; selecting the
      // state already shown does nothing.
      if (state != getPanel().isShowServerEndpoints()) {
        WebSocketViewSettings viewSettings = WebSocketProjectComponent.getInstance(getPanel().getProject()).getState();
        // A null settings state skips both the write and the refresh, so the toggle keeps showing
        // its old value.
        if (viewSettings != null) {
          viewSettings.server = state;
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
    public boolean isSelected(AnActionEvent e) {
      return getPanel().isShowClientEndpoints();
    }

    @Override
    public void setSelected(AnActionEvent e, boolean state) {
      // Same flow as Server, but it compares against and stores the client flag.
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
