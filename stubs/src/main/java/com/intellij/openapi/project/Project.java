// Stand-in for the host IDE's API: a project opened from a folder whose subfolders are its modules, with the plugin loaded from META-INF/plugin.xml.
package com.intellij.openapi.project;

import com.intellij.codeInsight.documentation.DocumentationManager;
import com.intellij.jam.JamService;
import com.intellij.openapi.module.Module;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiReferenceContributor;
import com.intellij.psi.PsiReferenceRegistrar;
import com.intellij.semantic.SemContributor;
import com.intellij.semantic.SemRegistrar;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The platform's Project is an interface backed by the IDE, while this class opens a folder
 * itself, makes each subfolder a module and reads plugin.xml on its own.
 */
public class Project {
  private final Path myBasePath;
  private final List<Module> myModules = new ArrayList<>();
  private final Map<Class<?>, Object> myServices = new HashMap<>();
  private final Set<Class<?>> myModuleServices = new HashSet<>();
  private final List<Object> myExtensions = new ArrayList<>();

  private Project(Path basePath) {
    myBasePath = basePath;
    for (Class<?> service : List.of(JavaPsiFacade.class, JamService.class, SemRegistrar.class, PsiReferenceRegistrar.class, DocumentationManager.class)) {
      myServices.put(service, null);
    }
  }

  /** Each subfolder of dir is a module; its sources are parsed and attributed now. */
  public static Project open(Path dir) throws IOException {
    Project project = new Project(dir);
    try (Stream<Path> children = Files.list(dir)) {
      for (Path child : children.filter(Files::isDirectory).sorted().collect(Collectors.toList())) {
        project.myModules.add(new Module(project, child));
      }
    }
    return project;
  }

  /** Creates every extension that the plugin.xml on the class path names and registers its services. */
  public void loadPlugin() throws Exception {
    URL url = Project.class.getClassLoader().getResource("META-INF/plugin.xml");
    if (url == null) throw new IllegalStateException("META-INF/plugin.xml is not on the class path");
    org.w3c.dom.Document document;
    try (InputStream in = url.openStream()) {
      document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
    }
    Node extensions = document.getElementsByTagName("extensions").item(0);
    for (Node node = extensions.getFirstChild(); node != null; node = node.getNextSibling()) {
      if (!(node instanceof Element)) continue;
      Element tag = (Element)node;
      String service = tag.getAttribute("serviceImplementation");
      if (!service.isEmpty()) {
        Class<?> serviceClass = Class.forName(service);
        if (tag.getTagName().equals("moduleService")) myModuleServices.add(serviceClass);
        else myServices.put(serviceClass, null);
        continue;
      }
      String implementation = tag.hasAttribute("implementation") ? tag.getAttribute("implementation") : tag.getAttribute("implementationClass");
      Object extension = newInstance(Class.forName(implementation), null);
      myExtensions.add(extension);
      if (extension instanceof SemContributor) ((SemContributor)extension).registerSemProviders(getService(SemRegistrar.class));
      if (extension instanceof PsiReferenceContributor) {
        ((PsiReferenceContributor)extension).registerReferenceProviders(getService(PsiReferenceRegistrar.class));
      }
    }
  }

  /** Creates an object through its constructor taking owner (a project or module), or through the one taking nothing. */
  public static <T> T newInstance(Class<T> aClass, Object owner) {
    try {
      for (Constructor<?> constructor : aClass.getDeclaredConstructors()) {
        if (owner != null && constructor.getParameterCount() == 1 && constructor.getParameterTypes()[0].isInstance(owner)) {
          constructor.setAccessible(true);
          return aClass.cast(constructor.newInstance(owner));
        }
      }
      Constructor<T> constructor = aClass.getDeclaredConstructor();
      constructor.setAccessible(true);
      return constructor.newInstance();
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot create " + aClass.getName(), e);
    }
  }

  /** The project service of that class, created on the first call; null when nothing registers it. */
  public <T> T getService(Class<T> serviceClass) {
    if (!myServices.containsKey(serviceClass)) return null;
    Object service = myServices.get(serviceClass);
    if (service == null) {
      service = newInstance(serviceClass, this);
      myServices.put(serviceClass, service);
    }
    return serviceClass.cast(service);
  }

  public boolean isModuleService(Class<?> serviceClass) {
    return myModuleServices.contains(serviceClass);
  }

  /** The loaded extensions that are instances of that type, in plugin.xml order. */
  public <T> List<T> getExtensions(Class<T> type) {
    return myExtensions.stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
  }

  /**
   * The platform lists modules as an array through ModuleManager, while this stub keeps the list
   * in the project itself.
   */
  public List<Module> getModules() {
    return myModules;
  }

  /**
   * This stub returns a Path, whereas the platform's getBasePath returns a String that may be
   * null.
   */
  public Path getBasePath() {
    return myBasePath;
  }
}
