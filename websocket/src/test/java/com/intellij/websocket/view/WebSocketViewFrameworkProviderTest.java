/*
 * Drives the tool-window provider's project and module views without a display. Rows are read by
 * rendering each list cell, and toggles are fired by finding, by presentation text, the actions
 * that the module view adds to myActions. The tests check filtering, the row formats, toggle state
 * shared between views and held in WebSocketProjectComponent, the documentation pane, and cleanup
 * on dispose.
 */
package com.intellij.websocket.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.intellij.javaee.toolwindow.view.JavaeeViewFrameworkProvider;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.FinderRecursivePanel;
import com.intellij.websocket.Fixture;
import com.intellij.websocket.WebSocketProjectComponent;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.text.JTextComponent;

import org.junit.Test;

public class WebSocketViewFrameworkProviderTest {
  /**
   * Receives the module view's actions, and must be empty again once that view is disposed.
   */
  private final DefaultActionGroup myActions = new DefaultActionGroup();

  private List<String> rows(FinderRecursivePanel<?> view) {
    JList list = view.getList();
    List<String> rows = new ArrayList<>();
    // Each row is the text of the JLabel drawn by the view's own renderer, so the format checked
    // is what the list shows.
    for (int i = 0; i < list.getModel().getSize(); i++) {
      rows.add(((JLabel)list.getCellRenderer().getListCellRendererComponent(list, list.getModel().getElementAt(i), i, false, false)).getText());
    }
    return rows;
  }

  private void click(String text) {
    for (AnAction action : myActions.getChildren(null)) {
      AnActionEvent event = new AnActionEvent();
      action.update(event);
      // A fresh event is updated first so that the action fills in its presentation text. If no
      // action matches, nothing happens and the next assertion fails instead.
      if (text.equals(event.getPresentation().getText())) {
        action.actionPerformed(event);
        return;
      }
    }
  }

  /**
   * An empty column that serves only as a parent, so that the provider views sit under a root.
   */
  private static FinderRecursivePanel<Object> column(Project project, FinderRecursivePanel<?> parent) {
    return new FinderRecursivePanel<Object>(project, parent) {
      protected List<Object> getListItems() {
        return List.of();
      }

      protected String getItemText(Object o) {
        return "";
      }

      protected boolean hasChildren(Object o) {
        return true;
      }
    };
  }

  @Test
  public void aToggleInANestedViewRefreshesEveryViewFromTheRoot() throws Exception {
    System.setProperty("java.awt.headless", "true");
    Project project = Fixture.open(
      "ws/a/S.java", "package a;\n@javax.websocket.server.ServerEndpoint(\"/s\")\npublic class S {}\n",
      "ws/a/C.java", "package a;\n@javax.websocket.ClientEndpoint\npublic class C {}\n");
    JavaeeViewFrameworkProvider provider = project.getExtensions(JavaeeViewFrameworkProvider.class).get(0);
    FinderRecursivePanel<Object> root = column(project, null);
    FinderRecursivePanel<?> projectView = (FinderRecursivePanel<?>)provider.createProjectView(root, project, new DefaultActionGroup());
    FinderRecursivePanel<?> moduleView = (FinderRecursivePanel<?>)provider.createModuleView(column(project, root), project.getModules().get(0), myActions);
    // Only root is initialised, and the assertions below show both child views filled and
    // refreshed through it.
    root.initPanel();
    // The toggle comes from the module view, yet the project view hides S too.
    click("@ServerEndpoint");
    assertEquals(List.of("C @ClientEndpoint "), rows(moduleView));
    assertEquals(List.of("C @ClientEndpoint "), rows(projectView));
  }

  @Test
  public void showsTheEndpointsWithTheirToggles() throws Exception {
    System.setProperty("java.awt.headless", "true");
    Project project = Fixture.open(
      "ws/a/S.java", "package a;\n/** Serves b. */\n@javax.websocket.server.ServerEndpoint(\"/b\")\npublic class S {}\n",
      "ws/a/T.java", "package a;\n@javax.websocket.server.ServerEndpoint(\"/a\")\npublic class T {}\n",
      "ws/a/C.java", "package a;\n@javax.websocket.ClientEndpoint\npublic class C {}\n",
      "plain/a/U.java", "package a;\n@javax.websocket.server.ServerEndpoint(\"/u\")\npublic class U {}\n");
    JavaeeViewFrameworkProvider provider = project.getExtensions(JavaeeViewFrameworkProvider.class).get(0);
    // Index 1 is the ws module and index 0 is the plain one.
    assertTrue(provider.isAvailable(project.getModules().get(1)));
    assertFalse(provider.isAvailable(project.getModules().get(0)));

    FinderRecursivePanel<?> view = (FinderRecursivePanel<?>)provider.createModuleView(column(project, null), project.getModules().get(1), myActions);
    view.initPanel();
    // Client rows come first. Server rows are sorted by path, so /a (T) comes before /b (S) even
    // though S is declared first.
    assertEquals(List.of("C @ClientEndpoint ", "\"/a\" (T) @ServerEndpoint ", "\"/b\" (S) @ServerEndpoint "), rows(view));
    click("Resources/Classes View");
    assertEquals(List.of("C @ClientEndpoint ", "T (\"/a\") @ServerEndpoint ", "S (\"/b\") @ServerEndpoint "), rows(view));
    click("@ServerEndpoint");
    assertEquals(List.of("C @ClientEndpoint "), rows(view));
    click("@ClientEndpoint");
    click("@ServerEndpoint");
    assertEquals(List.of("T (\"/a\") @ServerEndpoint ", "S (\"/b\") @ServerEndpoint "), rows(view));
    // Hiding client endpoints is stored in the project component's state.
    assertFalse(WebSocketProjectComponent.getInstance(project).getState().client);

    // Row 1 is S, whose qualified name and Javadoc fill the right pane.
    view.getList().setSelectedIndex(1);
    JTextComponent documentation = (JTextComponent)view.getRightComponent();
    assertEquals("a.S\nServes b.", documentation.getText());
    assertEquals("S", ((com.intellij.psi.PsiClass)view.getData("Navigatable")).getName());
    Disposer.dispose(view);
    // Disposing removes the view's actions from the group and clears the documentation pane.
    assertEquals(0, myActions.getChildren(null).length);
    assertEquals("", documentation.getText());
  }
}
