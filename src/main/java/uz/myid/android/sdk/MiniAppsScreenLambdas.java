/*
 * Holds fixed composable bodies as singleton lambdas, each registered through
 * composableLambdaInstance with its own key. The lambdas forward to static body methods: a small
 * muted icon, a larger primary icon, a secondary-colored button label, and a full MiniAppsScreen
 * built from a default state and no-op callbacks. Two bodies draw nothing besides trace markers.
 * Every body opens and closes a trace section only while Compose tracing is active, using the same
 * key it was registered with.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class MiniAppsScreenLambdas {
   public static final MiniAppsScreenLambdas INSTANCE = new MiniAppsScreenLambdas();
   /**
    * The false argument registers the lambda as untracked. The key passed first reappears in the
    * matching body's traceEventStart.
    */
   public static Function2 buttonLabelLambda = ComposableLambdaKt.composableLambdaInstance(861422940, false,
         (Function2) ($composer, $changed) -> buttonLabelContent((Composer) $composer, (Integer) $changed));
   public static Function3 listItemLambda = ComposableLambdaKt.composableLambdaInstance(2131494275, false,
         (Function3) (it, $composer, $changed) -> listItemContent((List) it, (Composer) $composer, (Integer) $changed));
   public static Function2 emptyContentLambda = ComposableLambdaKt.composableLambdaInstance(-294685532, false,
         (Function2) ($composer, $changed) -> emptyContent((Composer) $composer, (Integer) $changed));
   public static Function3 largeIconLambda = ComposableLambdaKt.composableLambdaInstance(1230627378, false,
         (Function3) (scope, $composer, $changed) -> largeIconContent((IconScope) scope, (Composer) $composer, (Integer) $changed));
   public static Function3 smallIconLambda = ComposableLambdaKt.composableLambdaInstance(1676656876, false,
         (Function3) (scope, $composer, $changed) -> smallIconContent((IconScope) scope, (Composer) $composer, (Integer) $changed));
   public static Function2 scaffoldLambda = ComposableLambdaKt.composableLambdaInstance(439502971, false,
         (Function2) ($composer, $changed) -> scaffoldContent((Composer) $composer, (Integer) $changed));

   public static Unit smallIconContent(IconScope $this$null, Composer $composer, int $changed) {
      // shouldExecute receives whether ($changed & 17) differs from 16, plus the lowest bit. For
      // $changed = 16 the first is false, so the composer may skip. For 0 or 17 the body runs.
      if ($composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1676656876, $changed, -1, "uz.click.evo.screens.miniapp.ComposableSingletons$MiniAppsScreenKt.lambda$1676656876.<anonymous> (MiniAppsScreen.kt:454)");
         }

         // Draws a 16 dp icon in the theme's muted icon color with no content description.
         IconComposable.icon(
            PainterResources_androidKt.painterResource(IconRes.resIdLowerK0, $composer, 0),
            null,
            SizeKt.size(Modifier.Companion, DpUnit.dp(16.0F)),
            AppTheme.colors($composer, 0).getIcon().getMuted(),
            $composer,
            Painter.MaxLayers | 432,
            0
         );
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // When skipping, this call moves the composer past this group's slots so its earlier
         // content is kept.
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   public static Unit buttonLabelContent(Composer $composer, int $changed) {
      // Same skip test as the icon bodies but on the two low bits: $changed = 2 may skip, while 0,
      // 1 or 3 make the body run.
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(861422940, $changed, -1, "uz.click.evo.screens.miniapp.ComposableSingletons$MiniAppsScreenKt.lambda$861422940.<anonymous> (MiniAppsScreen.kt:158)");
         }

         // Shows the button label string in secondary text color with body typography. In binary,
         // 65530 sets every one of the low sixteen bits except 0 and 2, which are the positions of
         // the text and color arguments, so the placeholders take defaults; the style argument
         // lies past those sixteen bits.
         TextComposable.text(
            StringResources_androidKt.stringResource(StringIds.miniAppsButtonLabel, $composer, 0),
            null,
            AppTheme.colors($composer, 0).getText().getSecondary(),
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            AppTheme.typography($composer, 0).getBody(),
            $composer,
            0,
            0,
            65530
         );
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   public static Unit scaffoldContent(Composer $composer, int $changed) {
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(439502971, $changed, -1, "uz.click.evo.screens.miniapp.ComposableSingletons$MiniAppsScreenKt.lambda$439502971.<anonymous> (MiniAppsScreen.kt:518)");
         }

         // Mask 4095 sets all twelve low bits, so each of the twelve constructor arguments takes
         // its default and the values passed here are ignored.
         ScreenState state = new ScreenState(false, false, null, null, null, null, false, false, false, false, false, false, 4095, null);
         // Each rememberedValue read takes the next slot in this group, so the five remember
         // blocks must keep their order. Empty marks first composition, when the no-op lambda is
         // created and stored so later recompositions pass the same instance.
         Object firstRemembered = $composer.rememberedValue();
         Composer.Companion companion = Composer.Companion;
         if (firstRemembered == companion.getEmpty()) {
            firstRemembered = (Function0) () -> emptyFirstCallback();
            $composer.updateRememberedValue(firstRemembered);
         }

         Function0 firstCallback = (Function0) firstRemembered;
         Object secondRemembered = $composer.rememberedValue();
         if (secondRemembered == companion.getEmpty()) {
            secondRemembered = (Function0) () -> emptySecondCallback();
            $composer.updateRememberedValue(secondRemembered);
         }

         Function0 secondCallback = (Function0) secondRemembered;
         Object thirdRemembered = $composer.rememberedValue();
         if (thirdRemembered == companion.getEmpty()) {
            thirdRemembered = (Function0) () -> emptyThirdCallback();
            $composer.updateRememberedValue(thirdRemembered);
         }

         Function0 thirdCallback = (Function0) thirdRemembered;
         Object itemRemembered = $composer.rememberedValue();
         if (itemRemembered == companion.getEmpty()) {
            itemRemembered = (Function1) item -> emptyItemCallback((MiniAppItemUiState) item);
            $composer.updateRememberedValue(itemRemembered);
         }

         Function1 itemCallback = (Function1) itemRemembered;
         Object lastRemembered = $composer.rememberedValue();
         if (lastRemembered == companion.getEmpty()) {
            lastRemembered = (Function0) () -> emptyLastCallback();
            $composer.updateRememberedValue(lastRemembered);
         }

         // The final 2 is the default mask for the second parameter, so its null is replaced by
         // that parameter's default; 1797510 carries the $changed bits for the arguments.
         MiniAppsScreenKt.MiniAppsScreen(state, null, firstCallback, secondCallback, thirdCallback, itemCallback, (Function0) lastRemembered, $composer, 1797510, 2);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   public static Unit listItemContent(List it, Composer $composer, int $changed) {
      // This body has no shouldExecute check, so the composer never skips it.
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(2131494275, $changed, -1, "uz.click.evo.screens.miniapp.ComposableSingletons$MiniAppsScreenKt.lambda$2131494275.<anonymous> (MiniAppsScreen.kt:357)");
      }

      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      return Unit.INSTANCE;
   }

   public static Unit emptyContent(Composer $composer, int $changed) {
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-294685532, $changed, -1, "uz.click.evo.screens.miniapp.ComposableSingletons$MiniAppsScreenKt.lambda$-294685532.<anonymous> (MiniAppsScreen.kt:358)");
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   public static Unit largeIconContent(IconScope $this$null, Composer $composer, int $changed) {
      if ($composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1230627378, $changed, -1, "uz.click.evo.screens.miniapp.ComposableSingletons$MiniAppsScreenKt.lambda$1230627378.<anonymous> (MiniAppsScreen.kt:446)");
         }

         // Like the small icon, but 24 dp, with a different drawable and the primary icon color.
         IconComposable.icon(
            PainterResources_androidKt.painterResource(IconRes.resIdLowerM, $composer, 0),
            null,
            SizeKt.size(Modifier.Companion, DpUnit.dp(24.0F)),
            AppTheme.colors($composer, 0).getIcon().getPrimary(),
            $composer,
            Painter.MaxLayers | 432,
            0
         );
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   /**
    * No-op callback bodies that return Unit and ignore any argument, so the callbacks
    * scaffoldContent passes to MiniAppsScreen do nothing.
    */
   public static final Unit emptyFirstCallback() {
      return Unit.INSTANCE;
   }

   public static final Unit emptySecondCallback() {
      return Unit.INSTANCE;
   }

   public static final Unit emptyThirdCallback() {
      return Unit.INSTANCE;
   }

   public static final Unit emptyItemCallback(MiniAppItemUiState it) {
      return Unit.INSTANCE;
   }

   public static final Unit emptyLastCallback() {
      return Unit.INSTANCE;
   }

   /**
    * Accessors expose five of the six shared lambdas; scaffoldLambda is reached only through its
    * static field.
    */
   public final Function2 getEmptyContentLambda() {
      return emptyContentLambda;
   }

   public final Function3 getLargeIconLambda() {
      return largeIconLambda;
   }

   public final Function3 getSmallIconLambda() {
      return smallIconLambda;
   }

   public final Function3 getListItemLambda() {
      return listItemLambda;
   }

   public final Function2 getButtonLabelLambda() {
      return buttonLabelLambda;
   }
}
