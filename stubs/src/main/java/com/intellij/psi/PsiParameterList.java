// Stand-in for the host IDE's API: the parameters of a method.
package com.intellij.psi;

/**
 * Not an element in this stub, unlike IntelliJ's.
 */
public class PsiParameterList {
  private final PsiParameter[] myParameters;

  PsiParameterList(PsiParameter[] parameters) {
    myParameters = parameters;
  }

  public PsiParameter[] getParameters() {
    return myParameters;
  }
}
