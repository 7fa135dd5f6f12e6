/*
 * Models a javax.websocket.server.PathParam annotation on a method parameter for the JAM
 * framework. The name comes from the annotation's value attribute, read on getPsiElement(). A
 * separate reference, built from the constructor's parameter, gives direct access to the
 * annotation element itself.
 */
package com.intellij.websocket.jam;

import com.intellij.jam.JamElement;
import com.intellij.jam.JamStringAttributeElement;
import com.intellij.jam.annotations.JamPsiConnector;
import com.intellij.jam.annotations.JamPsiValidity;
import com.intellij.jam.reflect.JamAnnotationMeta;
import com.intellij.jam.reflect.JamAttributeMeta;
import com.intellij.jam.reflect.JamParameterMeta;
import com.intellij.jam.reflect.JamStringAttributeMeta;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiElementRef;
import com.intellij.psi.PsiParameter;
import com.intellij.psi.ref.AnnotationChildLink;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class WebSocketPathParam implements JamElement {
  public static final JamParameterMeta<WebSocketPathParam> META = new JamParameterMeta<WebSocketPathParam>(WebSocketPathParam.class);

  private static final JamStringAttributeMeta.Single<String> VALUE_META = JamAttributeMeta.singleString("value");

  private final JamAnnotationMeta myMeta = new JamAnnotationMeta("javax.websocket.server.PathParam");
  private final PsiParameter myParameter;
  private final PsiElementRef<PsiAnnotation> myAnno;

  public WebSocketPathParam(PsiParameter psiParameter) {
    myParameter = psiParameter;
    // Built once per instance from the constructor argument, not from getPsiElement().
    // getAnnotation resolves it on each call.
    myAnno = AnnotationChildLink.createRef(psiParameter, "javax.websocket.server.PathParam");
  }

  @NotNull
  protected JamStringAttributeElement<String> getValueStringAttributeElement() {
    return myMeta.getAttribute(getPsiElement(), WebSocketPathParam.VALUE_META);
  }


  @NotNull
  public String getName() {
    String nameValue = getValueStringAttributeElement().getStringValue();
    // A blank or missing value gives "": value "id" returns "id", and value "  " returns "".
    return StringUtil.isEmptyOrSpaces(nameValue) ? "" : nameValue;
  }


  @Nullable
  public PsiAnnotation getAnnotation() {
    // May return null, so callers must check before using the annotation.
    return myAnno.getPsiElement();
  }

  @JamPsiConnector
  @NotNull
  public abstract PsiParameter getPsiElement();


  @JamPsiValidity
  public abstract boolean isPsiValid();

}
