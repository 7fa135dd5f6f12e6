// Stand-in for the host IDE's API: the name under which a panel hands out data.
package com.intellij.openapi.actionSystem;

public class DataKey<T> {
  private final String myName;

  private DataKey(String name) {
    myName = name;
  }

  public static <T> DataKey<T> create(String name) {
    return new DataKey<>(name);
  }

  public boolean is(String dataId) {
    return myName.equals(dataId);
  }
}
