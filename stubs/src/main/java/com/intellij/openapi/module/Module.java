// Stand-in for the host IDE's API: a module, its .java files parsed and attributed by the JDK compiler with its .jar files on the class path.
package com.intellij.openapi.module;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiFile;
import com.sun.source.tree.ClassTree;
import com.sun.source.tree.CompilationUnitTree;
import com.sun.source.util.JavacTask;
import com.sun.source.util.TreePath;
import com.sun.source.util.Trees;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;
import javax.tools.JavaCompiler;
import javax.tools.StandardJavaFileManager;
import javax.tools.StandardLocation;
import javax.tools.ToolProvider;

public class Module {
  private final Project myProject;
  private final String myName;
  private final List<Path> myLibraries;
  private final Trees myTrees;
  private final Elements myElements;
  private final Types myTypes;
  private final Map<CompilationUnitTree, PsiFile> myFiles = new LinkedHashMap<>();
  private final Map<TypeElement, PsiClass> myCompiledClasses = new HashMap<>();
  private final Map<Class<?>, Object> myServices = new HashMap<>();

  public Module(Project project, Path dir) throws IOException {
    myProject = project;
    myName = dir.getFileName().toString();
    List<Path> files;
    try (Stream<Path> walk = Files.walk(dir)) {
      files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
    }
    List<Path> sources = files.stream().filter(p -> p.toString().endsWith(".java")).collect(Collectors.toList());
    myLibraries = files.stream().filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList());

    JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
    StandardJavaFileManager fileManager = compiler.getStandardFileManager(null, null, StandardCharsets.UTF_8);
    fileManager.setLocationFromPaths(StandardLocation.CLASS_PATH, myLibraries);
    // Errors in the user's code are no reason to fail: the trees are attributed as far as they can be.
    JavacTask task = (JavacTask)compiler.getTask(null, fileManager, diagnostic -> { }, List.of("-proc:none"), null,
                                                 fileManager.getJavaFileObjectsFromPaths(sources));
    // The compiler refuses to run on no sources; the libraries are still looked up through it.
    Iterable<? extends CompilationUnitTree> units = List.of();
    if (!sources.isEmpty()) {
      units = task.parse();
      task.analyze();
    }
    myTrees = Trees.instance(task);
    myElements = task.getElements();
    myTypes = task.getTypes();
    for (CompilationUnitTree unit : units) {
      Path path = Paths.get(unit.getSourceFile().toUri());
      myFiles.put(unit, new PsiFile(this, unit, path, Files.readString(path)));
    }
  }

  /** The class of that qualified name among this module's sources, its libraries and the JDK, or null. */
  public PsiClass findClass(String qualifiedName) {
    TypeElement element = myElements.getTypeElement(qualifiedName);
    return element == null ? null : getPsiClass(element);
  }

  public PsiClass getPsiClass(TypeElement element) {
    ClassTree tree = myTrees.getTree(element);
    TreePath path = tree == null ? null : myTrees.getPath(element);
    PsiFile file = path == null ? null : myFiles.get(path.getCompilationUnit());
    if (file != null) return (PsiClass)file.wrap(tree);
    return myCompiledClasses.computeIfAbsent(element, e -> new PsiClass(this, e));
  }

  /** The module service of that class, created on the first call; null when the plugin registers none. */
  public <T> T getService(Class<T> serviceClass) {
    if (!myProject.isModuleService(serviceClass)) return null;
    return serviceClass.cast(myServices.computeIfAbsent(serviceClass, c -> Project.newInstance(c, this)));
  }

  public Project getProject() {
    return myProject;
  }

  public String getName() {
    return myName;
  }

  /**
   * Always false in this stub, while a module of the platform reports true once it has been
   * disposed.
   */
  public boolean isDisposed() {
    return false;
  }

  public List<PsiFile> getFiles() {
    return new ArrayList<>(myFiles.values());
  }

  public List<Path> getLibraries() {
    return myLibraries;
  }

  public Trees getTrees() {
    return myTrees;
  }

  public Elements getElements() {
    return myElements;
  }

  public Types getTypes() {
    return myTypes;
  }

  @Override
  public String toString() {
    return myName;
  }
}
