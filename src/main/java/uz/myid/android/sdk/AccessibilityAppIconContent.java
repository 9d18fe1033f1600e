/*
 * Composable slot lambda that draws the icon of one stored app by delegating to
 * AccessibilityAppIconComposable. invoke unboxes its three generic arguments and calls renderIcon.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class AccessibilityAppIconContent implements Function3 {
   public final AccessibilityApp app;

   public AccessibilityAppIconContent(AccessibilityApp app) {
      this.app = app;
   }

   public final void renderIcon(ModifierFactory scope, Composer2 composer, int changed) {
      // The first argument is false only when bits 0x11 of changed equal exactly 16: changed = 16
      // gives false, while changed = 0 or 17 gives true. Bit 0 is passed separately; when the body
      // is not run, the group is skipped.
      if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-164427262, changed, -1, "uz.click.evo.ui.compose.AccessibilityAppList.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AccessibilityWarningScreen.kt:99)");
         }

         AccessibilityWarningScreenKt.AccessibilityAppIconComposable(this.app, composer, 0);
         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }
   }

   @Override
   public Object invoke(Object scope, Object composer, Object changed) {
      renderIcon((ModifierFactory) scope, (Composer2) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }
}
