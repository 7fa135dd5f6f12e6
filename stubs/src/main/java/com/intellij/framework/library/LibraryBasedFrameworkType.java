// Stand-in for the host IDE's API: a framework that a library type stands for.
package com.intellij.framework.library;

import com.intellij.framework.FrameworkGroup;

public abstract class LibraryBasedFrameworkType {
  private final String myId;
  private final Class<? extends DownloadableLibraryType> myLibraryTypeClass;

  protected LibraryBasedFrameworkType(String id, Class<? extends DownloadableLibraryType> libraryTypeClass) {
    myId = id;
    myLibraryTypeClass = libraryTypeClass;
  }

  public String getId() {
    return myId;
  }

  public abstract String getPresentableName();

  public FrameworkGroup<?> getParentGroup() {
    return null;
  }

  public Class<? extends DownloadableLibraryType> getLibraryTypeClass() {
    return myLibraryTypeClass;
  }
}
