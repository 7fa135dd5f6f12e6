// Stand-in for the host IDE's API: the host's hash set.
package com.intellij.util.containers.hash;

public class HashSet<E> extends java.util.HashSet<E> {
}
