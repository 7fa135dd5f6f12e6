// Stand-in for the host IDE's API: a class type.
package com.intellij.psi;

import com.intellij.openapi.module.Module;

import javax.lang.model.type.TypeMirror;

public class PsiClassType extends PsiType {
  PsiClassType(TypeMirror mirror, Module module) {
    super(mirror, module);
  }
}
