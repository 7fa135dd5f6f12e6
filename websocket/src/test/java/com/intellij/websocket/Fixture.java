package com.intellij.websocket;

import com.intellij.codeInspection.InspectionEngine;
import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.websocket.server.ServerEndpoint;

/** Opens a temporary project as the host does, with the plugin loaded from its plugin.xml. */
public final class Fixture {
  private Fixture() {
  }

  /** Writes the (path, text) pairs; a module whose name starts with "ws" also gets the javax.websocket API jar. */
  public static Project open(String... pathsAndTexts) throws Exception {
    Path dir = Files.createTempDirectory("project");
    // Location of the javax.websocket API on the test classpath; this file is what "ws" modules
    // get as api.jar.
    Path jar = Paths.get(ServerEndpoint.class.getProtectionDomain().getCodeSource().getLocation().toURI());
    // Arguments come in (path, text) pairs; an odd count fails on the last path with an index
    // error.
    for (int i = 0; i < pathsAndTexts.length; i += 2) {
      Path file = dir.resolve(pathsAndTexts[i]);
      Files.createDirectories(file.getParent());
      Files.writeString(file, pathsAndTexts[i + 1]);
      // The module is the first path segment, so every path needs a '/'; without one, substring(0,
      // -1) throws.
      Path module = dir.resolve(pathsAndTexts[i].substring(0, pathsAndTexts[i].indexOf('/')));
      // The existence check lets several files share one module, since Files.copy throws when the
      // target already exists.
      if (module.getFileName().toString().startsWith("ws") && !Files.exists(module.resolve("api.jar"))) Files.copy(jar, module.resolve("api.jar"));
    }
    Project project = Project.open(dir);
    project.loadPlugin();
    return project;
  }

  /** Each problem of the registered inspection of that class as "flagged text: message". */
  public static List<String> inspect(Project project, Class<? extends LocalInspectionTool> inspection) {
    List<String> problems = new ArrayList<>();
    for (Module module : project.getModules()) {
      for (PsiFile file : module.getFiles()) {
        // Only the first registered extension of the given class is run.
        for (ProblemDescriptor problem : InspectionEngine.inspect(project.getExtensions(inspection).get(0), file)) {
          problems.add(problem.getPsiElement().getText() + ": " + problem.getDescriptionTemplate());
        }
      }
    }
    return problems;
  }
}
