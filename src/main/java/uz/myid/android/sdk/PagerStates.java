/*
 * Thin entry points that remember pager state inside a composition. They pass the receiver,
 * Composer and change flags straight to PagerStateSupport or PagerStatesSupport; one takes a
 * NavController and the other an array of NavEntry.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

public abstract class PagerStates {
   public static final State createPagerState(NavController $this$createPagerState, Composer $composer, int $changed) {
      return PagerStateSupport.remember($this$createPagerState, $composer, $changed);
   }

   public static final ContextDelegate createPagerStates(NavEntry[] $this$createPagerStates, Composer $composer, int $changed) {
      return PagerStatesSupport.remember($this$createPagerStates, $composer, $changed);
   }
}
