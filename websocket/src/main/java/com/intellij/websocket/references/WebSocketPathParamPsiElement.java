/*
 * Represents one named path parameter inside an endpoint path literal as a renameable PSI element,
 * so rename and navigation can target a slice of the literal's text. The element starts at the
 * literal's start offset plus the stored range start and spans the name's length. It reports the
 * literal as its parent. It compares equal to any other instance built for the same literal and
 * range, whatever the name.
 */
package com.intellij.websocket.references;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.RenameableFakePsiElement;
import com.intellij.util.PlatformIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public class WebSocketPathParamPsiElement extends RenameableFakePsiElement {
	private final PsiElement myPathLiteral;
	private final String myName;
	private final TextRange myRange;

	protected WebSocketPathParamPsiElement(final PsiElement pathLiteral, final String name, final TextRange range) {
		super(pathLiteral);
		myPathLiteral=pathLiteral;
		myName=name;
		myRange=range;
	}

	@Override
	public String getName(){
		return myName;
	}

	@Override
	public PsiElement getParent(){
		return myPathLiteral;
	}

	@Override
	public @NotNull PsiElement getNavigationElement(){
		return this;
	}

	@Override
	public int getTextOffset(){
		// Absolute offset: a literal starting at 100 with a range starting at 7 gives 107.
		return myPathLiteral.getTextRange().getStartOffset()+myRange.getStartOffset();
	}

	@Override
	public int getTextLength(){
		return myName.length();
	}

	@Override
	public String getTypeName(){
		return "Websocket Path Parameter";
	}
	
	@Override
	public Icon getIcon() {
		return PlatformIcons.VARIABLE_ICON;
	}


	@Override
	public boolean equals(final Object o){
		if(this==o)
			return true;
		if(o==null||getClass()!=o.getClass())
			return false;

		final WebSocketPathParamPsiElement element=(WebSocketPathParamPsiElement)o;

		// The name is left out of equality and hashCode, so repeated resolves of the same
		// placeholder give equal elements.
		if(!myPathLiteral.equals(element.myPathLiteral))
			return false;
		if(!myRange.equals(element.myRange))
			return false;

		return true;
	}

	@Override
	public int hashCode(){
		int result=myPathLiteral.hashCode();
		result=31*result+myRange.hashCode();
		return result;
	}
}
