/*
 * Lists WebSocket endpoints as a leaf column of a finder panel and shows documentation for the
 * selected one on the right. getListItems takes endpoints from the JAM model, scoped to the module
 * or, when the module is null, to the whole project. It then filters them by the project's view
 * settings and sorts them by path. The constructor adds three actions, each bound to this panel,
 * to a caller-supplied action group, and dispose removes them again. The project settings
 * component is read on every render and query, so toggling a setting changes the label order and
 * the visible endpoints.
 */
package com.intellij.websocket.view;

import com.intellij.codeInsight.documentation.DocumentationComponent;
import com.intellij.icons.AllIcons;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.module.Module;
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

import java.util.Collections;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JList;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WebsocketFinderRecursivePanel extends FinderRecursivePanel<WebSocketEndpoint> {
    /**
     * Null means project-wide mode: getListItems then asks the model for all of the project's
     * endpoints.
     */
    private final Module myModule;
    /**
     * Shared group owned by the caller, kept so dispose can remove the exact action instances
     * added at construction.
     */
    private final DefaultActionGroup myActions;

    private ShowResourcesAction myShowResourcesAction;
    private CheckWebsocketTypeAction.Server myShowServerAction;
    private CheckWebsocketTypeAction.Client myShowClientAction;

    public WebsocketFinderRecursivePanel(@NotNull final FinderRecursivePanel parent, @Nullable final Module module, DefaultActionGroup actions) {
        super(parent);
        myModule = module;
        myActions = actions;
        initAdditionalActions(actions);
    }

    /**
     * The fields keep the created instances because DefaultActionGroup.remove needs the same
     * objects that were added.
     */
    private void initAdditionalActions(DefaultActionGroup actions) {
        myShowResourcesAction = new ShowResourcesAction(this);
        myShowServerAction = new CheckWebsocketTypeAction.Server(this);
        myShowClientAction = new CheckWebsocketTypeAction.Client(this);
        actions.add(myShowResourcesAction);
        actions.add(myShowServerAction);
        actions.add(myShowClientAction);
    }

    @Nullable
    @Override
    protected JComponent createRightComponent(WebSocketEndpoint jamElement) {
        // With no selection the helper returns null and the superclass supplies the right
        // component.
        final PsiElement psiElement = getPsiElement(jamElement);
        if (psiElement != null) {
            return DocumentationComponent.createAndFetch(getProject(), psiElement, this);
        }
        return super.createRightComponent(jamElement);
    }

    @Nullable
    @Override
    public Object getData(@NotNull @NonNls String dataId) {
        // Nothing may be selected, so the element can be null and the request falls through to the
        // superclass.
        WebSocketEndpoint jamElement = getSelectedValue();
        PsiElement psiElement = getPsiElement(jamElement);
        // Only the navigatable key is answered here, with the endpoint's PSI element; every other
        // key is delegated.
        if (CommonDataKeys.NAVIGATABLE.is(dataId) && psiElement != null) {
            return psiElement;
        }
        return super.getData(dataId);
    }

    @Nullable
    private static PsiElement getPsiElement(WebSocketEndpoint jamElement) {
        if (jamElement == null) {
            return null;
        }
        return jamElement.getPsiElement();
    }

    @NotNull
    @Override
    protected String getItemText(WebSocketEndpoint jamElement) {
        // The path is also the sort key used in getListItems.
        return jamElement.getPath();
    }

    @Override
    protected void doCustomizeCellRenderer(SimpleColoredComponent renderer,
                                           JList list,
                                           WebSocketEndpoint value,
                                           int index,
                                           boolean selected,
                                           boolean hasFocus) {
        // The renderer is reused between cells, so earlier fragments must be cleared before
        // appending.
        renderer.clear();

        renderer.setIcon(getItemIcon(value));
        final String endpointValue = value.getPath();
        // A qualified name such as "a.b.ChatSocket" is shortened to "ChatSocket"; the annotation
        // name below is shortened the same way.
        final String className = StringUtil.getShortName(value.getPsiElement().getQualifiedName());
        final String annoName = StringUtil.getShortName(value.getJamAnnotationMeta().getAnnoName());

        // For example, with path "/chat", class ChatSocket and annotation Endpoint, the resources
        // view gives "\"/chat\" (ChatSocket) @Endpoint " and the other view gives "ChatSocket
        // (\"/chat\") @Endpoint ".
        if (isShowResourcesView()) {
            // Show value first, then class
            if (!StringUtil.isEmptyOrSpaces(endpointValue)) {
                renderer.append("\"" + endpointValue + "\"");
                renderer.append(" (" + className + ")", SimpleTextAttributes.GRAY_ATTRIBUTES);
            }
            else {
                // A blank or whitespace-only path leaves just the class name before the
                // annotation.
                renderer.append(className);
            }
            // Show annotation
            renderer.append(" @" + annoName + " ", SimpleTextAttributes.GRAY_ITALIC_ATTRIBUTES);
        } else {
            // Show class first, then value
            renderer.append(className);
            if (!StringUtil.isEmptyOrSpaces(endpointValue)) {
                renderer.append(" (\"" + endpointValue + "\")", SimpleTextAttributes.GRAY_ATTRIBUTES);
            }
            // Show annotation
            renderer.append(" @" + annoName + " ", SimpleTextAttributes.GRAY_ITALIC_ATTRIBUTES);
        }
    }

    @Nullable
    @Override
    protected Icon getItemIcon(WebSocketEndpoint jamElement) {
        // Every endpoint gets the same icon, whatever its kind.
        return AllIcons.Nodes.Plugin;
    }

    @Override
    public void dispose() {
        // The group outlives this panel, so the actions it was given are taken out again to avoid
        // leaving entries bound to a disposed panel.
        super.dispose();

        myActions.remove(myShowClientAction);
        myActions.remove(myShowResourcesAction);
        myActions.remove(myShowServerAction);
    }

    @NotNull
    @Override
    protected List<WebSocketEndpoint> getListItems() {
        final WebSocketJamModel model = WebSocketJamModel.getModel(getProject());
        final List<WebSocketEndpoint> endpoints =
                myModule != null ? model.getEndpoints(myModule) : model.getEndpoints(getProject());

        // Drops server or client endpoints according to the view settings before sorting.
        final List<WebSocketEndpoint> filteredEndpoints = WebSocketViewFrameworkProvider.getFilteredEndpoints(endpoints, getProject());

        // String.compareTo orders paths case-sensitively by character code, so "/Chat" sorts
        // before "/chat" and "/a" before "/ab".
        Collections.sort(filteredEndpoints,
                (endpoint1, endpoint2) -> {
                    String value1 = endpoint1.getPath();
                    String value2 = endpoint2.getPath();
                    return value1.compareTo(value2);
                });

        return filteredEndpoints;
    }

    @Override
    protected boolean hasChildren(WebSocketEndpoint jamElement) {
        // Endpoints are leaves, so selecting one opens no further column.
        return false;
    }

    public Module getModule() {
        return myModule;
    }

    public boolean isShowResourcesView(){
        WebSocketViewSettings viewSettings = WebSocketProjectComponent.getInstance(this.getProject()).getState();
        // Missing state counts as showing resources, which matches the field default in
        // WebSocketViewSettings.
        return viewSettings == null ? true : viewSettings.showResources;
    }

    public boolean isShowServerEndpoints(){
        WebSocketViewSettings viewSettings = WebSocketProjectComponent.getInstance(this.getProject()).getState();
        // Missing state defaults to showing both server and client endpoints, as the
        // getFilteredEndpoints filter does.
        return viewSettings == null ? true : viewSettings.server;
    }

    public boolean isShowClientEndpoints(){
        WebSocketViewSettings viewSettings = WebSocketProjectComponent.getInstance(this.getProject()).getState();
        return viewSettings == null ? true : viewSettings.client;
    }
}
