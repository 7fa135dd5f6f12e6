package icons;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

public final class JavaeeWebsocketIcons {
  /**
   * Resolves the path against this class's loader, so icon paths must start from the resource
   * root.
   */
  private static Icon load(String path) {
    return IconLoader.getIcon(path, JavaeeWebsocketIcons.class);
  }

  public static final Icon WebSocketFrameworkToolWindow = load("/resources/icons/webSocketFrameworkToolWindow.svg");
}
