/*
 * Feeds WebSocket endpoints into go-to-symbol navigation for modules that have WebSocket
 * installed. Listing names and building items both fetch the module's endpoints from the project's
 * JAM model. Names come from endpoint paths, while items match on the name of each endpoint's
 * identifying element.
 */
package com.intellij.websocket.providers;

import com.intellij.navigation.NavigationItem;
import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiNamedElement;
import com.intellij.util.Function;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.xml.model.gotosymbol.GoToSymbolProvider;
import com.intellij.websocket.jam.WebSocketEndpoint;
import com.intellij.websocket.jam.WebSocketJamModel;
import com.intellij.websocket.utils.WebSocketCommonUtils;

import icons.WebSocketIcons;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class WebSocketGotoSymbolProvider extends GoToSymbolProvider {

  @Override
  protected void addNames(@NotNull final Module module, final Set<String> result) {
    List<WebSocketEndpoint> endpoints = WebSocketJamModel.getModel(module.getProject()).getEndpoints(module);
    // getPath never returns null, so mapNotNull keeps every endpoint, and a blank path adds an
    // empty name.
    result.addAll(ContainerUtil.mapNotNull(endpoints, new Function<WebSocketEndpoint, String>() {
      @Override
      public String fun(final WebSocketEndpoint endpoint) {
        return endpoint.getPath();
      }
    }));
  }

  @Override
  protected void addItems(@NotNull final Module module, final String name, final List<NavigationItem> result) {
    WebSocketJamModel webSocketJamModel = WebSocketJamModel.getModel(module.getProject());
    List<WebSocketEndpoint> endpoints = webSocketJamModel.getEndpoints(module);
    for (WebSocketEndpoint endpoint : endpoints) {
      PsiNamedElement element = endpoint.getIdentifyingPsiElement();
      final String elementName = element.getName();
      // This is a prefix match on the trimmed element name, not an equality test: name "/chat"
      // picks both " /chat" and "/chatroom".
      if (elementName != null && elementName.trim().startsWith(name)) {
        final NavigationItem navigationItem = createNavigationItem(element, elementName, WebSocketIcons.WebSocketFramework);
        // Skips an item that is equal to one already in the result.
        if (!result.contains(navigationItem))
          result.add(navigationItem);

      }
    }
  }

  @Override
  protected boolean acceptModule(final Module module) {
    return WebSocketCommonUtils.isWebSocketInstalled(module);
  }

}
