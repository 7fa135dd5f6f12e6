// Stand-in for the host IDE's API: a list panel of a finder; a selection shows its right component, and an update reloads the panels below too.
package com.intellij.ui;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public abstract class FinderRecursivePanel<T> extends JPanel implements Disposable {
  private final Project myProject;
  private final FinderRecursivePanel<?> myParent;
  private final List<FinderRecursivePanel<?>> myChildren = new ArrayList<>();
  private final JList<T> myList = new JList<>();
  private JComponent myRightComponent;

  protected FinderRecursivePanel(Project project, FinderRecursivePanel<?> parent) {
    super(new BorderLayout());
    myProject = project;
    myParent = parent;
    if (parent != null) parent.myChildren.add(this);
    myList.setCellRenderer((list, value, index, selected, hasFocus) -> {
      SimpleColoredComponent component = new SimpleColoredComponent();
      doCustomizeCellRenderer(component, list, value, index, selected, hasFocus);
      return component;
    });
    myList.addListSelectionListener(e -> updateRightComponent());
    add(new JScrollPane(myList), BorderLayout.WEST);
  }

  protected FinderRecursivePanel(FinderRecursivePanel<?> parent) {
    this(parent.getProject(), parent);
  }

  protected abstract List<T> getListItems();

  protected abstract String getItemText(T t);

  /**
   * This stub never calls it; the real panel uses it to mark the items that open a further panel.
   */
  protected abstract boolean hasChildren(T t);

  protected Icon getItemIcon(T t) {
    return null;
  }

  protected void doCustomizeCellRenderer(SimpleColoredComponent comp, JList list, T value, int index, boolean selected, boolean hasFocus) {
    comp.setIcon(getItemIcon(value));
    comp.append(getItemText(value));
  }

  protected JComponent createRightComponent(T t) {
    return null;
  }

  /**
   * Gives null for every id in this stub, whereas the real panel answers data requests about its
   * selected item.
   */
  public Object getData(String dataId) {
    return null;
  }

  /** Fills the list; the host calls it once the panel is made. */
  public void initPanel() {
    updatePanel();
  }

  /** Reloads the list, keeping the selection, and the panels made with this one as their parent. */
  public void updatePanel() {
    T selected = getSelectedValue();
    myList.setListData(new Vector<>(getListItems()));
    if (selected != null) myList.setSelectedValue(selected, false);
    for (FinderRecursivePanel<?> child : new ArrayList<>(myChildren)) {
      child.updatePanel();
    }
  }

  private void updateRightComponent() {
    if (myRightComponent != null) remove(myRightComponent);
    T selected = getSelectedValue();
    myRightComponent = selected == null ? null : createRightComponent(selected);
    if (myRightComponent != null) add(myRightComponent, BorderLayout.CENTER);
    revalidate();
  }

  public T getSelectedValue() {
    return myList.getSelectedValue();
  }

  public FinderRecursivePanel<?> getParentPanel() {
    return myParent;
  }

  public Project getProject() {
    return myProject;
  }

  public JList<T> getList() {
    return myList;
  }

  public JComponent getRightComponent() {
    return myRightComponent;
  }

  @Override
  public void dispose() {
    if (myParent != null) myParent.myChildren.remove(this);
  }
}
