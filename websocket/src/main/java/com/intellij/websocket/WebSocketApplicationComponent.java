/*
 * Supplies the file template group for WebSocket templates, shown under a name from the resource
 * bundle with the WebSocket framework icon.
 */
package com.intellij.websocket;

import com.intellij.ide.fileTemplates.FileTemplateGroupDescriptor;
import com.intellij.ide.fileTemplates.FileTemplateGroupDescriptorFactory;
import com.intellij.websocket.resources.WebSocketBundle;

import icons.WebSocketIcons;

public class WebSocketApplicationComponent implements FileTemplateGroupDescriptorFactory {

    public FileTemplateGroupDescriptor getFileTemplatesDescriptor() {
        return new FileTemplateGroupDescriptor(WebSocketBundle.message("webSocket.javaee.name"), WebSocketIcons.WebSocketFramework);
    }
}
