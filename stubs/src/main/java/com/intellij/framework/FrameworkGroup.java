// Stand-in for the host IDE's API: a group of frameworks in framework selection.
package com.intellij.framework;

public abstract class FrameworkGroup<V> {
  private final String myId;

  protected FrameworkGroup(String id) {
    myId = id;
  }

  public String getId() {
    return myId;
  }

  public abstract String getPresentableName();
}
