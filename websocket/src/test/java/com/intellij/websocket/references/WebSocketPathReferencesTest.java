/*
 * Checks the references in string literals of a server endpoint: each {name} placeholder in the
 * path resolves to itself, and each @PathParam value resolves to the placeholder of that name. The
 * references method gathers every reference in a file, and describe flattens one into its text,
 * target and sorted variants, so a whole file compares as a list of strings. The second test
 * renames through these references.
 */
package com.intellij.websocket.references;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiLiteralExpression;
import com.intellij.psi.PsiReference;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.websocket.Fixture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;

public class WebSocketPathReferencesTest {
  private static final String CHAT = "package a;\nimport javax.websocket.*;\nimport javax.websocket.server.*;\n"
    + "@ServerEndpoint(\"/chat/{room}/{user}\")\npublic class Chat {\n"
    + "  @OnMessage public void text(String s, @PathParam(\"room\") String room, @PathParam(\"user\") String user) {}\n"
    + "  @OnOpen public void open(@PathParam(\"room\") String r, @PathParam(\"other\") String o) {}\n"
    + "}\n";
  private static final String NO_PATH = "package a;\nimport javax.websocket.server.*;\n"
    + "@javax.websocket.ClientEndpoint\npublic class Client {\n  public void m(@PathParam(\"room\") String room) {}\n}\n";

  private static List<PsiReference> references(PsiFile file) {
    List<PsiReference> references = new ArrayList<>();
    for (PsiLiteralExpression literal : PsiTreeUtil.findChildrenOfType(file, PsiLiteralExpression.class)) {
      references.addAll(Arrays.asList(literal.getReferences()));
    }
    return references;
  }

  private static String describe(PsiReference reference) {
    PsiElement target = reference.resolve();
    Set<String> variants = new HashSet<>();
    for (Object variant : reference.getVariants()) variants.add(((LookupElementBuilder)variant).getLookupString());
    // Example: "room -> room@N [room, user]", where N is the target's offset in the file. The
    // TreeSet sorts the variants so their returned order does not matter.
    return reference.getRangeInElement().substring(reference.getElement().getText()) + " -> "
           + (target == null ? "null" : target.getText() + "@" + target.getTextOffset()) + " " + new java.util.TreeSet<>(variants);
  }

  @Test
  public void placeholdersAndPathParamsResolveToOneTargetWithVariants() throws Exception {
    Project project = Fixture.open("ws/a/Chat.java", CHAT, "ws/a/Client.java", NO_PATH);
    List<String> described = new ArrayList<>();
    references(project.getModules().get(0).getFiles().get(0)).forEach(r -> described.add(describe(r)));
    // The +1 skips the brace, because the target starts at the name. The file text equals CHAT, so
    // offsets in CHAT match file offsets.
    int room = CHAT.indexOf("{room}") + 1;
    int user = CHAT.indexOf("{user}") + 1;
    // The first two entries are the path's placeholders, whose variants also offer "other", taken
    // from the @PathParam values. The rest are @PathParam values, which are offered only the
    // placeholders, and "other" matches none of them, so it resolves to null.
    assertEquals(List.of("room -> room@" + room + " [other, room, user]", "user -> user@" + user + " [other, room, user]",
                         "room -> room@" + room + " [room, user]", "user -> user@" + user + " [room, user]",
                         "room -> room@" + room + " [room, user]", "other -> null [room, user]"), described);
    List<PsiReference> noPath = references(project.getModules().get(0).getFiles().get(1));
    assertNull(noPath.get(0).resolve());
    assertEquals(0, noPath.get(0).getVariants().length);
  }

  @Test
  public void renamingThePlaceholderRenamesItsPathParams() throws Exception {
    Project project = Fixture.open("ws/a/Chat.java", CHAT);
    PsiFile file = project.getModules().get(0).getFiles().get(0);
    PsiElement target = references(file).get(0).resolve();
    // As the host does: every usage is found first, then each is renamed.
    List<PsiReference> usages = references(file).stream().filter(r -> target.equals(r.resolve())).collect(Collectors.toList());
    usages.forEach(r -> r.handleElementRename("roomId"));
    // The placeholder and both @PathParam("room") values change, while "other" and the user
    // entries stay as they were.
    assertEquals(CHAT.replace("{room}", "{roomId}").replace("\"room\"", "\"roomId\""), file.getText());

    for (PsiReference reference : references(file)) {
      // A name with a space is refused, so the file text below stays unchanged.
      if (reference instanceof WebSocketPathParamReference) reference.handleElementRename("bad name");
    }
    assertEquals(CHAT.replace("{room}", "{roomId}").replace("\"room\"", "\"roomId\""), file.getText());
  }
}
