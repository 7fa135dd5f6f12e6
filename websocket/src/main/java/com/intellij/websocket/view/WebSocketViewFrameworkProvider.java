/*
 * Adds a WebSocket view to the Java EE tool window and builds its endpoint panels. A module
 * qualifies only when WebSocket support is installed for it and the model finds at least one
 * endpoint in it. A module view scopes the panel to that module, while the project view passes a
 * null module so the panel lists project-wide endpoints. The static filter is shared with the
 * panel to apply the server and client toggles.
 */
package com.intellij.websocket.view;

import com.intellij.javaee.toolwindow.view.JavaeeViewFrameworkProvider;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.ui.FinderRecursivePanel;
import com.intellij.websocket.WebSocketProjectComponent;
import com.intellij.websocket.jam.WebSocketClientEndpoint;
import com.intellij.websocket.jam.WebSocketEndpoint;
import com.intellij.websocket.jam.WebSocketJamModel;
import com.intellij.websocket.jam.WebSocketServerEndpoint;
import com.intellij.websocket.utils.WebSocketCommonUtils;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;

public class WebSocketViewFrameworkProvider extends JavaeeViewFrameworkProvider {

    @Override
    public boolean isAvailable(@NotNull Module module) {
        if (WebSocketCommonUtils.isWebSocketInstalled(module)) {
            // An installed library with zero endpoints still hides the view for this module.
            return WebSocketJamModel.getModel(module.getProject()).getEndpoints(module).size() > 0;
        }
        return false;
    }

    @NotNull
    @Override
    public JComponent createModuleView(@NotNull FinderRecursivePanel parent,
                                       @NotNull Module module,
                                       @NotNull DefaultActionGroup actions) {
        return new WebsocketFinderRecursivePanel(parent, module, actions);
    }

    @NotNull
    @Override
    public JComponent createProjectView(@NotNull FinderRecursivePanel parent,
                                        @NotNull Project project,
                                        @NotNull DefaultActionGroup actions) {
        // The null module switches the panel to listing the whole project's endpoints.
        return new WebsocketFinderRecursivePanel(parent, null, actions);
    }

    @NotNull
    public static List<WebSocketEndpoint> getFilteredEndpoints(@NotNull final List<WebSocketEndpoint> endpoints, @NotNull Project project) {
        final WebSocketViewSettings viewSettings = WebSocketProjectComponent.getInstance(project).getState();
        // Without stored state the input list is returned as is, which behaves like both toggles
        // being on.
        if (viewSettings == null) return endpoints;

        List<WebSocketEndpoint> result = new ArrayList<WebSocketEndpoint>();
        for (WebSocketEndpoint endpoint : endpoints) {
            // Example: server false and client true keeps only client endpoints; an endpoint of
            // neither subtype is always dropped here.
            if ((endpoint instanceof WebSocketServerEndpoint && viewSettings.server)||
                (endpoint instanceof WebSocketClientEndpoint && viewSettings.client)) {
                result.add(endpoint);
            }
        }

        return result;
    }
}
