// Stand-in for the host IDE's API: the project's registry of reference providers.
package com.intellij.psi;

import com.intellij.patterns.ElementPattern;
import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PsiReferenceRegistrar {
  private final Map<PsiReferenceProvider, ElementPattern<? extends PsiElement>> myProviders = new LinkedHashMap<>();

  public void registerReferenceProvider(ElementPattern<? extends PsiElement> pattern, PsiReferenceProvider provider) {
    myProviders.put(provider, pattern);
  }

  /** Stand-in: the references of every provider whose pattern accepts the element. */
  public PsiReference[] getReferences(PsiElement element) {
    List<PsiReference> references = new ArrayList<>();
    myProviders.forEach((provider, pattern) -> {
      if (pattern.accepts(element)) references.addAll(Arrays.asList(provider.getReferencesByElement(element, new ProcessingContext())));
    });
    return references.toArray(PsiReference.EMPTY_ARRAY);
  }
}
