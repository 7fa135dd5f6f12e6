// Stand-in for the host IDE's API: shows documentation as text.
package com.intellij.codeInsight.documentation;

import com.intellij.openapi.Disposable;

import javax.swing.JTextArea;

public class DocumentationComponent extends JTextArea implements Disposable {
  public DocumentationComponent(DocumentationManager manager) {
    setEditable(false);
  }

  @Override
  public void dispose() {
    setText("");
  }
}
