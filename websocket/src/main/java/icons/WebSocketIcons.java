/*
 * Holds the websocket tool window and framework icons, each loaded once at class initialization
 * from a path resolved against this class.
 */
package icons;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

public final class WebSocketIcons {
  private static Icon load(String path) {
    return IconLoader.getIcon(path, WebSocketIcons.class);
  }

  public static final Icon WebSocketFrameworkToolWindow = load("/resources/icons/webSocketFrameworkToolWindow.svg");
  public static final Icon WebSocketFramework = load("/resources/icons/webSocketFramework.svg");
}
