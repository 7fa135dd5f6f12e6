/*
 * Looks up a message by key in the plugin's resource bundle and fills its {0}-style placeholders
 * from the given arguments with MessageFormat.
 */
package com.intellij.websocket.resources;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

/**
 * Messages of the plugin, read from WebSocketBundle.properties beside this class.
 */
public class WebSocketBundle {
  @NonNls private static final String BUNDLE = "com.intellij.websocket.resources.WebSocketBundle";

  private WebSocketBundle() {
  }

  @NotNull
  public static String message(@NotNull String key, Object... params) {
    // An unknown key makes getString throw MissingResourceException.
    return MessageFormat.format(ResourceBundle.getBundle(BUNDLE).getString(key), params);
  }
}
