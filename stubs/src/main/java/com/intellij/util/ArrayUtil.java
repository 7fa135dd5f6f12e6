// Stand-in for the host IDE's API: array helpers.
package com.intellij.util;

import java.util.Collection;

public class ArrayUtil {
  private ArrayUtil() {
  }

  public static Object[] toObjectArray(Collection<?> collection) {
    return collection.toArray();
  }
}
