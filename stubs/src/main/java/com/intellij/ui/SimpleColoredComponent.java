// Stand-in for the host IDE's API: a label made of text fragments; its text is the fragments in order.
package com.intellij.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

public class SimpleColoredComponent extends JLabel {
  private final List<String> myFragments = new ArrayList<>();

  public void append(String fragment) {
    append(fragment, SimpleTextAttributes.REGULAR_ATTRIBUTES);
  }

  public void append(String fragment, SimpleTextAttributes attributes) {
    myFragments.add(fragment);
    setText(String.join("", myFragments));
  }

  public void clear() {
    myFragments.clear();
    setText("");
  }
}
