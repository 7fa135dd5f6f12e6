/*
 * Opens the project named by the first argument into the shared static project field, loads the
 * plugin into it, then runs the command named by the second argument and prints what it finds to
 * standard output. Each command asks the project for the plugin's extensions of one type and hands
 * them the project's files, modules or PSI. Inspections run per file, view builds and drives Swing
 * panels, refs and rename share the references found in literals, and frameworks checks library
 * types against each module. Positions in the output come from where, as a path relative to the
 * project base with a one-based line and column.
 */
package example;

import com.intellij.codeInsight.daemon.ImplicitUsageProvider;
import com.intellij.codeInspection.InspectionEngine;
import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.framework.library.DownloadableLibraryType;
import com.intellij.framework.library.LibraryBasedFrameworkType;
import com.intellij.ide.fileTemplates.FileTemplateGroupDescriptorFactory;
import com.intellij.javaee.toolwindow.view.JavaeeViewFrameworkProvider;
import com.intellij.navigation.NavigationItem;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiLiteralExpression;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiReference;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.ui.FinderRecursivePanel;
import com.intellij.util.xml.model.gotosymbol.GoToSymbolProvider;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.text.JTextComponent;

/**
 * Does the host's part for the plugin: opens a folder as a project (each subfolder a module),
 * loads the plugin from its plugin.xml and runs one command.
 */
public class Main {
  /**
   * Set once in main before the command runs; every helper reads it, so none of them works until
   * main has opened the project.
   */
  private static Project project;

  public static void main(String[] args) throws Exception {
    // Set before any Swing panel or list is created, because AWT reads this property when it
    // starts, and view builds Swing components with no display.
    System.setProperty("java.awt.headless", "true");
    // Fewer than two arguments print the usage and exit with status 2 before any project is
    // opened.
    if (args.length < 2) {
      System.err.println("usage: <project-dir> inspect | view [--toggle TEXT]... [--select N] | goto PREFIX | refs"
                         + " | rename NAME NEW | usages | frameworks");
      System.exit(2);
    }
    // A relative project directory is resolved against the working directory, so paths later
    // relativized against the base path stay consistent.
    project = Project.open(Paths.get(args[0]).toAbsolutePath());
    // Must come before the switch, because every command reads extensions that only the loaded
    // plugin registers.
    project.loadPlugin();
    switch (args[1]) {
      case "inspect" -> inspect();
      // The options are the arguments after the command; "dir view --toggle X --select 0" gives
      // [--toggle, X, --select, 0].
      case "view" -> view(Arrays.asList(args).subList(2, args.length));
      case "goto" -> gotoSymbol(args[2]);
      case "refs" -> refs();
      case "rename" -> rename(args[2], args[3]);
      case "usages" -> usages();
      case "frameworks" -> frameworks();
      default -> throw new IllegalArgumentException("unknown command " + args[1]);
    }
  }

  /**
   * A fresh list each call: each module's files in module order, then in the order the module
   * lists them.
   */
  private static List<PsiFile> files() {
    List<PsiFile> files = new ArrayList<>();
    project.getModules().forEach(m -> files.addAll(m.getFiles()));
    return files;
  }

  /** file:line:column of the element's start. */
  private static String where(PsiElement element) {
    String text = element.getContainingFile().getText();
    int offset = element.getTextOffset();
    int line = 1;
    int lineStart = 0;
    for (int i = 0; i < offset; i++) {
      if (text.charAt(i) == '\n') {
        line++;
        lineStart = i + 1;
      }
    }
    return project.getBasePath().relativize(element.getContainingFile().getPath()) + ":" + line + ":" + (offset - lineStart + 1);
  }

  /**
   * Output is grouped by file, then by tool, with the flagged element's text in brackets at the
   * end.
   */
  private static void inspect() {
    for (PsiFile file : files()) {
      for (LocalInspectionTool tool : project.getExtensions(LocalInspectionTool.class)) {
        for (ProblemDescriptor problem : InspectionEngine.inspect(tool, file)) {
          System.out.println(where(problem.getPsiElement()) + " " + tool.getShortName() + ": " + problem.getDescriptionTemplate()
                             + " [" + problem.getPsiElement().getText() + "]");
        }
      }
    }
  }

