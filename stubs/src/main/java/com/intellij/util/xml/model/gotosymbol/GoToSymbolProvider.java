// Stand-in for the host IDE's API: contributes names and items to Go to Symbol from the modules it accepts.
package com.intellij.util.xml.model.gotosymbol;

import com.intellij.navigation.NavigationItem;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Icon;

public abstract class GoToSymbolProvider {
  protected abstract void addNames(Module module, Set<String> result);

  protected abstract void addItems(Module module, String name, List<NavigationItem> result);

  protected abstract boolean acceptModule(Module module);

  public String[] getNames(Project project, boolean includeNonProjectItems) {
    Set<String> result = new LinkedHashSet<>();
    for (Module module : project.getModules()) {
      if (acceptModule(module)) addNames(module, result);
    }
    return result.toArray(new String[0]);
  }

  public NavigationItem[] getItemsByName(String name, String pattern, Project project, boolean includeNonProjectItems) {
    List<NavigationItem> result = new ArrayList<>();
    for (Module module : project.getModules()) {
      if (acceptModule(module)) addItems(module, name, result);
    }
    return result.toArray(new NavigationItem[0]);
  }

  /** Icons are blank here, so the item keeps none. */
  protected static NavigationItem createNavigationItem(PsiElement element, String text, Icon icon) {
    return new BaseNavigationItem(element, text);
  }

  public static class BaseNavigationItem implements NavigationItem {
    private final PsiElement myElement;
    private final String myText;

    BaseNavigationItem(PsiElement element, String text) {
      myElement = element;
      myText = text;
    }

    @Override
    public String getName() {
      return myText;
    }

    @Override
    public PsiElement getNavigationElement() {
      return myElement.getNavigationElement();
    }

    @Override
    public boolean equals(Object o) {
      return o instanceof BaseNavigationItem && ((BaseNavigationItem)o).myElement.equals(myElement) && ((BaseNavigationItem)o).myText.equals(myText);
    }

    @Override
    public int hashCode() {
      return myElement.hashCode();
    }
  }
}
