// Stand-in for the host IDE's API: a condition on elements.
package com.intellij.patterns;

public interface ElementPattern<T> {
  boolean accepts(Object o);
}
