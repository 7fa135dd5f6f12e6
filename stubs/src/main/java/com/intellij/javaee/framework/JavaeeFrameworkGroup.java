// Stand-in for the host IDE's API: the Java EE framework group.
package com.intellij.javaee.framework;

import com.intellij.framework.FrameworkGroup;

public class JavaeeFrameworkGroup extends FrameworkGroup<Object> {
  public static final JavaeeFrameworkGroup INSTANCE = new JavaeeFrameworkGroup();

  private JavaeeFrameworkGroup() {
    super("javaee");
  }

  @Override
  public String getPresentableName() {
    return "Java EE";
  }
}
