// Stand-in for the host IDE's API: the context handed to reference providers; it carries nothing here.
package com.intellij.util;

public class ProcessingContext {
}
