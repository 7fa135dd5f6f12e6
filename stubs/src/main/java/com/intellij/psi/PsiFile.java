// Stand-in for the host IDE's API: a Java file of a module; an edit changes its text, and every element keeps covering its own text.
package com.intellij.psi;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.TextRange;
import com.sun.source.tree.AnnotationTree;
import com.sun.source.tree.ClassTree;
import com.sun.source.tree.CompilationUnitTree;
import com.sun.source.tree.LiteralTree;
import com.sun.source.tree.MethodTree;
import com.sun.source.tree.Tree;
import com.sun.source.tree.VariableTree;
import com.sun.source.util.TreeScanner;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class PsiFile extends JavacPsiElement {
  private final Module myModule;
  private final Path myPath;
  private final String myOriginalText;
  private final StringBuilder myText;
  private final List<int[]> myEdits = new ArrayList<>();
  private final Map<Tree, Tree> myParents = new IdentityHashMap<>();
  private final Map<Tree, PsiElement> myElements = new IdentityHashMap<>();

  public PsiFile(Module module, CompilationUnitTree unit, Path path, String text) {
    super(null, unit);
    myModule = module;
    myPath = path;
    myOriginalText = text;
    myText = new StringBuilder(text);
    new TreeScanner<Void, Tree>() {
      @Override
      public Void scan(Tree tree, Tree parent) {
        if (tree == null) return null;
        myParents.put(tree, parent);
        return super.scan(tree, tree);
      }
    }.scan(unit, null);
  }

  @Override
  public Module getModule() {
    return myModule;
  }

  @Override
  public PsiFile getContainingFile() {
    return this;
  }

  @Override
  public PsiElement getParent() {
    // Null here, whereas in the IDE a file's parent is its directory.
    return null;
  }

  public PsiFile getOriginalFile() {
    return this;
  }

  public String getName() {
    return myPath.getFileName().toString();
  }

  public Path getPath() {
    return myPath;
  }

  @Override
  public String getText() {
    // The text follows edits but the tree stays the one the compiler built, whereas the IDE
    // reparses the file after a change.
    return myText.toString();
  }

  @Override
  public TextRange getTextRange() {
    return new TextRange(0, myText.length());
  }

  /** The text the compiler read, before any edit. */
  String getOriginalText() {
    return myOriginalText;
  }

  CompilationUnitTree getUnit() {
    return (CompilationUnitTree)myTree;
  }

  Tree parentOf(Tree tree) {
    return myParents.get(tree);
  }

  /** The one element of that tree node. */
  public PsiElement wrap(Tree tree) {
    if (tree == null) return null;
    if (tree == myTree) return this;
    return myElements.computeIfAbsent(tree, this::create);
  }

  private PsiElement create(Tree tree) {
    Tree parent = parentOf(tree);
    if (tree instanceof ClassTree) return new PsiClass(this, (ClassTree)tree);
    if (tree instanceof MethodTree) return new PsiMethod(this, (MethodTree)tree);
    if (tree instanceof VariableTree && parent instanceof MethodTree && ((MethodTree)parent).getParameters().contains(tree)) {
      return new PsiParameter(this, (VariableTree)tree);
    }
    if (tree instanceof AnnotationTree) return new PsiAnnotation(this, (AnnotationTree)tree);
    if (parent instanceof VariableTree && ((VariableTree)parent).getType() == tree ||
        parent instanceof MethodTree && ((MethodTree)parent).getReturnType() == tree) {
      return new PsiTypeElement(this, tree);
    }
    if (tree instanceof LiteralTree) return new PsiLiteralExpression(this, tree);
    if (tree instanceof com.sun.source.tree.ExpressionTree) return new PsiExpression(this, tree);
    return new JavacPsiElement(this, tree);
  }

  /** Replaces the text in that range (offsets of the current text). */
  public void replaceText(TextRange range, String text) {
    myText.replace(range.getStartOffset(), range.getEndOffset(), text);
    myEdits.add(new int[] {range.getEndOffset(), text.length() - range.getLength()});
  }

  /** The offset in the current text of an offset in the text the compiler read. */
  int map(int offset) {
    for (int[] edit : myEdits) {
      if (offset >= edit[0]) offset += edit[1];
    }
    return offset;
  }
}
