/*
 * Builds one server endpoint with seven @OnMessage methods plus helper classes and copies them all
 * under one module folder. It then runs IncorrectOnMessageMethodsInspection on every file and
 * compares the reported problems, each written as flagged text and message, with an expected list
 * in order.
 */
package com.intellij.websocket.highlighting;

import static com.intellij.websocket.resources.WebSocketInspectionBundle.message;
import static org.junit.Assert.assertEquals;

import com.intellij.openapi.project.Project;
import com.intellij.websocket.Fixture;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class IncorrectOnMessageMethodsInspectionTest {
  /**
   * The only decoder is a text decoder for Foo and the only encoder a binary encoder for Bar, so
   * coded and bytes draw no problem. Integer n passes as a path parameter although n is not in the
   * path.
   */
  private static final String ENDPOINT = "package a;\nimport javax.websocket.*;\nimport javax.websocket.server.*;\n"
    + "@ServerEndpoint(value = \"/e/{id}\", decoders = FooDecoder.class, encoders = {BarEncoder.class})\n"
    + "public class E {\n"
    + "  @OnMessage public void none() {}\n"
    + "  @OnMessage public void twice(String a, String b) {}\n"
    + "  @OnMessage public void unknown(Unknown u) {}\n"
    + "  @OnMessage public void path(java.io.Reader r, Session s, @PathParam(\"id\") Foo id, @PathParam(\"n\") Integer n) {}\n"
    + "  @OnMessage public Foo noEncoder(byte[] data) { return null; }\n"
    + "  @OnMessage public Bar coded(Foo foo) { return null; }\n"
    + "  @OnMessage public byte[] bytes(java.nio.ByteBuffer b, boolean last) { return null; }\n"
    + "}\n";
  private static final String[] SOURCES = {
    "a/Foo.java", "package a;\npublic class Foo {}\n",
    "a/Bar.java", "package a;\npublic class Bar {}\n",
    "a/FooDecoder.java", "package a;\nimport javax.websocket.*;\npublic abstract class FooDecoder implements Decoder.Text<Foo> {}\n",
    "a/BarEncoder.java", "package a;\nimport javax.websocket.*;\npublic abstract class BarEncoder implements Encoder.Binary<Bar> {}\n",
    // A javax.websocket.Endpoint subclass is checked with no decoders; a class that is no endpoint is not checked.
    "a/P.java", "package a;\npublic abstract class P extends javax.websocket.Endpoint {\n  @javax.websocket.OnMessage public void m(Foo f) {}\n}\n",
    "a/N.java", "package a;\npublic class N {\n  @javax.websocket.OnMessage public void m() {}\n}\n"};

  /**
   * The module folder name decides, through Fixture, whether the javax.websocket jar is added:
   * "ws" gets it and "plain" does not.
   */
  private static List<String> inspect(String module) throws Exception {
    List<String> files = new ArrayList<>(List.of(module + "/a/E.java", ENDPOINT));
    for (int i = 0; i < SOURCES.length; i += 2) {
      files.add(module + "/" + SOURCES[i]);
      files.add(SOURCES[i + 1]);
    }
    Project project = Fixture.open(files.toArray(new String[0]));
    return Fixture.inspect(project, IncorrectOnMessageMethodsInspection.class);
  }

  @Test
  public void reportsEachFaultOnItsElement() throws Exception {
    // twice yields one problem per String parameter, both with "text" as the argument. The last
    // Foo line comes from P, which has no decoder for Foo, and N adds nothing.
    assertEquals(List.of(
      "none: " + message("IncorrectOnMessageMethodsInspection.incorrect.on.message.no.parameter"),
      "String: " + message("IncorrectOnMessageMethodsInspection.incorrect.on.message.multiple.parameter.type", "text"),
      "String: " + message("IncorrectOnMessageMethodsInspection.incorrect.on.message.multiple.parameter.type", "text"),
      "Unknown: " + message("IncorrectOnMessageMethodsInspection.incorrect.on.message.parameter.type"),
      "@PathParam(\"id\") Foo id: " + message("IncorrectOnMessageMethodsInspection.incorrect.on.message.path.parameter.type"),
      "Foo: " + message("IncorrectOnMessageMethodsInspection.incorrect.on.message.return.type"),
      "Foo: " + message("IncorrectOnMessageMethodsInspection.incorrect.on.message.parameter.type")), inspect("ws"));
  }

  @Test
  public void nothingInAModuleWithoutTheLibrary() throws Exception {
    // Without the API jar, the base inspection skips every class, so even the faults in E go
    // unreported.
    assertEquals(List.of(), inspect("plain"));
  }
}
