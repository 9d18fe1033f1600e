/*
 * Composable body that draws nothing. When the composer says it should run, it only emits trace
 * start and end events if tracing is active; otherwise it skips to the end of its group.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PopupContentLambda extends Lambda implements Function2 {
   public static final PopupContentLambda INSTANCE = new PopupContentLambda();

   public PopupContentLambda() {
      super(2);
   }

   public final void invoke(Composer composer, int changed) {
      // The first argument is false when the low two bits of changed equal 2; for example, changed
      // = 6 gives 6 & 3 = 2, so false.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-1131826196, changed, -1, "androidx.compose.ui.window.ComposableSingletons$AndroidPopup_androidKt.lambda$-1131826196.<anonymous> (AndroidPopup.android.kt:698)");
         }

         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

   }

   /**
    * Generic Function2 entry point: it unboxes changed from a Number and returns Unit.
    */
   @Override
   public Object invoke(Object composer, Object changed) {
      invoke((Composer) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }
}
