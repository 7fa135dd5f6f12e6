// Stand-in for the host IDE's API: a library type whose versions come from bundled XML and which is detected by class names in jars.
package com.intellij.framework.library;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarFile;

import javax.swing.Icon;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;

public abstract class DownloadableLibraryType {
  private final String myLibraryCategoryName;
  private final URL[] myLocalUrls;

  /**
   * libraryTypeId, groupId and icon are dropped here; IntelliJ keeps them.
   */
  public DownloadableLibraryType(String libraryCategoryName, String libraryTypeId, String groupId, Icon icon, URL... localUrls) {
    myLibraryCategoryName = libraryCategoryName;
    myLocalUrls = localUrls;
  }

  public abstract String[] getDetectionClassNames();

  public String getLibraryCategoryName() {
    return myLibraryCategoryName;
  }

  /** The version names that the bundled version lists hold, in order. */
  public List<String> getVersions() throws Exception {
    List<String> versions = new ArrayList<>();
    for (URL url : myLocalUrls) {
      try (InputStream in = url.openStream()) {
        NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("version");
        for (int i = 0; i < nodes.getLength(); i++) {
          versions.add(((org.w3c.dom.Element)nodes.item(i)).getAttribute("name"));
        }
      }
    }
    return versions;
  }

  /** Whether one of the jars holds a class that getDetectionClassNames names. */
  public boolean detect(List<Path> classesRoots) throws IOException {
    for (Path root : classesRoots) {
      try (JarFile jar = new JarFile(root.toFile())) {
        for (String className : getDetectionClassNames()) {
          if (jar.getEntry(className.replace('.', '/') + ".class") != null) return true;
        }
      }
    }
    return false;
  }
}
