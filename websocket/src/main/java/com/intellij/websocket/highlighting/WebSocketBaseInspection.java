package com.intellij.websocket.highlighting;

import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.psi.JavaElementVisitor;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.websocket.utils.WebSocketCommonUtils;

import org.jetbrains.annotations.NotNull;

/**
 * Base of the WebSocket inspections: each class of a module that has WebSocket installed is handed
 * to checkClass with that module; classes of other modules are not checked.
 */
public abstract class WebSocketBaseInspection extends LocalInspectionTool {

  @Override
  @NotNull
  public PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder holder, final boolean isOnTheFly) {
    return new JavaElementVisitor() {
      // Each nested class is visited and checked on its own.
      @Override
      public void visitClass(PsiClass aClass) {
        // The module is null for a class outside every module; checkClass takes it as non-null, so
        // it is passed on only after isWebSocketInstalled accepts it.
        final Module module = ModuleUtilCore.findModuleForPsiElement(aClass);
        if (WebSocketCommonUtils.isWebSocketInstalled(module)) {
          checkClass(aClass, holder, module);
        }
      }
    };
  }

  protected abstract void checkClass(PsiClass aClass, ProblemsHolder holder, @NotNull Module module);
}
