/*
 * Holds three composable content lambdas, created once in the static block and stored in static
 * fields. One draws nothing, one draws a white 22 dp icon, and one shows the onboarding screen.
 * Each lambda body follows the same pattern. It asks the Composer whether to run and wraps the
 * work in trace start and end calls only while tracing is active. Otherwise it skips to the end of
 * its group. The key passed to lambdaInstance matches the key traced inside that lambda.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SmpOnboardingComposables {
   public static final SmpOnboardingComposables INSTANCE = new SmpOnboardingComposables();
   /**
    * These fields are assigned in the static block. emptyContent and iconContent have getters,
    * while buttonContent is read directly.
    */
   public static Function2 emptyContent;
   public static Function2 iconContent;
   public static Function2 buttonContent;

   public final Function2 getEmptyContent() {
      return emptyContent;
   }

   public final Function2 getIconContent() {
      return iconContent;
   }

   public static Unit emptyContent$lambda$2(Composer $composer, int $changed) {
      // ($changed & 3) != 2 is false only when the low two bits equal 2, and then the Composer may
      // skip. A false answer sends control to skipToGroupEnd. Example: $changed 2 gives false,
      // while $changed 0 or 3 gives true.
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-1474690005, $changed, -1, "uz.click.evo.screens.smp.intro.ComposableSingletons$SmpOnboardingScreenKt.lambda$-1474690005.<anonymous> (SmpOnboardingScreen.kt:66)");
         }

         // Nothing is emitted between the trace calls, so this lambda shows no content.
         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   public static Unit iconContent$lambda$4(Composer $composer, int $changed) {
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-17534948, $changed, -1, "uz.click.evo.screens.smp.intro.ComposableSingletons$SmpOnboardingScreenKt.lambda$-17534948.<anonymous> (SmpOnboardingScreen.kt:69)");
         }

         Painter painter = PainterResources.painterResource(ResourceIds14.onboardingIcon, $composer, 0);
         long tint = Color2.Companion.getWhite();
         // The icon has no content description, is sized to 22 dp starting from an empty modifier,
         // and is tinted white.
         IconComposables.icon(painter, null, SizeModifiers.size(Modifier3.EMPTY, DpUnits.dp(22.0F)), tint, $composer, Painter.$stable | 3504, 0);
         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   public static Unit buttonContent$lambda$6(Composer $composer, int $changed) {
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(960794069, $changed, -1, "uz.click.evo.screens.smp.intro.ComposableSingletons$SmpOnboardingScreenKt.lambda$960794069.<anonymous> (SmpOnboardingScreen.kt:156)");
         }

         SmpOnboardingScreenKt.OnboardingScreen(null, $composer, 0, 1);
         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   static {
      emptyContent = ComposableLambdas.lambdaInstance(-1474690005, false, (Function2<Composer, Integer, Unit>) SmpOnboardingComposables::emptyContent$lambda$2);
      iconContent = ComposableLambdas.lambdaInstance(-17534948, false, (Function2<Composer, Integer, Unit>) SmpOnboardingComposables::iconContent$lambda$4);
      buttonContent = ComposableLambdas.lambdaInstance(960794069, false, (Function2<Composer, Integer, Unit>) SmpOnboardingComposables::buttonContent$lambda$6);
   }
}
