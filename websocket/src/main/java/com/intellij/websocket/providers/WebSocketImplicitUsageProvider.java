/*
 * Marks members that carry a WebSocket lifecycle annotation (OnMessage, OnClose, OnError or
 * OnOpen) as used, so unused-symbol checks pass over them. Reads and writes are answered the same
 * way.
 */
package com.intellij.websocket.providers;

import com.intellij.codeInsight.AnnotationUtil;
import com.intellij.codeInsight.daemon.ImplicitUsageProvider;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiModifierListOwner;
import com.intellij.websocket.utils.WebSocketCommonUtils;

import java.util.Arrays;

public class WebSocketImplicitUsageProvider implements ImplicitUsageProvider {
  private final String annotations [] = new String []{"javax.websocket.OnMessage","javax.websocket.OnClose","javax.websocket.OnError","javax.websocket.OnOpen"};
  @Override
  public boolean isImplicitUsage(final PsiElement element) {
    // Only elements with modifier lists that sit in a module with WebSocket installed are checked.
    // Anything else returns false.
    if (element instanceof PsiModifierListOwner) {
      final Module module = ModuleUtilCore.findModuleForPsiElement(element);
      if ((module != null) && (WebSocketCommonUtils.isWebSocketInstalled(module)))
        if (AnnotationUtil.isAnnotated((PsiModifierListOwner) element, Arrays.asList(annotations), false))
          return true;
    }
    return false;
  }

  @Override
  public boolean isImplicitRead(final PsiElement element) {
    // Read and write both delegate here, so an annotated field counts as both read and written.
    return isImplicitUsage(element);
  }

  @Override
  public boolean isImplicitWrite(final PsiElement element) {
    return isImplicitUsage(element);
  }
}
