// Stand-in for the host IDE's API: the meta of a JAM class over classes.
package com.intellij.jam.reflect;

import com.intellij.jam.JamElement;
import com.intellij.psi.PsiClass;
import com.intellij.semantic.SemKey;

public class JamClassMeta<T extends JamElement> extends JamMemberMeta<PsiClass, T> {
  public JamClassMeta(JamMemberMeta<?, ?> parent, Class<T> jamClass, SemKey<T> metaKey) {
    super(jamClass, metaKey);
  }
}
