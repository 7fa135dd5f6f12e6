/*
 * Persists per-project WebSocket view settings in the project file through the platform's state
 * mechanism. getState hands the single held settings object to the platform for saving, and
 * loadState copies a deserialized instance's fields into that same object. getInstance returns the
 * component from the project's service container.
 */
package com.intellij.websocket;

import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.project.Project;
import com.intellij.websocket.view.WebSocketViewSettings;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@State(name = "WebSocketProjectComponent", storages = {
    @Storage(file = "$PROJECT_FILE$")
    })
public class WebSocketProjectComponent implements PersistentStateComponent<WebSocketViewSettings>
{
  // The service container resolves one instance per project, so every caller reads and changes the
  // same settings.
  public static WebSocketProjectComponent getInstance(@NotNull final Project project) {
    return ServiceManager.getService(project, WebSocketProjectComponent.class);
  }

  private final WebSocketViewSettings myViewSettings = new WebSocketViewSettings();

  @Override
  @Nullable
  public WebSocketViewSettings getState() {
    // Returns the live object rather than a copy, so changes made through it are what the platform
    // saves.
    return myViewSettings;
  }

  @Override
  public void loadState(final WebSocketViewSettings state) {
    // Every flag is copied from the loaded state, so the layout choice survives a reload too.
    myViewSettings.server = state.server;
    // Values are copied into the existing final instance instead of replacing it, so anyone
    // already holding the object from getState sees the loaded values.
    myViewSettings.client = state.client;
    myViewSettings.showResources = state.showResources;
  }
}
