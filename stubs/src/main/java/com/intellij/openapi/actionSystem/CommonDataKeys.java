// Stand-in for the host IDE's API: common data keys.
package com.intellij.openapi.actionSystem;

public class CommonDataKeys {
  public static final DataKey<Object> NAVIGATABLE = DataKey.create("Navigatable");
}
