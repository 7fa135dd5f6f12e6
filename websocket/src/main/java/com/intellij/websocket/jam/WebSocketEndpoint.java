/*
 * Models a class-level WebSocket endpoint annotation for the JAM framework, reading its value,
 * decoders and encoders attributes. Subclasses supply the annotation meta and the annotated class.
 * Each getter looks the attribute up on that class through that meta, so the same static attribute
 * metas serve both the client and the server annotation.
 */
package com.intellij.websocket.jam;

import com.intellij.jam.JamClassAttributeElement;
import com.intellij.jam.JamElement;
import com.intellij.jam.JamPomTarget;
import com.intellij.jam.JamService;
import com.intellij.jam.JamStringAttributeElement;
import com.intellij.jam.annotations.JamPsiConnector;
import com.intellij.jam.annotations.JamPsiValidity;
import com.intellij.jam.reflect.JamAnnotationMeta;
import com.intellij.jam.reflect.JamAttributeMeta;
import com.intellij.jam.reflect.JamClassAttributeMeta;
import com.intellij.jam.reflect.JamStringAttributeMeta;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.pom.references.PomService;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiTarget;
import com.intellij.semantic.SemKey;
import com.intellij.util.containers.hash.HashSet;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public abstract class WebSocketEndpoint implements JamElement {

  /**
   * Each subclass's META is keyed by a subkey of this one.
   */
  public static final SemKey<WebSocketEndpoint> WEB_SOCKET_JAM_KEY = JamService.JAM_ELEMENT_KEY.subKey("WebSocketEndpoint");

  private static final JamStringAttributeMeta.Single<String> VALUE_META = JamAttributeMeta.singleString("value");
  private static final JamClassAttributeMeta.Collection DECODERS_META = JamAttributeMeta.classCollection("decoders");
  private static final JamClassAttributeMeta.Collection ENCODERS_META = JamAttributeMeta.classCollection("encoders");

  @NotNull
  protected JamStringAttributeElement<String> getValueStringAttributeElement() {
    // The result is never null, even when the annotation has no value.
    return getJamAnnotationMeta().getAttribute(getPsiElement(), VALUE_META);
  }

  /**
   * Gets the jam anno meta
   *
   * @return the jam anno meta
   */
  @NotNull
  public abstract JamAnnotationMeta getJamAnnotationMeta();

  @JamPsiConnector
  @NotNull
  public abstract PsiClass getPsiElement();

  @JamPsiValidity
  public abstract boolean isPsiValid();

  public PsiNamedElement getIdentifyingPsiElement() {
    // Goes through the value-attribute target from getPsiTarget and converts it to a PSI element
    // in the annotated class's project.
    return (PsiNamedElement) PomService.convertToPsi(getPsiElement().getProject(), getPsiTarget());
  }

  public PsiTarget getPsiTarget() {
    return new JamPomTarget(this, getValueStringAttributeElement());
  }

  @NotNull
  public String getPath() {
    // A null, empty or whitespace-only value yields ""; other values come back untrimmed, so "
    // /chat" stays " /chat".
    String nameValue = getValueStringAttributeElement().getStringValue();
    return StringUtil.isEmptyOrSpaces(nameValue) ? "" : nameValue;
  }

  public Set<PsiClass> getDecoders() {
    return getPsiClasses(DECODERS_META);
  }

  public Set<PsiClass> getEncoders() {
    return getPsiClasses(ENCODERS_META);
  }

  public Set<PsiClass> getPsiClasses(JamClassAttributeMeta.Collection attrMeta) {
    // Collects resolved classes into a set, so duplicates collapse and entries whose class does
    // not resolve are dropped: decoders = {A.class, A.class, Unknown.class}, with Unknown
    // unresolved, gives {A}. The set keeps no order.
    Set<PsiClass> psiClasses = new HashSet<PsiClass>();
    List<JamClassAttributeElement> classElements = getJamAnnotationMeta().getAttribute(getPsiElement(), attrMeta);
    for (JamClassAttributeElement classElement : classElements) {
      PsiClass psiClass = classElement.getValue();
      if (psiClass != null)
        psiClasses.add(psiClass);
    }
    return psiClasses;
  }
}
