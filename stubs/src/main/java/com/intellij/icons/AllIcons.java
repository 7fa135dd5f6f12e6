// Stand-in for the host IDE's API: the host's icons, blank here.
package com.intellij.icons;

import com.intellij.util.ui.EmptyIcon;

import javax.swing.Icon;

public class AllIcons {
  public static class Javaee {
    public static final Icon WebService = new EmptyIcon(16);
    public static final Icon WebServiceClient = new EmptyIcon(16);
  }

  public static class Nodes {
    public static final Icon ResourceBundle = new EmptyIcon(16);
  }
}
