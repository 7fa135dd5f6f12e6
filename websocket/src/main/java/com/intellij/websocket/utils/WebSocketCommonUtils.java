/*
 * Static helpers for IDE analysis of javax.websocket code: they detect whether the API is on a
 * module's classpath, fetch JAM model elements for endpoint classes and path-parameter method
 * parameters, and classify handler parameters as text, binary or pong payloads. Each
 * classification method skips path-param and Session parameters. It then tests built-in payload
 * types before falling back to the supplied decoder classes, whose first generic type argument is
 * matched against the parameter type. Nothing is cached; every result is computed from the PSI and
 * JAM services of the element's project.
 */
package com.intellij.websocket.utils;

import com.intellij.codeInsight.AnnotationUtil;
import com.intellij.jam.JamService;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiArrayType;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiClassType;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiParameter;
import com.intellij.psi.PsiPrimitiveType;
import com.intellij.psi.PsiType;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.searches.AnnotatedElementsSearch;
import com.intellij.psi.util.InheritanceUtil;
import com.intellij.psi.util.PsiUtil;
import com.intellij.websocket.constants.WebSocketAnnoConstants;
import com.intellij.websocket.jam.WebSocketClientEndpoint;
import com.intellij.websocket.jam.WebSocketEndpoint;
import com.intellij.websocket.jam.WebSocketPathParam;
import com.intellij.websocket.jam.WebSocketServerEndpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WebSocketCommonUtils {

	/**
	 * Private constructor, since all members are static.
	 */
	private WebSocketCommonUtils() {
	}

	/**
	 * The API counts as installed when the ServerEndpoint annotation class resolves in the module,
	 * its dependencies or its libraries; a null or disposed module yields false.
	 */
	public static boolean isWebSocketInstalled(@Nullable Module module) {
		if (module != null && !module.isDisposed()) {
			JavaPsiFacade psiFacade = JavaPsiFacade.getInstance(module.getProject());
			PsiClass serverEndpointAnno = psiFacade
					.findClass("javax.websocket.server.ServerEndpoint", GlobalSearchScope.moduleWithDependenciesAndLibrariesScope(module));
			return serverEndpointAnno != null;
		}
		return false;
	}

	@Nullable
	public static WebSocketEndpoint getWebsocketEndpoint(@NotNull PsiClass psiClass) {
		return JamService.getJamService(psiClass.getProject()).getJamElement(WebSocketEndpoint.WEB_SOCKET_JAM_KEY, psiClass);
	}

	@NotNull
	public static List<WebSocketPathParam> getPathParams(@NotNull PsiClass psiClass) {
		// Always returns a fresh list, which is empty when the PathParam annotation class cannot
		// be resolved or no parameter carries it.
		final List<WebSocketPathParam> params = new ArrayList<WebSocketPathParam>();

		final JamService service = JamService.getJamService(psiClass.getProject());
		// getOriginalFile makes the search scope the physical file rather than a non-physical copy
		// of it.
		final PsiFile file = psiClass.getContainingFile().getOriginalFile();
		PsiClass pathParamAnno = JavaPsiFacade.getInstance(psiClass.getProject()).findClass(
				"javax.websocket.server.PathParam", GlobalSearchScope.allScope(psiClass.getProject()));

		if (pathParamAnno != null) {
			// The scope is the whole file, so annotated parameters of any class declared in that
			// file are collected, not only those of psiClass.
			PsiParameter[] parameters = AnnotatedElementsSearch.searchPsiParameters(pathParamAnno,
					GlobalSearchScope.fileScope(file.getOriginalFile())).findAll().toArray(new PsiParameter[0]);
			for (PsiParameter parameter : parameters) {
				// Parameters for which JAM yields no model element are skipped rather than added
				// as null.
				final WebSocketPathParam pathParam = service.getJamElement(parameter, WebSocketPathParam.META);
				if (pathParam != null) {
					params.add(pathParam);
				}
			}
		}

		return params;
	}

	@Nullable
	public static WebSocketServerEndpoint getServerEndpoint(@NotNull PsiClass psiClass) {
		return JamService.getJamService(psiClass.getProject()).getJamElement(psiClass, WebSocketServerEndpoint.META);
	}

	@Nullable
	public static WebSocketClientEndpoint getClientEndpoint(@NotNull PsiClass psiClass) {
		return JamService.getJamService(psiClass.getProject()).getJamElement(psiClass, WebSocketClientEndpoint.META);
	}

	/**
	 * Returns on the first non-optional text-typed parameter; for onMessage(String msg, Session
	 * s), s is skipped and msg matches.
	 */
	public static boolean isTextMessageProcessingMethod(@NotNull PsiMethod psiMethod, @NotNull Set<PsiClass> decoders) {
		for (PsiParameter parameter : psiMethod.getParameterList().getParameters()) {
			if (!isOptionalParameter(parameter) && isTextMessageParameterType(parameter.getType(), psiMethod.getProject(), decoders)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Flags 0 means only an annotation written directly on the parameter counts; a parameter whose
	 * type is Session or a subtype also counts, whatever its annotations.
	 */
	public static boolean isOptionalParameter(PsiParameter parameter) {
		return AnnotationUtil.isAnnotated(parameter, "javax.websocket.server.PathParam", 0)
				|| InheritanceUtil.isInheritor(parameter.getType(), "javax.websocket.Session");
	}

	public static boolean isBinaryMessageProcessingMethod(@NotNull PsiMethod method, @NotNull Set<PsiClass> decoders) {
		for (PsiParameter parameter : method.getParameterList().getParameters()) {
			if (!isOptionalParameter(parameter) && isBinaryMessageParameterType(parameter.getType(), method.getProject(), decoders)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Pong payloads are recognised by type alone, so no decoders are consulted.
	 */
	public static boolean isPongMessageProcessingMethod(@NotNull PsiMethod method) {
		for (PsiParameter parameter : method.getParameterList().getParameters()) {
			if (!isOptionalParameter(parameter) && isPongMessageParameterType(parameter.getType())) {
				return true;
			}
		}
		return false;
	}

	public static boolean isPongMessageParameterType(PsiType type) {
		return InheritanceUtil.isInheritor(type, "javax.websocket.PongMessage");
	}

	public static boolean isBinaryMessageParameterType(@NotNull PsiType type, @NotNull Project project, @NotNull Set<PsiClass> decoders) {
		if (InheritanceUtil.isInheritor(type, "java.io.InputStream")) {
			return true;
		}

		if (InheritanceUtil.isInheritor(type, "java.nio.ByteBuffer")) {
			return true;
		}

		// Only the primitive byte[] matches here; arrays such as Byte[] fall through to the
		// decoder check.
		if (type instanceof PsiArrayType && ((PsiArrayType)type).getComponentType().equals(PsiType.BYTE)) {
			return true;
		}

		return hasBinaryDecoderForType(type, decoders, project);
	}

	public static boolean isTextMessageParameterType(@NotNull PsiType type, @NotNull Project project, @NotNull Set<PsiClass> decoders) {
		// Primitives and their wrappers both pass: int is a PsiPrimitiveType, and Integer has a
		// non-null unboxed type.
		if (type instanceof PsiPrimitiveType || PsiPrimitiveType.getUnboxedType(type) != null) {
			return true;
		}

		// Compares canonical text, so only exactly java.lang.String matches this test.
		if ("java.lang.String".equals(type.getCanonicalText())) {
			return true;
		}

		if (InheritanceUtil.isInheritor(type, "java.io.Reader")) {
			return true;
		}

		return hasTextDecoderForType(type, decoders, project);
	}

	public static boolean hasTextDecoderForType(@NotNull PsiType type, @NotNull Set<PsiClass> decoders, @NotNull Project project) {
		return hasDecoderForType(type, decoders, project, WebSocketAnnoConstants.TEXT_DECODERS);
	}

	private static boolean hasBinaryDecoderForType(@NotNull PsiType type, @NotNull Set<PsiClass> decoders, @NotNull Project project) {
		return hasDecoderForType(type, decoders, project, WebSocketAnnoConstants.BINARY_DECODERS);
	}

	/**
	 * Builds each decoder's class type and reads type argument 0 of each listed base class; null
	 * means the decoder does not extend that base. If a decoder extends a listed base with type
	 * argument Bar, a parameter of type Bar or of any supertype of Bar matches, because
	 * type.isAssignableFrom(Bar) holds.
	 */
	private static boolean hasDecoderForType(@NotNull PsiType type, @NotNull Set<PsiClass> decoders, @NotNull Project project, @NotNull String[] decodersBaseClasses) {
		for (PsiClass decoder : decoders) {
			PsiClassType decoderType = JavaPsiFacade.getInstance(project).getElementFactory().createType(decoder);
			for (String decoderBaseClass : decodersBaseClasses) {
				PsiType substitutedType = PsiUtil.substituteTypeParameter(decoderType, decoderBaseClass, 0, false);
				if (substitutedType != null) {
					if (type.isAssignableFrom(substitutedType)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Uses the same matching as hasDecoderForType, but against the base classes in
	 * WebSocketAnnoConstants.ENCODERS, and returns on the first encoder whose type argument is
	 * assignable to type.
	 */
	public static boolean hasEncoderForType(@NotNull PsiType type, @NotNull Set<PsiClass> encoders, Project project) {
		for (PsiClass encoder : encoders) {
			PsiClassType encoderType = JavaPsiFacade.getInstance(project).getElementFactory().createType(encoder);
			for (String encoderBaseClass : WebSocketAnnoConstants.ENCODERS) {
				PsiType substitutedType = PsiUtil.substituteTypeParameter(encoderType, encoderBaseClass, 0, false);
				if (substitutedType != null) {
					if (type.isAssignableFrom(substitutedType)) {
						return true;
					}
				}
			}
		}
		return false;
	}

}
