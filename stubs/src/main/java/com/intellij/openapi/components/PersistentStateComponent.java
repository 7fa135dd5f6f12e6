// Stand-in for the host IDE's API: a component whose state the host stores and loads.
package com.intellij.openapi.components;

public interface PersistentStateComponent<T> {
  T getState();

  void loadState(T state);
}
