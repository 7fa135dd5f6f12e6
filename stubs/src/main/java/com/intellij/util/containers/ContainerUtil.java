// Stand-in for the host IDE's API: collection helpers.
package com.intellij.util.containers;

import com.intellij.util.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ContainerUtil {
  private ContainerUtil() {
  }

  /**
   * This stub always returns a new mutable list, even when nothing maps to a value; the real
   * helper may return a shared empty list that cannot be changed.
   */
  public static <T, V> List<V> mapNotNull(Collection<? extends T> collection, Function<? super T, ? extends V> mapping) {
    List<V> result = new ArrayList<>();
    for (T t : collection) {
      V v = mapping.fun(t);
      if (v != null) result.add(v);
    }
    return result;
  }
}
