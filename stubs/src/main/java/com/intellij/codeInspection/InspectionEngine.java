// Stand-in for the host IDE's API: runs an inspection on a file as the host does: every class, nested ones too, goes to its visitor.
package com.intellij.codeInspection;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class InspectionEngine {
  private InspectionEngine() {
  }

  public static List<ProblemDescriptor> inspect(LocalInspectionTool tool, PsiFile file) {
    ProblemsHolder holder = new ProblemsHolder();
    PsiElementVisitor visitor = tool.buildVisitor(holder, false);
    for (PsiClass aClass : PsiTreeUtil.findChildrenOfType(file, PsiClass.class)) {
      aClass.accept(visitor);
    }
    return holder.getResults();
  }
}
