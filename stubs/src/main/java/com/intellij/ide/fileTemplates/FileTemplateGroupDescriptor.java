// Stand-in for the host IDE's API: a group of file templates.
package com.intellij.ide.fileTemplates;

import javax.swing.Icon;

public class FileTemplateGroupDescriptor {
  private final String myTitle;
  private final Icon myIcon;

  public FileTemplateGroupDescriptor(String title, Icon icon) {
    myTitle = title;
    myIcon = icon;
  }

  public String getTitle() {
    return myTitle;
  }

  public Icon getIcon() {
    return myIcon;
  }
}
