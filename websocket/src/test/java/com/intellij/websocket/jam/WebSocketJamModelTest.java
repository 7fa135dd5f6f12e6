/*
 * Builds a project of three modules and checks the endpoints that WebSocketJamModel finds per
 * module and project-wide. It then checks the server endpoint's path, decoders and encoders, and
 * the WebSocketCommonUtils lookups. Module index 1 holds S, D and C, and index 2 holds T, while U
 * in the plain module is left out of the project-wide count of three.
 */
package com.intellij.websocket.jam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiClass;
import com.intellij.websocket.Fixture;
import com.intellij.websocket.utils.WebSocketCommonUtils;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class WebSocketJamModelTest {
  @Test
  public void listsTheEndpointsOfAModuleAndOfTheProject() throws Exception {
    Project project = Fixture.open(
      "ws1/a/S.java", "package a;\n@javax.websocket.server.ServerEndpoint(value = \"/s\", decoders = {D.class, Missing.class}, encoders = D.class)\npublic class S {}\n",
      "ws1/a/D.java", "package a;\nimport javax.websocket.*;\npublic abstract class D implements Decoder.Text<String>, Encoder.Text<String> {}\n",
      "ws1/a/C.java", "package a;\n@javax.websocket.ClientEndpoint\npublic class C {}\n",
      "ws2/b/T.java", "package b;\n@javax.websocket.server.ServerEndpoint(\"  \")\npublic class T {}\n",
      "plain/c/U.java", "package c;\n@javax.websocket.server.ServerEndpoint(\"/u\")\npublic class U {}\n");
    WebSocketJamModel model = WebSocketJamModel.getModel(project);
    List<WebSocketEndpoint> endpoints = model.getEndpoints(project.getModules().get(1));
    // Server S comes before client C, and a client endpoint has an empty path, which gives "C ".
    assertEquals(List.of("S /s", "C "), endpoints.stream().map(e -> e.getPsiElement().getName() + " " + e.getPath()).collect(Collectors.toList()));
    assertEquals(3, model.getEndpoints(project).size());

    WebSocketEndpoint server = endpoints.get(0);
    PsiClass serverClass = server.getPsiElement();
    assertTrue(server instanceof WebSocketServerEndpoint && server.isPsiValid());
    assertEquals("a.D", server.getDecoders().iterator().next().getQualifiedName());
    // Missing.class names no class, so D is the only decoder kept.
    assertEquals(1, server.getDecoders().size());
    assertEquals("a.D", server.getEncoders().iterator().next().getQualifiedName());
    // The lookups return the same instance the model built, and the client lookup gives null for a
    // server class.
    assertSame(server, WebSocketCommonUtils.getServerEndpoint(serverClass));
    assertSame(server, WebSocketCommonUtils.getWebsocketEndpoint(serverClass));
    assertNull(WebSocketCommonUtils.getClientEndpoint(serverClass));
    assertSame(endpoints.get(1), WebSocketCommonUtils.getWebsocketEndpoint(endpoints.get(1).getPsiElement()));
    // T's whitespace-only path "  " comes back as the empty string.
    assertEquals("", model.getEndpoints(project.getModules().get(2)).get(0).getPath());
  }
}
