/*
 * Covers one placeholder name inside an endpoint path literal. It resolves that name to a
 * WebSocketPathParamPsiElement for that slice of text, and it suggests the path parameter names
 * declared in the enclosing class. Each resolve builds a new element, which still compares equal
 * to earlier ones because equality uses only the literal and range. The reference is soft, so an
 * unmatched placeholder is not flagged.
 */
package com.intellij.websocket.references;

import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiLiteralExpression;
import com.intellij.psi.PsiReferenceBase;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ArrayUtil;
import com.intellij.util.PlatformIcons;
import com.intellij.util.containers.hash.HashSet;
import com.intellij.websocket.jam.WebSocketPathParam;
import com.intellij.websocket.utils.WebSocketCommonUtils;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class WebSocketPathReference extends PsiReferenceBase<PsiElement>{
	private final PsiLiteralExpression myLiteral;
	private final TextRange myRange;
	private final String myName;

	public WebSocketPathReference(final PsiLiteralExpression literal, final TextRange range, final String name){
		// The range is relative to the literal and marks the placeholder's name within it.
		super(literal, range, true);
		myLiteral=literal;
		myRange=range;
		myName=name;
	}

	@Override
	public PsiElement resolve(){
		return new WebSocketPathParamPsiElement(myLiteral, myName, myRange);
	}
	
	@Override
	public @NotNull Object[] getVariants(){
		final Set<LookupElementBuilder> result=new HashSet<LookupElementBuilder>();
		final PsiClass psiClass=PsiTreeUtil.getParentOfType(myElement, PsiClass.class);
		if(psiClass!=null){
			for(WebSocketPathParam pathParam:WebSocketCommonUtils.getPathParams(psiClass)){
				final String name=pathParam.getName();
				// Blank names are skipped, and the set removes duplicates.
				if(!StringUtil.isEmptyOrSpaces(name)){
					result.add(LookupElementBuilder.create(name).withIcon(PlatformIcons.VARIABLE_ICON));
				}
			}
		}
		
		return ArrayUtil.toObjectArray(result);
	}

	/**
	 * WebSocketPathParamReference.resolve compares this with the parameter literal's value to pick
	 * this reference.
	 */
	public String getName(){
		return myName;
	}
	
}
