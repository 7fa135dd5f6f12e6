/*
 * Runs the server-endpoint inspection over a two-file project and checks that it reports
 * duplicated lifecycle annotations, @OnMessage handlers that share a message kind, and a lifecycle
 * annotation on an Endpoint subclass. Fixture.open builds the project from path and source pairs,
 * and Fixture.inspect returns each problem as "method: message". The expected messages come from
 * the same bundle keys, so a wording change in the bundle needs no change here.
 */
package com.intellij.websocket.highlighting;

import static com.intellij.websocket.resources.WebSocketInspectionBundle.message;
import static org.junit.Assert.assertEquals;

import com.intellij.websocket.Fixture;

import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class ServerEndpointInconsistencyInspectionTest {
  @Test
  public void reportsDuplicateHandlersAndLifecycleMethods() throws Exception {
    // In E, open and openToo both carry @OnOpen, text(String) and number(int) count as the same
    // kind, and pong and pongToo both take PongMessage, while binary and error stand alone. The
    // nested class repeats @OnClose, and P, which extends Endpoint, is expected to be flagged for
    // its single @OnClose.
    List<String> problems = Fixture.inspect(Fixture.open(
      "ws/a/E.java", "package a;\nimport javax.websocket.*;\n@javax.websocket.server.ServerEndpoint(\"/e\")\npublic class E {\n"
                     + "  @OnOpen public void open() {}\n"
                     + "  @OnOpen @OnClose public void openToo() {}\n"
                     + "  @OnMessage public void text(String s, Session session) {}\n"
                     + "  @OnMessage public void number(int i) {}\n"
                     + "  @OnMessage public void binary(byte[] b) {}\n"
                     + "  @OnMessage public void pong(PongMessage p) {}\n"
                     + "  @OnMessage public void pongToo(PongMessage p) {}\n"
                     + "  @OnError public void error(Throwable t) {}\n"
                     + "  @ClientEndpoint public static class Nested {\n"
                     + "    @OnClose public void closed() {}\n"
                     + "    @OnClose public void closedToo() {}\n"
                     + "  }\n"
                     + "}\n",
      "ws/a/P.java", "package a;\nimport javax.websocket.*;\npublic abstract class P extends Endpoint {\n"
                     + "  @OnClose public void closed() {}\n"
                     + "}\n"), ServerEndpointInconsistencyInspection.class);
    String text = message("ServerEndpointInconsistencyInspection.multiple.on.message.method.declarations", "text");
    String pong = message("ServerEndpointInconsistencyInspection.multiple.on.message.method.declarations", "pong");
    String open = message("ServerEndpointInconsistencyInspection.multiple.method.declarations", "@OnOpen");
    String close = message("ServerEndpointInconsistencyInspection.multiple.method.declarations", "@OnClose");
    // Handlers of one kind come in no fixed order.
    assertEquals(new HashSet<>(List.of("text: " + text, "number: " + text, "pong: " + pong, "pongToo: " + pong, "open: " + open, "openToo: " + open,
                         "closed: " + close, "closedToo: " + close,
                         "closed: " + message("ServerEndpointInconsistencyInspection.methods.are.not.allowed", "@OnClose", "javax.websocket.Endpoint"))),
                 new HashSet<>(problems));
    // The set comparison hides repeats, so this count of nine shows that no problem was reported
    // twice.
    assertEquals(9, problems.size());
  }
}
