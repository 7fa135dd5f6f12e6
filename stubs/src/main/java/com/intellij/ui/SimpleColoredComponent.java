// Stand-in for the host IDE's API: a label made of text fragments; its text is the fragments in order, all drawn alike.
package com.intellij.ui;

import javax.swing.JLabel;

public class SimpleColoredComponent extends JLabel {
  public void append(String fragment) {
    append(fragment, SimpleTextAttributes.REGULAR_ATTRIBUTES);
  }

  public void append(String fragment, SimpleTextAttributes attributes) {
    setText(getText() + fragment);
  }

  public void clear() {
    setText("");
  }
}