  /** The Java EE tool window: a column of modules, and beside it each framework's project view and module views. */
  private static void view(List<String> options) {
    // One action group is handed to every provider's views; the --toggle options later look up
    // actions in it by their text.
    DefaultActionGroup actions = new DefaultActionGroup();
    // The left column lists every module, and hasChildren is true for each, so any selected module
    // can open the providers' views beside it.
    FinderRecursivePanel<Module> modules = new FinderRecursivePanel<Module>(project, null) {
      @Override
      protected List<Module> getListItems() {
        return project.getModules();
      }

      @Override
      protected String getItemText(Module module) {
        return module.getName();
      }

      @Override
      protected boolean hasChildren(Module module) {
        return true;
      }
    };
    // Insertion order keeps the printout in the order the views were created; the keys repeat
    // across providers, so a later provider's view replaces an earlier one under the same key.
    Map<String, FinderRecursivePanel<?>> views = new LinkedHashMap<>();
    for (JavaeeViewFrameworkProvider provider : project.getExtensions(JavaeeViewFrameworkProvider.class)) {
      views.put("project", (FinderRecursivePanel<?>)provider.createProjectView(modules, project, actions));
      for (Module module : project.getModules()) {
        if (provider.isAvailable(module)) {
          System.out.println("available for module " + module.getName());
          views.put("module " + module.getName(), (FinderRecursivePanel<?>)provider.createModuleView(modules, module, actions));
        }
      }
    }
    // Every panel is initialized before any action is clicked, and the rows are printed only after
    // the clicks, so the printout shows the toggled state.
    views.values().forEach(FinderRecursivePanel::initPanel);
    // Options are read in pairs, so "--toggle A --toggle B" clicks A and then B, while a pair such
    // as "--select 1" is skipped here.
    for (int i = 0; i < options.size(); i += 2) {
      if (options.get(i).equals("--toggle")) click(actions, options.get(i + 1));
    }
    views.forEach((name, view) -> {
      System.out.println(name + " view:");
      JList list = view.getList();
      for (int row = 0; row < list.getModel().getSize(); row++) {
        Object value = list.getModel().getElementAt(row);
        // Each row is drawn by the list's own cell renderer, so the printed text is what the
        // renderer shows, not the item's toString.
        System.out.println("  " + row + ": " + ((JLabel)list.getCellRenderer().getListCellRendererComponent(list, value, row, false, false)).getText());
      }
    });
    int select = options.indexOf("--select");
    // A non-empty map always holds the "project" key, since each provider puts its project view
    // before any module view.
    if (select >= 0 && !views.isEmpty()) {
      FinderRecursivePanel<?> view = views.get("project");
      view.getList().setSelectedIndex(Integer.parseInt(options.get(select + 1)));
      System.out.println("documentation:\n" + ((JTextComponent)view.getRightComponent()).getText());
      System.out.println("navigates to " + where((PsiElement)view.getData("Navigatable")));
    }
  }

  /**
   * update must run before the text is read, because it fills the event's presentation; the first
   * action with matching text is performed, and no match throws.
   */
  private static void click(DefaultActionGroup actions, String text) {
    for (AnAction action : actions.getChildren(null)) {
      AnActionEvent event = new AnActionEvent();
      action.update(event);
      if (text.equals(event.getPresentation().getText())) {
        action.actionPerformed(event);
        System.out.println("clicked " + text);
        return;
      }
    }
    throw new IllegalArgumentException("no action " + text);
  }

  /**
   * Prints each provider's full name list, then the items it gives for the prefix, which is passed
   * both as the name and as the pattern.
   */
  private static void gotoSymbol(String prefix) {
    for (GoToSymbolProvider provider : project.getExtensions(GoToSymbolProvider.class)) {
      System.out.println("names: " + Arrays.toString(provider.getNames(project, false)));
      for (NavigationItem item : provider.getItemsByName(prefix, prefix, project, false)) {
        System.out.println("item " + item.getName() + " at " + where(item.getNavigationElement()));
      }
    }
  }

