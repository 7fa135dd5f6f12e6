/*
 * Links a string literal naming a path parameter to the matching placeholder in the enclosing
 * class's WebSocket endpoint path, and offers the placeholder names as completions. Resolution
 * climbs from the literal to its class and then to the endpoint annotation's value literal. It
 * hands off to the WebSocketPathReference there whose name equals this literal's text. Completion
 * instead parses the endpoint's path template directly. The reference is created non-soft, so a
 * name with no match is reported as unresolved.
 */
package com.intellij.websocket.references;

import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.javaee.util.UriTemplateParser;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiAnnotationMemberValue;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiExpression;
import com.intellij.psi.PsiLiteralExpression;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceBase;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ArrayUtil;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.PlatformIcons;
import com.intellij.util.containers.hash.HashSet;
import com.intellij.websocket.jam.WebSocketEndpoint;
import com.intellij.websocket.utils.WebSocketCommonUtils;

import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WebSocketPathParamReference extends PsiReferenceBase<PsiLiteralExpression> {
	private PsiLiteralExpression myParam;
	private final String myStringValue;

	public WebSocketPathParamReference(final PsiLiteralExpression pathParamLiteral) {
		super(pathParamLiteral, false);
		myParam=pathParamLiteral;
		final Object value=myParam.getValue();
		// Non-string constants leave the value null, which makes resolve return null and getValue
		// return an empty string.
		myStringValue=value instanceof String ?(String)value : null;
	}

	@Override
	public PsiElement resolve(){
		if(myStringValue==null){
			return null;
		}
		// Example: for the literal "room", only a WebSocketPathReference named room on the
		// annotation's value literal is accepted, and its resolve yields the parameter element for
		// that slice of the path.
		final PsiAnnotation annotation=findEndpointAnnotation(myElement);
		if(annotation!=null){
			final PsiAnnotationMemberValue attributeValue=annotation.findAttributeValue("value");
			if(attributeValue!=null){
				final PsiElement element=attributeValue.getOriginalElement();
				if(element instanceof PsiLiteralExpression){
					// The first reference with a matching name wins; if none matches, resolve
					// falls through to null.
					for(final PsiReference reference : element.getReferences()){
						if(reference instanceof WebSocketPathReference){
							final WebSocketPathReference pathReference=(WebSocketPathReference)reference;
							if(myStringValue.equals(pathReference.getName())){
								return pathReference.resolve();
							}
						}
					}
				}
			}
		}
		return null;
	}

	private static @Nullable PsiAnnotation findEndpointAnnotation(@NotNull final PsiElement element){
		final PsiClass endpointClass=PsiTreeUtil.getParentOfType(element, PsiClass.class);
		if(endpointClass!=null){
			final WebSocketEndpoint endpoint=WebSocketCommonUtils.getWebsocketEndpoint(endpointClass);
			if(endpoint!=null){
				return endpoint.getJamAnnotationMeta().getAnnotation(endpointClass);
			}
		}

		return null;
	}

	private static @Nullable WebSocketEndpoint findEndpoint(@NotNull final PsiElement element){
		final PsiClass endpointClass=PsiTreeUtil.getParentOfType(element, PsiClass.class);
		if(endpointClass!=null){
			return WebSocketCommonUtils.getWebsocketEndpoint(endpointClass);
		}

		return null;
	}

	/**
	 * Accepts letters, digits, underscore and hyphen, and also the empty string.
	 */
	private final Pattern GOOD_PATH_NAME=Pattern.compile("[a-zA-Z0-9_-]*");


	@Override
	public PsiElement handleElementRename(final String newElementName) throws IncorrectOperationException {
		// A new name outside this set leaves the literal untouched, and the same literal is
		// returned.
		if(GOOD_PATH_NAME.matcher(newElementName).matches()){
			// Builds the replacement as a quoted Java expression in the literal's context, then
			// keeps the node returned by replace, because the old node leaves the tree.
			final PsiExpression newLiteral=JavaPsiFacade.getElementFactory(getElement().getProject()).createExpressionFromText("\""+newElementName+"\"", myParam.getContext());
	        myParam = (PsiLiteralExpression) myParam.replace(newLiteral);
		}
		return myParam;
	}

	public @NotNull String getValue(){
		return myStringValue==null ?"" : myStringValue;
	}

	@Override
	public @NotNull Object[] getVariants(){
		// A set drops names that appear more than once in the template.
		final Set<LookupElementBuilder> result=new HashSet<LookupElementBuilder>();

		final WebSocketEndpoint endpoint=findEndpoint(myElement);
		if(endpoint!=null){
			final String path=endpoint.getPath();
			// A blank or missing path gives no variants.
			if(!StringUtil.isEmptyOrSpaces(path)){
				final UriTemplateParser parser=new UriTemplateParser(path);
				final List<String> names=parser.getNames();
				for(String name:names){
					result.add(LookupElementBuilder.create(name).withIcon(PlatformIcons.VARIABLE_ICON));
				}
			}
		}

		return ArrayUtil.toObjectArray(result);
	}
}
