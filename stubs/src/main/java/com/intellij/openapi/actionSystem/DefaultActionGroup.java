// Stand-in for the host IDE's API: a group of actions.
package com.intellij.openapi.actionSystem;

import java.util.ArrayList;
import java.util.List;

public class DefaultActionGroup {
  private final List<AnAction> myActions = new ArrayList<>();

  public void add(AnAction action) {
    myActions.add(action);
  }

  public void remove(AnAction action) {
    myActions.remove(action);
  }

  public AnAction[] getChildren(AnActionEvent e) {
    return myActions.toArray(new AnAction[0]);
  }
}
