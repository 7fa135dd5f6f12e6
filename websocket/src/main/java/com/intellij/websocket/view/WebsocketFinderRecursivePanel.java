/*
 * Lists the WebSocket endpoints of one module as a flat finder column, or of the whole project
 * when no module is given. The right side shows documentation for the selected endpoint's class.
 * Endpoints come from the JAM model, pass through the view provider's filter and are sorted by
 * path. Construction adds three view actions to a shared action group, and dispose takes the same
 * three out again. Cell text and the show flags read the project's WebSocket view settings on each
 * call, defaulting to true when no state is stored.
 */
package com.intellij.websocket.view;

import com.intellij.codeInsight.documentation.DocumentationComponent;
import com.intellij.codeInsight.documentation.DocumentationManager;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.ui.FinderRecursivePanel;
import com.intellij.ui.SimpleColoredComponent;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.websocket.WebSocketProjectComponent;
import com.intellij.websocket.jam.WebSocketEndpoint;
import com.intellij.websocket.jam.WebSocketJamModel;
import com.intellij.websocket.view.actions.CheckWebsocketTypeAction;
import com.intellij.websocket.view.actions.ShowResourcesAction;

import icons.WebSocketIcons;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JList;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WebsocketFinderRecursivePanel extends FinderRecursivePanel<WebSocketEndpoint> {

  private final Module myModule;
  private final DefaultActionGroup myActions;
  /**
   * The three action fields are kept so dispose can remove exactly these instances from the shared
   * group.
   */
  private ShowResourcesAction myShowResourcesAction;
	private CheckWebsocketTypeAction.Server myShowServerAction;
	private CheckWebsocketTypeAction.Client myShowClientAction;

  public WebsocketFinderRecursivePanel(@NotNull FinderRecursivePanel parent, @Nullable Module module, DefaultActionGroup actions) {
    super(parent);
    myModule = module;
    myActions = actions;
    initAdditionalActions(actions);
  }
  
  private void initAdditionalActions(final DefaultActionGroup actions) {
    myShowResourcesAction = new ShowResourcesAction(this);
    myShowServerAction = new CheckWebsocketTypeAction.Server(this);
    myShowClientAction = new CheckWebsocketTypeAction.Client(this);
    actions.add(myShowResourcesAction);
    actions.add(myShowServerAction);
    actions.add(myShowClientAction);
    
	}

  @Override
  @Nullable
  protected JComponent createRightComponent(WebSocketEndpoint element) {
		PsiElement psiElement = getPsiElement(element);
    if (psiElement != null) {
      final DocumentationManager documentationManager = DocumentationManager.getInstance(getProject());
      final DocumentationComponent component = new DocumentationComponent(documentationManager);
      // Fills the new component with documentation for the endpoint's PSI element.
      documentationManager.fetchDocInfo(psiElement, component);
      // Ties the documentation component's lifetime to this panel, so it is disposed together with
      // it.
      Disposer.register(this, component);
      return component;
    }
    // Without a PSI element, the base class decides what the right side shows.
    return super.createRightComponent(element);
  }

  @Override
  @Nullable
  public Object getData(@NonNls String dataId) {
    // A null selection yields a null PSI element, so the lookup falls through to the base class.
    final WebSocketEndpoint jamElement = (WebSocketEndpoint)getSelectedValue();
    final PsiElement psiElement = getPsiElement(jamElement);
    // Returning the PSI element for NAVIGATABLE lets navigation actions jump to the endpoint
    // class.
    if (CommonDataKeys.NAVIGATABLE.is(dataId) && psiElement != null) {
      return psiElement;
    }
    return super.getData(dataId);
  }



  @Nullable
  private static PsiElement getPsiElement(final WebSocketEndpoint jamElement) {
    return jamElement == null ? null : jamElement.getPsiElement();
  }

  @Override
  @NotNull
	protected String getItemText(final WebSocketEndpoint endpoint) {
		return endpoint.getPath();
	}

  @Override
  protected void doCustomizeCellRenderer(SimpleColoredComponent comp, JList list, WebSocketEndpoint value, int index, boolean selected, boolean hasFocus) {
    comp.clear();
    comp.setIcon(getItemIcon(value));
    String endpointValue = value.getPath();
    // getShortName keeps only the text after the last dot of the qualified name.
    String className = StringUtil.getShortName(value.getPsiElement().getQualifiedName());
    String annoName = StringUtil.getShortName(value.getJamAnnotationMeta().getAnnoName());
    // Example: path /chat on class a.b.Chat with annotation x.ServerEndpoint renders "/chat"
    // (Chat) @ServerEndpoint in the resources view, and Chat ("/chat") @ServerEndpoint otherwise.
    // A blank path drops the quoted part in both.
    if (isShowResourcesView()){
      if (!StringUtil.isEmptyOrSpaces(endpointValue)) {
      	comp.append("\"" + endpointValue + "\"");
      	comp.append(" (" + className + ")", SimpleTextAttributes.GRAY_ATTRIBUTES);
    	} else {
    		comp.append(className);
    	}
      comp.append(" @" +annoName+ " ", SimpleTextAttributes.GRAY_ITALIC_ATTRIBUTES);
    } else {
    	comp.append(className);
      if(!StringUtil.isEmptyOrSpaces(endpointValue)){
      	comp.append(" (\"" + endpointValue + "\")", SimpleTextAttributes.GRAY_ATTRIBUTES);
      }
    	comp.append(" @" +annoName+ " ", SimpleTextAttributes.GRAY_ITALIC_ATTRIBUTES);
    }
  }

  @Override
  @Nullable
  protected Icon getItemIcon(final WebSocketEndpoint endpoint) {
    // Every endpoint gets the same framework icon.
    return WebSocketIcons.WebSocketFramework;
  }
  
	@Override
  public void dispose() {
    super.dispose();
    // Takes out the actions added in initAdditionalActions, so the shared group keeps no actions
    // bound to this disposed panel.
    myActions.remove(myShowClientAction);
    myActions.remove(myShowResourcesAction);
    myActions.remove(myShowServerAction);
  }

  @Override
  @NotNull
  protected List<WebSocketEndpoint> getListItems() {
    final WebSocketJamModel model = WebSocketJamModel.getModel(getProject());
    // A null module widens the list to every endpoint in the project.
    List<WebSocketEndpoint> allEndpoints = (myModule != null)? model.getEndpoints(myModule):model.getEndpoints(getProject());
    List<WebSocketEndpoint> filtered = WebSocketViewFrameworkProvider.getFilteredEndpoints(allEndpoints,getProject());
    // Sorts ascending by path with String.compareTo, so the order is case-sensitive.
    Collections.sort(filtered, new Comparator<WebSocketEndpoint>() {
      @Override
      public int compare(WebSocketEndpoint o1, WebSocketEndpoint o2) {
        String value1 = o1.getPath();
        String value2 = o2.getPath();
        return value1.compareTo(value2);
      } 
    });
    return filtered;
  }

  @Override
  protected boolean hasChildren(WebSocketEndpoint webSocketEndpoint) {
    // Endpoints are leaves, so no further column opens to the right.
    return false;
  }

  public Module getModule() {
    return myModule;
  }
  
  public boolean isShowResourcesView() {
    final WebSocketViewSettings settings = WebSocketProjectComponent.getInstance(getProject()).getState();
    // Missing state counts as showing the resources view; the server and client flags below follow
    // the same default.
    return settings == null ? true : settings.showResources;
  }
  
  public boolean isShowServerEndpoints() {
    final WebSocketViewSettings settings = WebSocketProjectComponent.getInstance(getProject()).getState();
    return settings == null ? true : settings.server;
  }

	public boolean isShowClientEndpoints() {
    final WebSocketViewSettings settings = WebSocketProjectComponent.getInstance(getProject()).getState();
    return settings == null ? true : settings.client;
  }

}
