// Stand-in for the host IDE's API: collects the problems an inspection finds in one file.
package com.intellij.codeInspection;

import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.List;

public class ProblemsHolder {
  private final List<ProblemDescriptor> myResults = new ArrayList<>();

  public void registerProblem(PsiElement element, String descriptionTemplate) {
    myResults.add(new ProblemDescriptor(element, descriptionTemplate));
  }

  public List<ProblemDescriptor> getResults() {
    return myResults;
  }
}
