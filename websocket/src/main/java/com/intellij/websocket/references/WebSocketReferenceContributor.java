/*
 * Hooks the WebSocket reference providers into the platform by asking each listed provider to
 * register itself with the registrar it is given.
 */
package com.intellij.websocket.references;

import com.intellij.psi.PsiReferenceContributor;
import com.intellij.psi.PsiReferenceRegistrar;

import java.util.ArrayList;
import java.util.List;

public class WebSocketReferenceContributor extends PsiReferenceContributor {

 //Register referenceProviders here
  public static final List<WebSocketReferenceProvider> PROVIDERS=new ArrayList<WebSocketReferenceProvider>();
  static {
    PROVIDERS.add(new WebSocketPathParamReferenceProvider());
    PROVIDERS.add(new WebSocketPathReferenceProvider());
  }
  
  @Override
  public void registerReferenceProviders(final PsiReferenceRegistrar registrar){
    for(WebSocketReferenceProvider provider: PROVIDERS){
      provider.register(registrar);
    }
  }


}
