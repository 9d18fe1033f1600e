/*
 * A composable body with no content. When the composer says it should run, it only opens and
 * closes a trace section while tracing is active; otherwise it skips to the end of its group. The
 * generic invoke unboxes its arguments, calls the typed overload and returns Unit.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WrapperLambda extends Lambda implements Function2 {
   public static final WrapperLambda instance = new WrapperLambda();
   
   public WrapperLambda() {
      super(2);
   }
   
   public final void invoke(Composer composer, int changed) {
      // Both flags passed to shouldExecute come from the changed bits: whether its low two bits
      // differ from 2, and its lowest bit.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-1759434350, changed, -1, "androidx.compose.ui.platform.ComposableSingletons$Wrapper_androidKt.lambda$-1759434350.<anonymous> (Wrapper.android.kt:103)");
         }
   
         // Tracing is checked again, so an end event is written only while a trace is in progress.
         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }
   
   }
   
   @Override
   public Object invoke(Object composer, Object changed) {
      // The second argument must be a boxed Number; any other type throws ClassCastException.
      this.invoke((Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}
