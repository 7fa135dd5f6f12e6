// Stand-in for the host IDE's API: an event that updates or performs an action.
package com.intellij.openapi.actionSystem;

public class AnActionEvent {
  private final Presentation myPresentation = new Presentation();

  public Presentation getPresentation() {
    return myPresentation;
  }
}
