// Stand-in for the host IDE's API: an inspection that visits the elements of one file.
package com.intellij.codeInspection;

import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.psi.PsiElementVisitor;

public abstract class LocalInspectionTool {
  public abstract PsiElementVisitor buildVisitor(ProblemsHolder holder, boolean isOnTheFly);

  public abstract String getDisplayName();

  /**
   * IntelliJ drops an Inspection suffix from the class name; this stub keeps it.
   */
  public String getShortName() {
    return getClass().getSimpleName();
  }

  public HighlightDisplayLevel getDefaultLevel() {
    return HighlightDisplayLevel.WARNING;
  }
}
