// Stand-in for the host IDE's API: the project's registry of semantic element providers, and their lookup.
package com.intellij.semantic;

import com.intellij.patterns.ElementPattern;
import com.intellij.psi.PsiElement;
import com.intellij.util.Function;

import java.util.ArrayList;
import java.util.List;

public class SemRegistrar {
  private record Provider(SemKey<?> key, ElementPattern<?> place, Function<PsiElement, ?> function) {
  }

  private final List<Provider> myProviders = new ArrayList<>();

  public <T> void registerSemElementProvider(SemKey<T> key, ElementPattern<? extends PsiElement> place,
                                             Function<PsiElement, ? extends T> provider) {
    myProviders.add(new Provider(key, place, provider));
  }

  /** Stand-in: the first element that a provider registered under that key or one of its subkeys gives, or null. */
  @SuppressWarnings("unchecked")
  public <T> T getSemElement(SemKey<T> key, PsiElement element) {
    for (Provider provider : myProviders) {
      if (provider.key().isKindOf(key) && provider.place().accepts(element)) {
        Object result = provider.function().fun(element);
        if (result != null) return (T)result;
      }
    }
    return null;
  }
}
