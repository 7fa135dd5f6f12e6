// Stand-in for the host IDE's API: a semantic element built over an annotated declaration.
package com.intellij.jam;

public interface JamElement {
}
