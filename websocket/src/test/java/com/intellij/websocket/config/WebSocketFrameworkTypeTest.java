/*
 * Opens a project with a ws module, which the fixture gives the javax.websocket API jar, and a
 * plain module without it. It then checks the framework type's id, name and Java EE parent group.
 * It also checks the versions its library type offers and that the library type detects the jar in
 * one module but not in the other.
 */
package com.intellij.websocket.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.intellij.framework.library.LibraryBasedFrameworkType;
import com.intellij.openapi.project.Project;
import com.intellij.websocket.Fixture;

import java.util.List;

import org.junit.Test;

public class WebSocketFrameworkTypeTest {
  @Test
  public void frameworkUnderJavaEeWithItsLibraryVersionsAndDetection() throws Exception {
    Project project = Fixture.open("ws/A.java", "class A {}\n", "plain/A.java", "class A {}\n");
    LibraryBasedFrameworkType framework = project.getExtensions(LibraryBasedFrameworkType.class).get(0);
    assertEquals("WebSocket", framework.getId());
    assertEquals("WebSocket", framework.getPresentableName());
    assertEquals("javaee", framework.getParentGroup().getId());
    WebSocketLibraryType library = (WebSocketLibraryType)project.getExtensions(framework.getLibraryTypeClass()).get(0);
    assertEquals(List.of("1.0", "1.1"), library.getVersions());
    // These two asserts expect the ws module at index 1 and plain at index 0, so they depend on
    // the order getModules returns.
    assertTrue(library.detect(project.getModules().get(1).getLibraries()));
    assertFalse(library.detect(project.getModules().get(0).getLibraries()));
  }
}
