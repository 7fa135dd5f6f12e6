// Stand-in for the host IDE's API: a group of file templates.
package com.intellij.ide.fileTemplates;

import javax.swing.Icon;

public class FileTemplateGroupDescriptor {
  private final String myTitle;

  /** Icons are blank here, so the group keeps none. */
  public FileTemplateGroupDescriptor(String title, Icon icon) {
    myTitle = title;
  }

  public String getTitle() {
    return myTitle;
  }
}
