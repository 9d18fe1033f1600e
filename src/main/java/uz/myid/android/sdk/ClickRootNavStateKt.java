/*
 * Compose helper that keeps one RootNavState across recompositions and rebuilds it only when the
 * controller it wraps changes.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;

public abstract class ClickRootNavStateKt {

  public static final RootNavState rememberRootNavState(ContextDelegate rootNavController,
                                                        Composer composer,
                                                        int changedFlags,
                                                        int defaultMask) {
    // Bit 0 of defaultMask marks the controller argument as omitted; a controller is then
    // remembered from an empty NavEntry array.
    if ((defaultMask & 1) != 0) {
      rootNavController = PagerStates.rememberController(new NavEntry[0], composer, 0);
    }
    if (ComposerTracing.isTraceInProgress()) {
      ComposerTracing.traceEventStart(-1114300335, changedFlags, -1, "uz.click.evo.ui.compose.root.rememberRootNavState (ClickRootNavState.kt:22)");
    }
    boolean changed = composer.changed(rootNavController);
    Object value = composer.rememberedValue();
    // A new state is built when the controller differs from the previous composition or this slot
    // holds nothing yet; otherwise the cached state is reused.
    if (changed || value == Composer.ComposerKey.getEmpty()) {
      value = new RootNavState(rootNavController);
      composer.updateRememberedValue(value);
    }
    RootNavState state = (RootNavState) value;
    if (ComposerTracing.isTraceInProgress()) {
      ComposerTracing.traceEventEnd();
    }
    return state;
  }
}
