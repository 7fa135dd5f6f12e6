/*
 * Registers for the value literal of each @ServerEndpoint and scans the path text for brace
 * placeholders. It makes one reference per placeholder, and each reference covers only the name
 * between the braces. A value that is not a string gives no references at all.
 */
package com.intellij.websocket.references;

import com.intellij.openapi.util.TextRange;
import com.intellij.patterns.PsiJavaPatterns;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiLiteralExpression;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceRegistrar;
import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

/**
 * One reference for each {name} placeholder of a @ServerEndpoint path, covering the name.
 */
public class WebSocketPathReferenceProvider extends WebSocketReferenceProvider {
  /**
   * The captured name must have at least one character and no brace or slash; in
   * "/e/{id}/{a/b}/{}" only id matches.
   */
  private static final Pattern PLACEHOLDER = Pattern.compile("\\{([^{}/]+)\\}");

  @Override
  public void register(PsiReferenceRegistrar registrar) {
    registrar.registerReferenceProvider(PsiJavaPatterns.literalExpression().annotationParam("javax.websocket.server.ServerEndpoint", "value"), this);
  }

  @Override
  @NotNull
  public PsiReference[] getReferencesByElement(@NotNull PsiElement element, @NotNull ProcessingContext context) {
    final PsiLiteralExpression literal = (PsiLiteralExpression)element;
    // A literal whose value is not a String, such as a number or a value that cannot be computed,
    // yields an empty array.
    if (!(literal.getValue() instanceof String)) return PsiReference.EMPTY_ARRAY;
    final List<PsiReference> references = new ArrayList<PsiReference>();
    final Matcher matcher = PLACEHOLDER.matcher((String)literal.getValue());
    // For the literal "/e/{id}", group 1 spans 4 to 6 of the value, so the range becomes 5 to 7 of
    // the literal text, covering id just past the quote.
    while (matcher.find()) {
      // The range is inside the literal, so it starts one past the opening quote.
      final TextRange range = new TextRange(matcher.start(1) + 1, matcher.end(1) + 1);
      references.add(new WebSocketPathReference(literal, range, matcher.group(1)));
    }
    return references.toArray(PsiReference.EMPTY_ARRAY);
  }
}
