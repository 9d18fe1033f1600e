/*
 * Renders one row of the app list for a given index. It fetches the app, takes its title, resolves
 * a subtitle from the app's warning type, builds a leading icon slot and a click handler, and
 * passes them all to AppListItem. The click handler is remembered and recreated only when
 * onAppClick or the app changes, so unchanged rows reuse the same handler instance.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class AppListItemsContent implements LazyItemContent {
   public final List apps;
   public final Function1 onAppClick;

   public AppListItemsContent(List apps, Function1 onAppClick) {
      this.apps = apps;
      this.onAppClick = onAppClick;
   }

   public final void invoke(LazyItemScope itemScope, int index, Composer2 composer, int changed) {
      int flags;
      // If the caller did not encode them already, the item scope and the index are compared here:
      // 4 or 32 means changed, 2 or 16 means the same.
      if ((changed & 6) == 0) {
         flags = changed | (composer.changed(itemScope) ? 4 : 2);
      } else {
         flags = changed;
      }

      if ((changed & 0x30) == 0) {
         flags |= composer.changed(index) ? 32 : 16;
      }

      if (composer.shouldExecute((flags & 0x93) != 146, flags & 1)) {
         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(802480018, flags, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
         }

         AccessibilityApp app = (AccessibilityApp) this.apps.get(index);
         composer.startReplaceableGroup(923340637);
         String title = app.getTitle();
         // The subtitle resource comes from titleResourceOf, so an app type outside the two
         // handled ones reaches throwUnsupported during composition.
         String subtitle = StringResources2.stringResource(AccessibilityWarningScreenKt.titleResourceOf(app.getType()), composer, 0);
         TextStyle2 titleStyle = ThemeAliasKt.getAppTypo(composer, 0).getCaption();
         Modifier3 itemModifier = SizeModifiers.fillMaxWidthFraction(Modifier3.Companion, 0.0F, 1, null);
         ComposableLambda2 leadingContent = ComposableLambdas.rememberComposableLambda(-164427262, true, new AccessibilityAppIconContent(app), composer, 54);
         Function3 slotContent = ListItemSlots.INSTANCE.getLeadingContent();
         // Using | evaluates both comparisons on every pass, so each one is recorded even when the
         // first already reports a change.
         boolean invalid = composer.changed(this.onAppClick) | composer.changedInstance(app);
         Object onClick = composer.rememberedValue();
         if (invalid || onClick == Composer2.Companion.getEmpty()) {
            onClick = new AccessibilityAppClickHandler(this.onAppClick, app);
            composer.updateRememberedValue(onClick);
         }

         ButtonComposables.AppListItem(title, itemModifier, leadingContent, titleStyle, subtitle, 0, slotContent, null, false, false, (Function0) onClick, null, composer, 1573296, 0, 2976);
         composer.endReplaceableGroup();
         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }
   }

   @Override
   public Object invoke(Object itemScope, Object index, Object composer, Object changed) {
      invoke((LazyItemScope) itemScope, ((Number) index).intValue(), (Composer2) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }
}
