// Stand-in for the host IDE's API: a primitive type or void.
package com.intellij.psi;

import com.intellij.openapi.module.Module;

import java.util.Map;

import javax.lang.model.type.TypeMirror;

public class PsiPrimitiveType extends PsiType {
  private static final Map<String, String> UNBOXED = Map.of(
    "java.lang.Boolean", "boolean", "java.lang.Byte", "byte", "java.lang.Character", "char", "java.lang.Short", "short",
    "java.lang.Integer", "int", "java.lang.Long", "long", "java.lang.Float", "float", "java.lang.Double", "double");

  private final String myName;

  PsiPrimitiveType(String name, TypeMirror mirror, Module module) {
    super(mirror, module);
    myName = name;
  }

  @Override
  public String getCanonicalText() {
    return myName;
  }

  /** The primitive type of a wrapper such as java.lang.Integer, or null for any other type. */
  public static PsiPrimitiveType getUnboxedType(PsiType type) {
    String name = type instanceof PsiClassType ? UNBOXED.get(type.getCanonicalText()) : null;
    return name == null ? null : new PsiPrimitiveType(name, null, null);
  }
}
