// Stand-in for the host IDE's API: a key of semantic elements; a subkey's elements are found under its parents too.
package com.intellij.semantic;

public class SemKey<T> {
  private final String myName;
  private final SemKey<?> myParent;

  private SemKey(String name, SemKey<?> parent) {
    myName = name;
    myParent = parent;
  }

  public static <T> SemKey<T> createKey(String name) {
    return new SemKey<>(name, null);
  }

  public <K extends T> SemKey<K> subKey(String name) {
    return new SemKey<>(name, this);
  }

  public boolean isKindOf(SemKey<?> key) {
    return this == key || myParent != null && myParent.isKindOf(key);
  }

  @Override
  public String toString() {
    return myName;
  }
}
