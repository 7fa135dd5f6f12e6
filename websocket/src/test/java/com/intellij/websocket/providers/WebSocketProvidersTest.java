/*
 * Checks two extensions that the project registers: a GoToSymbolProvider that lists server
 * endpoint paths, and an ImplicitUsageProvider that marks lifecycle and message methods as used.
 * Both tests put endpoint source in a ws module and in a plain module, and they expect only the ws
 * module's code to count.
 */
package com.intellij.websocket.providers;

import static org.junit.Assert.assertEquals;

import com.intellij.codeInsight.daemon.ImplicitUsageProvider;
import com.intellij.navigation.NavigationItem;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.xml.model.gotosymbol.GoToSymbolProvider;
import com.intellij.websocket.Fixture;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class WebSocketProvidersTest {
  /**
   * Four annotated methods plus helper, which has no annotation and must not be treated as used.
   */
  private static final String CHAT = "package a;\nimport javax.websocket.*;\n@javax.websocket.server.ServerEndpoint(\"/chat\")\npublic class Chat {\n"
    + "  @OnOpen public void open() {}\n  @OnClose public void close() {}\n  @OnError public void error(Throwable t) {}\n"
    + "  @OnMessage public void text(String s) {}\n  public void helper() {}\n}\n";

  @Test
  public void goToSymbolFindsEndpointsByPathInModulesWithTheLibrary() throws Exception {
    Project project = Fixture.open("ws/a/Chat.java", CHAT,
                                   "ws/a/Room.java", "package a;\n@javax.websocket.server.ServerEndpoint(\"/chatroom\")\npublic class Room {}\n",
                                   "ws/a/News.java", "package a;\n@javax.websocket.server.ServerEndpoint(\"/news\")\npublic class News {}\n",
                                   "plain/a/Old.java", "package a;\n@javax.websocket.server.ServerEndpoint(\"/chat/old\")\npublic class Old {}\n");
    GoToSymbolProvider provider = project.getExtensions(GoToSymbolProvider.class).get(0);
    // /chat/old from the plain module is absent, and the list also fixes the order in which the
    // provider returns names.
    assertEquals(List.of("/chat", "/news", "/chatroom"), List.of(provider.getNames(project, false)));
    List<String> items = new ArrayList<>();
    // "/ch" is not a full path, yet both /chat and /chatroom match while /news does not. Each item
    // navigates to the annotation's string literal, quotes included.
    for (NavigationItem item : provider.getItemsByName("/ch", "/ch", project, false)) {
      items.add(item.getName() + " " + item.getNavigationElement().getText());
    }
    assertEquals(List.of("/chat \"/chat\"", "/chatroom \"/chatroom\""), items);
  }

  @Test
  public void lifecycleMethodsAreUsedImplicitlyInModulesWithTheLibrary() throws Exception {
    Project project = Fixture.open("ws/a/Chat.java", CHAT, "plain/a/Chat.java", CHAT);
    ImplicitUsageProvider provider = project.getExtensions(ImplicitUsageProvider.class).get(0);
    List<String> used = new ArrayList<>();
    for (Module module : project.getModules()) {
      for (PsiMethod method : PsiTreeUtil.findChildrenOfType(module.getFiles().get(0), PsiMethod.class)) {
        // A method counts only if usage, read and write are all implicit.
        if (provider.isImplicitUsage(method) && provider.isImplicitRead(method) && provider.isImplicitWrite(method)) {
          used.add(module.getName() + " " + method.getName());
        }
      }
    }
    // Nothing comes from the plain module and helper is absent; the entries follow declaration
    // order.
    assertEquals(List.of("ws open", "ws close", "ws error", "ws text"), used);
  }
}
