// Stand-in for the host IDE's API: an array type.
package com.intellij.psi;

import com.intellij.openapi.module.Module;

import javax.lang.model.type.ArrayType;
import javax.lang.model.type.TypeMirror;

public class PsiArrayType extends PsiType {
  PsiArrayType(TypeMirror mirror, Module module) {
    super(mirror, module);
  }

  public PsiType getComponentType() {
    return of(((ArrayType)myMirror).getComponentType(), myModule);
  }
}
