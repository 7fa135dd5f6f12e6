// Stand-in for the host IDE's API: the variable names of a URI template such as /a/{x}/b/{y: regex}.
package com.intellij.javaee.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UriTemplateParser {
  private static final Pattern VARIABLE = Pattern.compile("\\{([^{}:]+)(:[^{}]*)?\\}");
  private final List<String> myNames = new ArrayList<>();

  public UriTemplateParser(String template) {
    Matcher matcher = VARIABLE.matcher(template);
    while (matcher.find()) {
      myNames.add(matcher.group(1).trim());
    }
  }

  public List<String> getNames() {
    return myNames;
  }
}
