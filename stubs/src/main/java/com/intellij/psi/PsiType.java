// Stand-in for the host IDE's API: a type, backed by the JDK compiler's type of a module.
package com.intellij.psi;

import com.intellij.openapi.module.Module;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import javax.lang.model.element.TypeElement;
import javax.lang.model.type.DeclaredType;
import javax.lang.model.type.TypeKind;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.util.Types;

public abstract class PsiType {
  public static final PsiPrimitiveType BYTE = new PsiPrimitiveType("byte", null, null);

  final TypeMirror myMirror;
  final Module myModule;

  PsiType(TypeMirror mirror, Module module) {
    myMirror = mirror;
    myModule = module;
  }

  static PsiType of(TypeMirror mirror, Module module) {
    if (mirror.getKind().isPrimitive() || mirror.getKind() == TypeKind.VOID) return new PsiPrimitiveType(mirror.toString(), mirror, module);
    if (mirror.getKind() == TypeKind.ARRAY) return new PsiArrayType(mirror, module);
    return new PsiClassType(mirror, module);
  }

  public String getCanonicalText() {
    return myMirror.toString();
  }

  private boolean isResolved() {
    return myMirror != null && myMirror.getKind() != TypeKind.ERROR;
  }

  /** Whether a value of that type can be assigned to this one; a type that does not resolve is assignable only from itself. */
  public boolean isAssignableFrom(PsiType type) {
    if (!isResolved() || !type.isResolved() || myModule != type.myModule) return equals(type);
    return myModule.getTypes().isAssignable(type.myMirror, myMirror);
  }

  /** Stand-in: whether this type is the class of that name or inherits from it. */
  public boolean isInheritorOf(String baseClassName) {
    if (!isResolved() || myMirror.getKind() != TypeKind.DECLARED) return false;
    TypeElement base = myModule.getElements().getTypeElement(baseClassName);
    Types types = myModule.getTypes();
    return base != null && types.isSubtype(types.erasure(myMirror), types.erasure(base.asType()));
  }

  /** Stand-in: the type argument at that index that this type binds on the named supertype, or null. */
  public PsiType getTypeArgumentOf(String superClassName, int index) {
    if (!isResolved()) return null;
    Deque<TypeMirror> queue = new ArrayDeque<>(List.of(myMirror));
    while (!queue.isEmpty()) {
      TypeMirror type = queue.poll();
      if (type instanceof DeclaredType &&
          ((TypeElement)((DeclaredType)type).asElement()).getQualifiedName().contentEquals(superClassName)) {
        List<? extends TypeMirror> arguments = ((DeclaredType)type).getTypeArguments();
        return index < arguments.size() ? of(arguments.get(index), myModule) : null;
      }
      queue.addAll(myModule.getTypes().directSupertypes(type));
    }
    return null;
  }

  @Override
  public boolean equals(Object o) {
    return o != null && o.getClass() == getClass() && ((PsiType)o).getCanonicalText().equals(getCanonicalText());
  }

  @Override
  public int hashCode() {
    return getCanonicalText().hashCode();
  }

  @Override
  public String toString() {
    return getCanonicalText();
  }
}
