// Stand-in for the host IDE's API: the string helpers the plugin calls.
package com.intellij.openapi.util.text;

public class StringUtil {
  private StringUtil() {
  }

  public static String getShortName(String fqName) {
    return fqName.substring(fqName.lastIndexOf('.') + 1);
  }

  public static boolean isEmptyOrSpaces(String s) {
    return s == null || s.trim().isEmpty();
  }
}
