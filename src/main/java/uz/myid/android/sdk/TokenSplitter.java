package uz.myid.android.sdk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds a token engine and the character sets it works with.
 */
public final class TokenSplitter {
   public TokenSplitter() {
      engine = TokenEngines.createDefault();
   }
   
   @NotNull
   public TextComposer engine;
   @NotNull
   public final List charSets = (List)(new ArrayList());
   
   public final void addCharSet(@NotNull Iterable chars) {
      Collection collection = (Collection)ListFactory.mutableListOf((new Character[]{Character.valueOf('\u0000')}));
      kotlin.collections.d_2.F(collection, chars);
      LinkedHashSet set = new LinkedHashSet<>(collection);
      this.charSets.add(set);
   }
   
   public final void reset() {
      engine.reset();
   }
   
   public final void addPattern(@NotNull CharSequence pattern, @NotNull CharSequence tokens) {
      engine.apply(pattern, tokens, this.charSets);
   }
   
   @Nullable
   public final Pair findFirst(@NotNull CharSequence pattern, @NotNull CharSequence input, int from) {
      return engine.match(pattern, input, from, this.charSets);
   }
   
   @NotNull
   public final NextProgress createToken(@NotNull PreviousProgress target, int id, @NotNull List data, int next) {
      return engine.layout(target, id, data, next);
   }
   
   @NotNull
   public final TextComposer getEngine() {
      return this.engine;
   }
   
   public final void setEngine(@NotNull TextComposer engine) {
      this.engine = engine;
   }
}
