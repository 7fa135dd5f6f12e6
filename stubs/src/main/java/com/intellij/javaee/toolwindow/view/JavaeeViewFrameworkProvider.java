// Stand-in for the host IDE's API: adds a framework's view to the Java EE tool window.
package com.intellij.javaee.toolwindow.view;

import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.ui.FinderRecursivePanel;

import javax.swing.JComponent;

public abstract class JavaeeViewFrameworkProvider {
  public abstract boolean isAvailable(Module module);

  public abstract JComponent createModuleView(FinderRecursivePanel parent, Module module, DefaultActionGroup actions);

  public abstract JComponent createProjectView(FinderRecursivePanel parent, Project project, DefaultActionGroup actions);
}
