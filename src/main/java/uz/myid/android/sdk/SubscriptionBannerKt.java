/*
 * Draws a themed banner row with an icon, a weighted text label and an optional trailing or close
 * icon, driving the Compose runtime directly. SubscriptionBanner records which arguments changed
 * in a $dirty bit set, skips its body when nothing changed, fills in defaulted arguments, and then
 * emits a row layout node with its children. When the restart group ends, it registers
 * recomposeSubscriptionBanner so that a later recomposition calls SubscriptionBanner again with
 * the captured arguments, the original $default mask, and bit 0 of $changed set.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class SubscriptionBannerKt {

   /**
    * The restart entry used by the scope updater. Passing $changed | 1 sets the forced bit, so in
    * the defaults block below the values passed in are kept unless the composer reports its
    * defaults as invalid.
    */
   public static Unit recomposeSubscriptionBanner(Modifier modifier, int icon, int text, Integer trailingIcon,
           Function0 onClick, Function0 onClose, int $changed, int $default, Composer composer, int recomposeFlags) {
      SubscriptionBanner(modifier, icon, text, trailingIcon, onClick, onClose, composer, ChangedFlags.update($changed | 1), $default);
      return Unit.INSTANCE;
   }

   /**
    * $changed holds 3 bits per parameter after bit 0. Modifier uses mask 6, icon 48, text 384,
    * trailingIcon 3072, onClick 24576 and onClose 196608. Within each slot the higher bit means
    * changed and the lower bit means same. $default bits 1 to 32 mark parameters that were
    * omitted, in the same order.
    */
   public static final void SubscriptionBanner(
           Modifier modifier,
           int icon,
           int text,
           Integer trailingIcon,
           Function0 onClick,
           Function0 onClose,
           Composer composer,
           int $changed,
           int $default
   ) {
      int $dirty = $changed;
      Composer restarted = composer.startRestartGroup(-590475851);
      int modifierDefault = $default & 1;
      Modifier modifier1;
      // A defaulted modifier is marked with both slot bits (6), so the composer does not compare
      // it.
      if (modifierDefault != 0) {
         $dirty = $changed | 6;
         modifier1 = modifier;
      } else if (($changed & 6) == 0) {
         modifier1 = modifier;
         $dirty = (restarted.changed(modifier) ? 4 : 2) | $changed;
      } else {
         modifier1 = modifier;
      }

      if (($changed & 48) == 0) {
         int iconFlag;
         // A defaulted icon is never compared and counts as same (16). Otherwise changedInt
         // decides between 32 and 16.
         if (($default & 2) == 0 && restarted.changedInt(icon)) {
            iconFlag = 32;
         } else {
            iconFlag = 16;
         }
         $dirty |= iconFlag;
      }

      if (($changed & 384) == 0) {
         int textFlag;
         if (($default & 4) == 0 && restarted.changedInt(text)) {
            textFlag = 256;
         } else {
            textFlag = 128;
         }
         $dirty |= textFlag;
      }

      int trailingIconDefault = $default & 8;
      Integer trailingIcon1;
      // Same scheme for the trailing icon, with 3072 marking a defaulted value as settled and 2048
      // or 1024 recording changed or same.
      if (trailingIconDefault != 0) {
         $dirty |= 3072;
         trailingIcon1 = trailingIcon;
      } else if (($changed & 3072) == 0) {
         trailingIcon1 = trailingIcon;
         $dirty |= restarted.changed(trailingIcon) ? 2048 : 1024;
      } else {
         trailingIcon1 = trailingIcon;
      }

      int onClickDefault = $default & 16;
      Function0 onClick1;
      if (onClickDefault != 0) {
         $dirty |= 24576;
         onClick1 = onClick;
      } else if (($changed & 24576) == 0) {
         onClick1 = onClick;
         // Lambdas are compared with changedInstance, so a new lambda instance counts as a change
         // even if it behaves the same.
         $dirty |= restarted.changedInstance(onClick) ? 16384 : 8192;
      } else {
         onClick1 = onClick;
      }

      int onCloseDefault = $default & 32;
      Function0 onClose1;
      if (onCloseDefault != 0) {
         $dirty |= 196608;
         onClose1 = onClose;
      } else if ((196608 & $changed) == 0) {
         onClose1 = onClose;
         $dirty |= restarted.changedInstance(onClose) ? 131072 : 65536;
      } else {
         onClose1 = onClose;
      }

      // 74899 picks bit 0 plus the lower bit of each of the six slots, and 74898 is that set
      // without bit 0. The body is skipped only when every slot reports same and the call is not
      // forced. For example, $dirty 74898 skips, while 74898 | 32 still matches 74898 under the
      // mask, and 74899 runs.
      if (restarted.shouldExecute((74899 & $dirty) != 74898, $dirty & 1)) {
         restarted.startDefaults();
         if (($changed & 1) != 0 && !restarted.getDefaultsInvalid()) {
            restarted.skipToGroupEnd();
            if (($default & 2) != 0) {
               // -113 clears bits 4 to 6, the icon slot, so a defaulted icon no longer reports a
               // state it was never compared on. -897 below does the same for the text slot, bits
               // 7 to 9.
               $dirty &= -113;
            }

            $dirty = ($default & 4) != 0 ? $dirty & -897 : $dirty;
         } else {
            // Defaults apply only on a non-forced call or after defaults were invalidated.
            // Modifier becomes Modifier.Companion, icon and text become the banner resources, and
            // the three optional parameters become null.
            if (modifierDefault != 0) {
               modifier1 = Modifier.Companion;
            }

            if (($default & 2) != 0) {
               icon = ResourceIds14.bannerIcon;
               $dirty &= -113;
            }

            if (($default & 4) != 0) {
               text = SdkResourceIds.bannerText;
               $dirty &= -897;
            }

            trailingIcon1 = trailingIconDefault != 0 ? null : trailingIcon1;
            onClick1 = onClickDefault != 0 ? null : onClick1;
            if (onCloseDefault != 0) {
               onClose1 = null;
            }
         }

         restarted.endDefaults();
         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-590475851, $dirty, -1, "uz.click.evo.screens.component.banner.SubscriptionBanner (PromoBanner.kt:39)");
         }

         // The modifier chain runs in order: clip to the banner shape, tertiary background, a
         // click handler only when onClick is non-null, then content padding. Because padding
         // comes last, the clickable area includes the padded region.
         Modifier background = BackgroundKt.background(BorderKt.clipToShape(modifier1, ThemeAliasKt.getAppShape(restarted, 0).getBannerShape()), ThemeAliasKt.getAppColor(restarted, 0).getBackground().getTertiary(), null, 2, null);
         Modifier.Companion companion = Modifier.Companion;
         Modifier padded = PaddingKt.padding(background.then(onClick1 != null ? ModifierExtKt.clickable(companion, false, onClick1, 1, null) : companion), ThemeAliasKt.getAppPadding(restarted, 0).getContentPadding());
         Alignment2.AlignmentVertical verticalAlignment = Alignment2.Companion.getCenterVertically();
         // Children are spaced by the theme's item spacing and centered vertically.
         MeasurePolicy measurePolicy = BoxLayout.rowMeasurePolicy(Arrangement.INSTANCE.spacedBy(ThemeAliasKt.getAppPadding(restarted, 0).getItemSpacing()), verticalAlignment, restarted, 48);
         int keyHash = Long.hashCode(CompositionKeys.currentKeyHash(restarted, 0));
         CompositionLocalMap localMap = restarted.getCurrentCompositionLocalMap();
         Modifier materialized = ComposedModifierKt.materializeModifier(restarted, padded);
         NodeApplier.Companion nodes = NodeApplier.Companion;
         Function0 nodeProvider = nodes.getNodeProvider();
         if (restarted.getApplier() == null) {
            CompositionKeys.invalidApplier();
         }

         // A new row node is created while inserting. Otherwise the existing node is reused, and
         // its properties are written below.
         restarted.startReusableNode();
         if (restarted.getInserting()) {
            restarted.createNode(nodeProvider);
         } else {
            restarted.useNode();
         }

         Composer updater = StateUtils.identity(restarted);
         StateUtils.setIfChanged(updater, measurePolicy, nodes.getLayoutDirectionSetter());
         StateUtils.setIfChanged(updater, localMap, nodes.getMeasurePolicySetter());
         StateUtils.setIfChanged(updater, keyHash, nodes.getZIndexSetter());
         StateUtils.emitUnit(updater, nodes.getDeactivatedNodeCheck());
         StateUtils.setIfChanged(updater, materialized, nodes.getViewConfigSetter());
         RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
         // Shifting $dirty right by 3 and masking with 14 moves the icon slot into the first
         // parameter slot of painterResource. The text and trailing icon use shifts of 6 and 9.
         Painter iconPainter = PainterResources.painterResource(icon, restarted, $dirty >> 3 & 14);
         Modifier iconModifier = SizeModifiers.fillMaxSize(companion, Dimens.dp(24.0F));
         int painterStable = Painter.$stable;
         ImageKt.imageCore(iconPainter, null, iconModifier, null, null, 0.0F, null, restarted, painterStable | 432, 120);
         String label = StringResources2.stringResource(text, restarted, $dirty >> 6 & 14);
         long textColor = ThemeAliasKt.getAppColor(restarted, 0).getText().getPrimary();
         TextStyle textStyle = ThemeAliasKt.getAppTypo(restarted, 0).getBody();
         int textAlign = TextAlign2.Companion.getStart();
         // Weight 1 with fill false lets the label take the space left after the fixed-size icons,
         // capped at 2 lines.
         Text.render(label, RowScope2.weight(rowScope, companion, 1.0F, false, 2, null), textColor, 0L, null, null, null, 0L, null, null, 0L, textAlign, false, 2, 0, null, textStyle, restarted, 0, 3120, 55288);
         // A trailing icon takes precedence over the close icon. When both trailingIcon and
         // onClose are set, only the 12 dp trailing icon is drawn and onClose is never attached.
         if (trailingIcon1 != null) {
            // Each branch uses its own replace-group key, so switching between the trailing icon,
            // the close icon and nothing replaces the previous children instead of updating them
            // in place.
            restarted.startReplaceGroup(468613755);
            Painter trailingPainter = PainterResources.painterResource(trailingIcon1, restarted, $dirty >> 9 & 14);
            long trailingTint = ThemeAliasKt.getAppColor(restarted, 0).getIcon().getPrimary();
            Icon.draw(trailingPainter, null, SizeModifiers.fillMaxSize(companion, Dimens.dp(12.0F)), trailingTint, restarted, painterStable | 432, 0);
            restarted.endReplaceGroup();
         } else {
            if (onClose1 != null) {
               restarted.startReplaceGroup(468887764);
               Painter closePainter = PainterResources.painterResource(ResourceIds14.closeIcon, restarted, 0);
               long closeTint = ThemeAliasKt.getAppColor(restarted, 0).getIcon().getSecondary();
               // The close icon is 24 dp with 4 dp inner padding. It is clickable through onClose
               // and tagged "cross_icon" for lookup in UI tests.
               Icon.draw(closePainter, null,
                       ModifierExtKt.testTag(PaddingKt.padding(ModifierExtKt.clickable(SizeModifiers.fillMaxSize(companion, Dimens.dp(24.0F)), false, onClose1, 1, null), Dimens.dp(4.0F)),
                               "cross_icon"), closeTint, restarted, painterStable | 48, 0);
            } else {
               // An empty group keeps the group structure balanced with the closing
               // endReplaceGroup below.
               restarted.startReplaceGroup(466077521);
            }

            restarted.endReplaceGroup();
         }

         restarted.endNode();
         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
         }
      } else {
         restarted.skipToGroupEnd();
      }

      // endRestartGroup returns null when nothing can trigger a recomposition of this scope, and
      // in that case no restart lambda is registered.
      ScopeUpdater scopeUpdater = restarted.endRestartGroup();
      if (scopeUpdater != null) {
         // The values after defaulting are captured, while $changed and $default are passed
         // through as originally received.
         Modifier finalModifier = modifier1;
         int finalIcon = icon;
         int finalText = text;
         Integer finalTrailingIcon = trailingIcon1;
         Function0 finalOnClick = onClick1;
         Function0 finalOnClose = onClose1;
         scopeUpdater.updateScope((nextComposer, nextChanged) -> recomposeSubscriptionBanner(finalModifier, finalIcon, finalText, finalTrailingIcon, finalOnClick, finalOnClose, $changed, $default, nextComposer, nextChanged));
      }
   }
}
