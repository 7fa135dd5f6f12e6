/*
 * Gives inspection texts by key, filling {0}-style placeholders from the arguments through
 * MessageFormat.
 */
package com.intellij.websocket.resources;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

/**
 * Inspection names and problem messages, read from WebSocketInspectionBundle.properties beside this class.
 */
public class WebSocketInspectionBundle {
  @NonNls private static final String BUNDLE = "com.intellij.websocket.resources.WebSocketInspectionBundle";

  private WebSocketInspectionBundle() {
  }

  @NotNull
  public static String message(@NotNull String key, Object... params) {
    // An unknown key throws MissingResourceException. MessageFormat's quoting rules apply, so a
    // literal single quote in a text must be written twice.
    return MessageFormat.format(ResourceBundle.getBundle(BUNDLE).getString(key), params);
  }
}
