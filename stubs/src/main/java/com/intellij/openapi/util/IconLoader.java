// Stand-in for the host IDE's API: finds an icon resource; the icon itself is blank.
package com.intellij.openapi.util;

import com.intellij.util.ui.EmptyIcon;

import javax.swing.Icon;

public class IconLoader {
  private IconLoader() {
  }

  public static Icon getIcon(String path, Class<?> aClass) {
    if (aClass.getResource(path) == null) throw new IllegalStateException("Icon cannot be found in '" + path + "', class '" + aClass.getName() + "'");
    return new EmptyIcon(16);
  }
}