  /**
   * Only references that sit on literal expressions are gathered, file by file in the order files
   * returns them; refs and rename both start from this list.
   */
  private static List<PsiReference> references() {
    List<PsiReference> references = new ArrayList<>();
    for (PsiFile file : files()) {
      for (PsiLiteralExpression literal : PsiTreeUtil.findChildrenOfType(file, PsiLiteralExpression.class)) {
        references.addAll(Arrays.asList(literal.getReferences()));
      }
    }
    return references;
  }

  private static void refs() {
    for (PsiReference reference : references()) {
      PsiElement target = reference.resolve();
      List<String> variants = new ArrayList<>();
      for (Object variant : reference.getVariants()) variants.add(variant.toString());
      // The printed name is the reference's range cut out of its element's text, so for element
      // text "\"foo\"" with range 1 to 4 it is foo.
      System.out.println(where(reference.getElement()) + " '" + reference.getRangeInElement().substring(reference.getElement().getText())
                         + "'" + (reference.isSoft() ? " (soft)" : "") + " -> " + (target == null ? "unresolved" : target.getText() + " at " + where(target)) + ", variants " + variants);
    }
  }

  /** The host's rename: the target is what a reference to the placeholder NAME resolves to; every reference to it is found, then takes the new name. */
  private static void rename(String name, String newName) {
    // References are gathered once, before any rename edits the text, and both the target search
    // and the usage search run over this same list.
    List<PsiReference> references = references();
    // The target comes from the first reference whose ranged text equals name and that resolves; a
    // name with no such reference throws.
    PsiElement target = references.stream()
      .filter(r -> r.getRangeInElement().substring(r.getElement().getText()).equals(name) && r.resolve() != null)
      .map(PsiReference::resolve).findFirst().orElseThrow(() -> new IllegalArgumentException("no placeholder " + name));
    // Matching by equals on the resolved target, so the placeholder reference itself is among the
    // usages and gets renamed too.
    List<PsiReference> usages = references.stream().filter(r -> target.equals(r.resolve())).collect(Collectors.toList());
    // Insertion order with no duplicates: a file touched by several references is printed once, at
    // the place of its first change.
    Set<PsiFile> changed = new LinkedHashSet<>();
    for (PsiReference reference : usages) {
      reference.handleElementRename(newName);
      changed.add(reference.getElement().getContainingFile());
    }
    for (PsiFile file : changed) {
      System.out.println("--- " + project.getBasePath().relativize(file.getPath()) + "\n" + file.getText());
    }
  }

  /**
   * Only method declarations are asked about; the position printed is that of the method's name.
   */
  private static void usages() {
    for (ImplicitUsageProvider provider : project.getExtensions(ImplicitUsageProvider.class)) {
      for (PsiFile file : files()) {
        for (PsiMethod method : PsiTreeUtil.findChildrenOfType(file, PsiMethod.class)) {
          if (provider.isImplicitUsage(method)) System.out.println(where(method.getNameIdentifier()) + " " + method.getName() + " is used implicitly");
        }
      }
    }
  }

  /**
   * Each framework names a library type class, and the extensions registered for that class are
   * checked for versions and detected in each module in turn; the file template groups are printed
   * after all frameworks.
   */
  private static void frameworks() throws Exception {
    for (LibraryBasedFrameworkType framework : project.getExtensions(LibraryBasedFrameworkType.class)) {
      System.out.println("framework " + framework.getId() + ": " + framework.getPresentableName()
                         + (framework.getParentGroup() == null ? "" : " in group " + framework.getParentGroup().getPresentableName()));
      for (DownloadableLibraryType library : project.getExtensions(framework.getLibraryTypeClass())) {
        System.out.println("  library " + library.getLibraryCategoryName() + ", versions " + library.getVersions());
        for (Module module : project.getModules()) {
          if (library.detect(module.getLibraries())) System.out.println("  detected in module " + module.getName());
        }
      }
    }
    for (FileTemplateGroupDescriptorFactory factory : project.getExtensions(FileTemplateGroupDescriptorFactory.class)) {
      System.out.println("file template group " + factory.getFileTemplatesDescriptor().getTitle());
    }
  }
}
