// Stand-in for the host IDE's API: ties a JAM class to the declarations that a pattern accepts.
package com.intellij.jam.reflect;

import com.intellij.jam.JamElement;
import com.intellij.jam.JamService;
import com.intellij.patterns.ElementPattern;
import com.intellij.psi.PsiModifierListOwner;
import com.intellij.semantic.SemKey;
import com.intellij.semantic.SemRegistrar;

public abstract class JamMemberMeta<Psi extends PsiModifierListOwner, T extends JamElement> {
  private final Class<T> myJamClass;
  private final SemKey<T> myMetaKey;

  JamMemberMeta(Class<T> jamClass, SemKey<T> metaKey) {
    myJamClass = jamClass;
    myMetaKey = metaKey;
  }

  public Class<T> getJamClass() {
    return myJamClass;
  }

  public SemKey<T> getMetaKey() {
    return myMetaKey;
  }

  public void register(SemRegistrar registrar, ElementPattern<? extends Psi> pattern) {
    registrar.registerSemElementProvider(myMetaKey, pattern, e -> JamService.getJamService(e.getProject()).createJamElement(this, e));
  }
}
