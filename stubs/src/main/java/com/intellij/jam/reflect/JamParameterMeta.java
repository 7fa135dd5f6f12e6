// Stand-in for the host IDE's API: the meta of a JAM class over method parameters.
package com.intellij.jam.reflect;

import com.intellij.jam.JamElement;
import com.intellij.jam.JamService;
import com.intellij.psi.PsiParameter;

public class JamParameterMeta<T extends JamElement> extends JamMemberMeta<PsiParameter, T> {
  public JamParameterMeta(Class<T> jamClass) {
    super(jamClass, JamService.JAM_ELEMENT_KEY.subKey(jamClass.getSimpleName()));
  }
}
