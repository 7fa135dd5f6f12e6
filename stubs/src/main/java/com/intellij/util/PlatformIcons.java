// Stand-in for the host IDE's API: the host's icons, blank here.
package com.intellij.util;

import com.intellij.util.ui.EmptyIcon;

import javax.swing.Icon;

public interface PlatformIcons {
  Icon VARIABLE_ICON = new EmptyIcon(16);
}
