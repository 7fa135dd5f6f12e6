// Stand-in for the host IDE's API: the result of a search.
package com.intellij.util;

import java.util.Collection;

public interface Query<T> {
  Collection<T> findAll();
}
