// Stand-in for the host IDE's API: fills a documentation component with a class's name and doc comment.
package com.intellij.codeInsight.documentation;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;

public class DocumentationManager {
  public static DocumentationManager getInstance(Project project) {
    return project.getService(DocumentationManager.class);
  }

  public void fetchDocInfo(PsiElement element, DocumentationComponent component) {
    if (!(element instanceof PsiClass) || ((PsiClass)element).getElement() == null) {
      component.setText(element.getText());
      return;
    }
    PsiClass aClass = (PsiClass)element;
    String comment = aClass.getModule().getElements().getDocComment(aClass.getElement());
    component.setText(aClass.getQualifiedName() + (comment == null ? "" : "\n" + comment.strip()));
  }
}
