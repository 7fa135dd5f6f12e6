// Stand-in for the host IDE's API: the project's registry of reference providers.
package com.intellij.psi;

import com.intellij.patterns.ElementPattern;
import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PsiReferenceRegistrar {
  private record Registration(ElementPattern<?> pattern, PsiReferenceProvider provider) {
  }

  private final List<Registration> myRegistrations = new ArrayList<>();

  public void registerReferenceProvider(ElementPattern<? extends PsiElement> pattern, PsiReferenceProvider provider) {
    myRegistrations.add(new Registration(pattern, provider));
  }

  /** Stand-in: the references of every provider whose pattern accepts the element. */
  public PsiReference[] getReferences(PsiElement element) {
    List<PsiReference> references = new ArrayList<>();
    for (Registration registration : myRegistrations) {
      if (registration.pattern().accepts(element)) {
        references.addAll(Arrays.asList(registration.provider().getReferencesByElement(element, new ProcessingContext())));
      }
    }
    return references.toArray(PsiReference.EMPTY_ARRAY);
  }
}
