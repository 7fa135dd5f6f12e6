// Stand-in for the host IDE's API: marks the abstract method that says whether a JAM element's declaration is still valid.
package com.intellij.jam.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JamPsiValidity {
}
