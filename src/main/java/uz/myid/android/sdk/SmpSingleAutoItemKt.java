/*
 * Draws a single auto item as composable UI. SmpSingleAutoItem resolves defaulted arguments and
 * builds a badge slot only when the item has a badge, plus an image slot that always exists. It
 * passes both slots, with the item's text fields, to SmpSingleItemKt.drawSmpSingleItem.
 * PlateNumberBadge emits a rounded, bordered white node holding the badge text, a divider and the
 * badge label. Each composable registers a lambda at the end of its group that calls its restart
 * helper, which reruns it with bit 0 of changed set.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public abstract class SmpSingleAutoItemKt {
   /**
    * Restart entry for PlateNumberBadge. OR-ing 1 into the original changed flags before
    * updateChangedFlags sets bit 0, which each shouldExecute call receives as its second argument.
    */
   public static Unit restartPlateNumberBadge(SmpHomeUiItem.Single.Auto.Badge badge, int changed, Composer2 composer, int force) {
      PlateNumberBadge(badge, composer, ChangedFlags.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
   }

   /**
    * Badge slot content. item is captured from SmpSingleAutoItem, and the trace key matches the
    * rememberComposableLambda key used there.
    */
   public static Unit badgeContent(SmpHomeUiItem.Single.Auto item, WeightModifier scope, Composer2 composer, int changed) {
      // 17 masks bits 0 and 4, so the first argument is false only when bit 4 is set and bit 0 is
      // clear. For example, changed = 16 gives 16 and skips to the group end, while changed = 17
      // gives 17 and runs.
      if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-1650119575, changed, -1, "uz.click.evo.screens.smp.main.screen.widget.myauto.items.SmpSingleAutoItem.<anonymous> (SmpSingleAutoItem.kt:46)");
         }

         PlateNumberBadge(item.badge(), composer, 0);
         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   /**
    * Image slot content, drawn for every item at 100 by 74 dp, with item.title() as the first
    * argument to ImageComposables.text.
    */
   public static Unit imageContent(SmpHomeUiItem.Single.Auto item, ModifierFactory scope, Composer2 composer, int changed) {
      if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-394003433, changed, -1, "uz.click.evo.screens.smp.main.screen.widget.myauto.items.SmpSingleAutoItem.<anonymous> (SmpSingleAutoItem.kt:51)");
         }

         ImageComposables.text(item.title(), null, SizeModifiers.size(Modifier3.Companion, Dimens.dp(100.0F), Dimens.dp(74.0F)), null, null, null, null, 0.0F, null, 0,
            false, composer, 432, 0, 2040);
         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   /**
    * Restart entry for SmpSingleAutoItem. It forwards the resolved modifier and onClick with the
    * original defaults mask and sets bit 0 of changed.
    */
   public static Unit restartSmpSingleAutoItem(SmpHomeUiItem.Single.Auto item, Modifier3 modifier, Function0 onClick, int changed, int defaults, Composer2 composer, int force) {
      SmpSingleAutoItem(item, modifier, onClick, composer, ChangedFlags.updateChangedFlags(changed | 1), defaults);
      return Unit.INSTANCE;
   }

   /**
    * Opens a restart group keyed 842037361 and records whether badge changed. It then either emits
    * the whole node or skips the group.
    */
   public static final void PlateNumberBadge(final SmpHomeUiItem.Single.Auto.Badge badge, Composer2 composer, final int changed) {
      int dirty = changed;
      Composer2 restartComposer = composer.startRestartGroup(842037361);
      // Bits 1–2 (mask 6) carry what the caller knows about badge. When both are 0 the composer is
      // asked, and 4 (changed) or 2 (unchanged) is merged into dirty.
      if ((changed & 6) == 0) {
         dirty = (restartComposer.changed(badge) ? 4 : 2) | changed;
      }

      // With badge unchanged and no bit 0, dirty = 2, so dirty & 3 == 2 and the first argument is
      // false. A changed badge gives dirty = 4 and a true first argument.
      if (restartComposer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(842037361, dirty, -1, "uz.click.evo.screens.smp.main.screen.widget.myauto.items.PlateNumberBadge (SmpSingleAutoItem.kt:62)");
         }

         Modifier3.Companion companion = Modifier3.Companion;
         // Modifiers apply innermost first: a clip to a 4 dp rounded shape, intrinsic minimum
         // height, white background, a 1 dp theme border on the same shape, then theme padding.
         // This keeps the background inside the rounded clip and insets the children inside the
         // border.
         Modifier3 boxModifier = PaddingModifiers.padding(
            BorderDrawing.borderWithColor(
               BackgroundModifiers.background(IntrinsicModifiers.height(ClipModifiers.clip(companion, PaddingDefaults.roundedCorner(Dimens.dp(4.0F))), IntrinsicSizeMode.Min), Color2.Companion.getWhite(), null, 2, null),
               Dimens.dp(1.0F),
               ThemeAliasKt.getAppColor(restartComposer, 0).borders().getColor(),
               PaddingDefaults.roundedCorner(Dimens.dp(4.0F))
            ),
            ThemeAliasKt.getAppPadding(restartComposer, 0).getHorizontal(),
            ThemeAliasKt.getAppPadding(restartComposer, 0).getVertical()
         );
         // Children are stacked with the theme's vertical padding between them and centred
         // horizontally.
         BoxMeasurePolicy measurePolicy = BoxLayout.layout(
            Arrangements.Vertical.spacedBy(ThemeAliasKt.getAppPadding(restartComposer, 0).getVertical()), Alignment2.Companion.getCenterHorizontally(), restartComposer, 0
         );
         // Long.hashCode folds the 64-bit composite key hash into the int that the node setter
         // takes.
         int compositeKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(restartComposer, 0));
         LocalValuesMap localMap = restartComposer.currentCompositionLocalMap();
         Modifier3 materialized = ModifierMaterializer.materialize(restartComposer, boxModifier);
         LayoutNodeFactory.Companion nodeFactory = LayoutNodeFactory.Companion;
         Function0 constructor = nodeFactory.getConstructor();
         if (restartComposer.getApplier() == null) {
            CompositionKeys.invalidApplier();
         }

         restartComposer.startReusableNode();
         // A new node is created only while inserting; otherwise the node already at this position
         // is reused, and the setIfChanged calls below update only the properties that differ.
         if (restartComposer.isInserting()) {
            restartComposer.createNode(constructor);
         } else {
            restartComposer.useNode();
         }

         Composer2 updater = StateUtils.identity(restartComposer);
         StateUtils.setIfChanged(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
         StateUtils.setIfChanged(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
         StateUtils.setIfChanged(updater, compositeKeyHash, nodeFactory.getSetCompositeKeyHash());
         StateUtils.reconcile(updater, nodeFactory.getReconcileAction());
         StateUtils.setIfChanged(updater, materialized, nodeFactory.getSetModifier());
         ColumnScopeImpl columnScope = ColumnScopeImpl.INSTANCE;
         // Children in order are badge.text(), a vertically padded divider, then badge.label().
         // Both texts use the same theme text style and primary text color.
         String text = badge.text();
         TextStyle2 style = ThemeAliasKt.getAppTypo(restartComposer, 0).textStyle();
         TextComposables.text(text, null, ThemeAliasKt.getAppColor(restartComposer, 0).textColors().getPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
            restartComposer, 0, 0, 65530);
         Dividers.HorizontalDivider(PaddingModifiers.paddingWithDefault(companion, 0.0F, ThemeAliasKt.getAppPadding(restartComposer, 0).getVertical(), 1, null), 0.0F,
            ThemeAliasKt.getAppColor(restartComposer, 0).dividers().getColor(), restartComposer, 0, 2);
         String label = badge.label();
         TextStyle2 labelStyle = ThemeAliasKt.getAppTypo(restartComposer, 0).textStyle();
         TextComposables.text(label, null, ThemeAliasKt.getAppColor(restartComposer, 0).textColors().getPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle,
            restartComposer, 0, 0, 65530);
         // Closes the node opened by startReusableNode before the group ends.
         restartComposer.endNode();
         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
         }
      } else {
         restartComposer.skipToGroupEnd();
      }

      // When a scope is returned, its lambda reruns this composable through
      // restartPlateNumberBadge with the captured badge and the original changed.
      RestartScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         scope.updateScope((restartedComposer, force) -> restartPlateNumberBadge(badge, changed, restartedComposer, force));
      }

   }

   /**
    * Argument bits come three per argument from bit 1: item at mask 6, modifier at 48 and onClick
    * at 384. Defaults bit 1 marks modifier as omitted and bit 2 marks onClick.
    */
   public static final void SmpSingleAutoItem(final SmpHomeUiItem.Single.Auto item, Modifier3 modifier, Function0 onClick, Composer2 composer, final int changed, final int defaults) {
      int dirty = changed;
      Composer2 restartComposer = composer.startRestartGroup(-2068162883);
      if ((changed & 6) == 0) {
         dirty = (restartComposer.changed(item) ? 4 : 2) | changed;
      }

      // When modifier is defaulted, 48 marks its bits as known so no change check runs. The actual
      // replacement with Modifier3.Companion happens only inside the executed branch.
      int modifierDefault = defaults & 2;
      Modifier3 currentModifier;
      if (modifierDefault != 0) {
         dirty |= 48;
         currentModifier = modifier;
      } else if ((changed & 48) == 0) {
         currentModifier = modifier;
         dirty |= restartComposer.changed(modifier) ? 32 : 16;
      } else {
         currentModifier = modifier;
      }

      int onClickDefault = defaults & 4;
      Function0 currentOnClick;
      if (onClickDefault != 0) {
         dirty |= 384;
         currentOnClick = onClick;
      } else if ((changed & 384) == 0) {
         currentOnClick = onClick;
         // Same scheme as modifier, one field higher: 256 means changed, 128 unchanged.
         dirty |= restartComposer.changedInstance(onClick) ? 256 : 128;
      } else {
         currentOnClick = onClick;
      }

      // 147 keeps bit 0 and the low bit of each argument's field. 146 means item (2), modifier
      // (16) and onClick (128) were all reported unchanged with bit 0 clear, the one value that
      // makes the first argument false.
      if (restartComposer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
         currentModifier = modifierDefault != 0 ? Modifier3.Companion : currentModifier;
         if (onClickDefault != 0) {
            // Remembered no-op handler used when no click handler is passed
            Object remembered = restartComposer.rememberedValue();
            // The slot holds the empty sentinel only the first time this position is composed. The
            // no-op lambda is therefore created once, and the same instance is reused on later
            // passes.
            if (remembered == Composer2.Companion.getEmpty()) {
               remembered = (Function0) () -> emptyClick();
               restartComposer.updateRememberedValue(remembered);
            }

            currentOnClick = (Function0) remembered;
         }

         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-2068162883, dirty, -1, "uz.click.evo.screens.smp.main.screen.widget.myauto.items.SmpSingleAutoItem (SmpSingleAutoItem.kt:36)");
         }

         String title = item.title();
         String subtitle = item.subtitle();
         String badge = item.label();
         SmpHomeUiItem.Info info = item.info();
         int rank = item.rank();
         ComposableSlot icon;
         // Each branch uses its own replace group key, so the slot layout stays consistent when an
         // item gains or loses its badge. Without a badge, icon is null.
         if (item.badge() != null) {
            restartComposer.startReplaceGroup(-1334151463);
            icon = ComposableLambdas.rememberComposableLambda(-1650119575, true,
               (Function3) (scope, slotComposer, slotChanged) -> badgeContent(item, (WeightModifier) scope, (Composer2) slotComposer, (Integer) slotChanged),
               restartComposer, 54);
            restartComposer.endReplaceGroup();
         } else {
            restartComposer.startReplaceGroup(-1334071607);
            restartComposer.endReplaceGroup();
            icon = null;
         }

         // Built for every item, unlike the badge slot.
         ComposableSlot image = ComposableLambdas.rememberComposableLambda(-394003433, true,
            (Function3) (scope, slotComposer, slotChanged) -> imageContent(item, (ModifierFactory) scope, (Composer2) slotComposer, (Integer) slotChanged),
            restartComposer, 54);
         // Shifting by 12 moves modifier's bits 4–6 to 16–18 and onClick's bits 7–9 to 19–21, the
         // fields of drawSmpSingleItem's sixth and seventh arguments.
         int shiftedDirty = dirty << 12;
         // 0x70000 and 3670016 (0x380000) keep just those two fields. 0x30000000 sets bits 28–29
         // in the field of the tenth argument, image. The final 256 sets bit 8 of the defaults
         // mask, matching the ninth argument, passed as null.
         SmpSingleItemKt.drawSmpSingleItem(title, subtitle, badge, info, rank, currentModifier, currentOnClick, icon, null, image, restartComposer,
            0x70000 & shiftedDirty | 0x30000000 | shiftedDirty & 3670016, 256);
         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
         }
      } else {
         restartComposer.skipToGroupEnd();
      }

      RestartScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         // The resolved values are captured, but defaults is passed unchanged, so a restart still
         // takes the default branches.
         final Modifier3 finalModifier = currentModifier;
         final Function0 finalOnClick = currentOnClick;
         scope.updateScope((restartedComposer, force) -> restartSmpSingleAutoItem(item, finalModifier, finalOnClick, changed, defaults, restartedComposer, force));
      }

   }

   /**
    * Target of the remembered default onClick; it does nothing and returns Unit.
    */
   public static final Unit emptyClick() {
      return Unit.INSTANCE;
   }
}
