/*
 * Compose UI for a warning that lists apps. AccessibilityWarningScreen builds a scaffold with a
 * title, a subtitle picked by list size, and a content slot that renders
 * AccessibilityWarningContent. That content lays out spacers, the lazy list from
 * AccessibilityAppList and a centered footer text. The list renders each app through
 * AppListItemsContent, which uses AccessibilityAppIcon for the leading icon. Each restartable
 * composable registers an update method as its restart callback, which re-enters it with the
 * original changed value ORed with 1. The title-resource lookups serve the item rows, and
 * openAccessibilitySettings is a standalone helper.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public abstract class AccessibilityWarningScreenKt {

   /**
    * Restart entry point: re-invokes the screen with the captured changed value ORed with 1 and
    * normalised by updateChangedFlags. The last int parameter is ignored.
    */
   public static Unit updateAccessibilityWarningScreen(ItemList items, Function1 onAppClick, Function0 onDismiss, int changed, Composer2 composer, int unused) {
      AccessibilityWarningScreen(items, onAppClick, onDismiss, composer, ChangedFlags.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
   }

   /**
    * Builds the scaffold's row content in order: a 24 dp spacer, the app list taking weight 1 of
    * the remaining space with fill false, a 16 dp spacer, then the footer text.
    */
   public static Unit AccessibilityWarningContent(
         ItemList items, Function1 onAppClick,
         WeightModifier weight, Composer2 composer, int flags) {
      // If the caller did not already encode weight's state in bits 1-2, it is compared now: 4
      // means changed and 2 means the same.
      if ((flags & 6) == 0) {
         flags |= composer.changed(weight) ? 4 : 2;
      }
      if (composer.shouldExecute((flags & 0x13) != 18, flags & 1)) {
         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(1837242752, flags, -1, "uz.click.evo.ui.compose.AccessibilityWarningScreen.<anonymous> (AccessibilityWarningScreen.kt:59)");
         }

         Modifier3.Companion modifier = Modifier3.Companion;
         SpacerKt2.Spacer(
               SizeModifiers.requiredWidth(modifier, DpUnit.dp(24.0F)),
               composer, 6
         );

         AccessibilityAppList(
               items,
               onAppClick,
               weight.weight(modifier, 1.0F, false),
               composer,
               0,
               0
         );

         SpacerKt2.Spacer(
               SizeModifiers.requiredWidth(modifier, DpUnit.dp(16.0F)),
               composer,
               6
         );

         String text = StringResources2.stringResource(
               ResourceIds7.warningFooter,
               composer,
               0
         );

         // Secondary text colour at alpha 0.75. The default mask 14 leaves red, green and blue at
         // their defaults, which are taken from the source colour.
         long textColor =
               Color2.copy(
                     ThemeAliasKt.getAppColor(composer, 0)
                           .getTextColors()
                           .getSecondary(),
                     0.75F,
                     0.0F,
                     0.0F,
                     0.0F,
                     14,
                     null
               );

         TextStyle2 textStyle =
               ThemeAliasKt.getAppTypo(composer, 0).getBody();

         int center = TextAlignment.Companion.getCenter();

         // Footer text with 6 dp horizontal padding, centered alignment and the body text style.
         TextComposables.Text(
               text,
               PaddingModifiers.paddingHorizontal(
                     modifier,
                     DpUnit.dp(6.0F),
                     0.0F,
                     2,
                     null
               ),
               textColor,
               0L,
               null,
               null,
               null,
               0L,
               null,
               TextAlignment.fromInt(center),
               0L,
               0,
               false,
               0,
               0,
               null,
               textStyle,
               composer,
               48,
               0,
               65016
         );

         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
         }

      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   public static Unit updateAccessibilityAppList(ItemList items, Function1 onAppClick, Modifier3 modifier, int changed, int defaults, Composer2 composer, int unused) {
      AccessibilityAppList(items, onAppClick, modifier, composer, ChangedFlags.updateChangedFlags(changed | 1), defaults);
      return Unit.INSTANCE;
   }

   /**
    * Restart entry point for the icon composable, using the captured changed value with bit 0 set.
    */
   public static Unit updateAccessibilityAppIcon(AccessibilityApp app, int changed, Composer2 composer, int unused) {
      AccessibilityAppIcon(app, composer, ChangedFlags.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
   }

   /**
    * Draws a 40 dp icon clipped to 10 dp rounded corners. The app's Drawable is converted to an
    * image bitmap once and remembered. That cached value is rebuilt only when the package name or
    * the icon object changes, or when nothing is remembered yet. If there is no icon or the
    * conversion throws, null is remembered and the default icon resource is drawn.
    */
   public static final void AccessibilityAppIcon(AccessibilityApp app, Composer2 composer, int changed) {
      int flags = changed;
      Composer2 restartComposer = composer.startRestartGroup(1158573731);
      // If the caller did not state app's state in bits 1-2, the instance is compared now: 4 means
      // changed and 2 means the same.
      if ((changed & 6) == 0) {
         flags = (restartComposer.changedInstance(app) ? 4 : 2) | changed;
      }

      // The first argument is false only when bits 0-1 equal 2, that is, app is reported unchanged
      // and bit 0 is clear. For example, flags 2 gives false, while 3 or 4 gives true.
      if (restartComposer.shouldExecute((flags & 3) != 2, flags & 1)) {
         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(1158573731, flags, -1, "uz.click.evo.ui.compose.AccessibilityAppIcon (AccessibilityWarningScreen.kt:115)");
         }

         String packageName = app.getPackageName();
         Drawable icon = app.getIcon();
         // Using | rather than || makes both changed calls execute on every pass, so each
         // comparison is recorded.
         boolean invalid = restartComposer.changed(packageName) | restartComposer.changed(icon);
         Object cached = restartComposer.rememberedValue();
         if (invalid || cached == Composer2.Companion.getEmpty()) {
            // A failed conversion is remembered as null so the default icon is shown
            Object fallback = null;
            Object result;
            try {
               Result3.Companion companion = Result3.Companion;
               Drawable drawable = app.getIcon();
               Bitmap bitmap;
               BitmapImage image;
               // Mask 7 leaves width, height and config at toBitmap's defaults, so the drawable's
               // intrinsic size is used.
               if (drawable != null && (bitmap = DrawableBitmaps.toBitmap(drawable, 0, 0, null, 7, null)) != null) {
                  image = ImageBitmaps.asImageBitmap(bitmap);
               } else {
                  image = null;
               }
               result = Result3.constructorImpl(image);
            } catch (Throwable e) {
               Result3.Companion companion = Result3.Companion;
               result = Result3.constructorImpl(ResultKt2.createFailure(e));
            }
            cached = (BitmapImage) (!Result3.isFailure(result) ? result : fallback);
            restartComposer.updateRememberedValue(cached);
         }

         BitmapImage image = (BitmapImage) cached;
         Modifier3 iconModifier = ClipModifiers.clip(SizeModifiers.size(Modifier3.Companion, DpUnit.dp(40.0F)), PaddingDefaults.roundedCorners(DpUnit.dp(10.0F)));
         if (image != null) {
            // Separate replaceable group keys keep the bitmap branch and the default-icon branch
            // apart, so switching between them replaces the group content instead of reusing it.
            restartComposer.startReplaceableGroup(713150386);
            ImageComposables.imageFromBitmap(image, null, iconModifier, null, null, 0.0F, null, 0, restartComposer, 48, 248);
            restartComposer.endReplaceableGroup();
         } else {
            restartComposer.startReplaceableGroup(713297915);
            ImageComposables.imageCore(
                  PainterResources.painterResource(ResourceIds14.defaultAppIcon, restartComposer, 0),
                  null,
                  iconModifier,
                  null,
                  null,
                  0.0F,
                  null,
                  restartComposer,
                  PainterBase.stableFlags | 0x30,
                  120
            );
            restartComposer.endReplaceableGroup();
         }

         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
         }
      } else {
         restartComposer.skipToGroupEnd();
      }

      // When a restart scope exists, the icon recomposes later through updateAccessibilityAppIcon
      // with the same app and original changed value.
      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         scope.updateScope((nextComposer, nextChanged) -> updateAccessibilityAppIcon(app, changed, nextComposer, nextChanged));
      }
   }

   /**
    * Draws a full-width lazy list on a surface-coloured background with 20 dp rounded corners, 8
    * dp content padding and 4 dp spacing between items. Bit value 4 of defaults marks modifier as
    * omitted: its flag bits are then set to 0x180, and Modifier3.Companion is used inside the
    * body. The item content lambda is remembered and rebuilt only when items or onAppClick change.
    */
   public static final void AccessibilityAppList(ItemList items, Function1 onAppClick, Modifier3 modifier, Composer2 composer, int changed, int defaults) {
      int flags = changed;
      Composer2 restartComposer = composer.startRestartGroup(1947297286);
      if ((changed & 6) == 0) {
         flags = (restartComposer.changedInstance(items) ? 4 : 2) | changed;
      }

      // Bits 4-5 carry onAppClick's state: 32 means changed and 16 means the same.
      if ((changed & 0x30) == 0) {
         flags |= restartComposer.changedInstance(onAppClick) ? 32 : 16;
      }

      int modifierDefault = defaults & 4;
      Modifier3 listModifier;
      if (modifierDefault != 0) {
         flags |= 0x180;
         listModifier = modifier;
      } else if ((changed & 0x180) == 0) {
         listModifier = modifier;
         flags |= restartComposer.changed(modifier) ? 256 : 128;
      } else {
         listModifier = modifier;
      }

      boolean noChange = false;
      // Mask 0x93 covers bit 0 plus the same-or-changed bits of items, onAppClick and modifier.
      // The value 146 (2 + 16 + 128) means all three are reported unchanged and bit 0 is clear,
      // which is the only case that gives false.
      if (restartComposer.shouldExecute((flags & 0x93) != 146, flags & 1)) {
         if (modifierDefault != 0) {
            listModifier = Modifier3.Companion;
         }

         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(1947297286, flags, -1, "uz.click.evo.ui.compose.AccessibilityAppList (AccessibilityWarningScreen.kt:84)");
         }

         Modifier3 listBackground = BackgroundModifiers.background(
               ClipModifiers.clip(
                     SizeModifiers.fillMaxWidthFraction(listModifier, 0.0F, 1, null),
                     PaddingDefaults.roundedCorners(DpUnit.dp(20.0F))
               ),
               ThemeAliasKt.getAppColor(restartComposer, 0).getPalette().getSurface(),
               null,
               2,
               null
         );

         PaddingValues2 contentPadding = PaddingModifiers.paddingAll(DpUnit.dp(8.0F));
         Arrangements.Spacing spacing = Arrangements.INSTANCE.spacedBy(DpUnit.dp(4.0F));
         // (flags & 0x70) == 32 tests whether onAppClick is marked changed, while items is
         // compared again directly.
         boolean invalid = restartComposer.changedInstance(items) | ((flags & 0x70) == 32 ? true : noChange);
         Object content = restartComposer.rememberedValue();
         if (invalid || content == Composer2.Companion.getEmpty()) {
            content = (Function1<LazyListScope, Unit>) listScope -> AccessibilityAppListContent(items, onAppClick, listScope);
            restartComposer.updateRememberedValue(content);
         }

         LazyListHost.LazyList(listBackground, null, contentPadding, false, spacing, null, null, false, null, (Function1) content, restartComposer, 24960, 490);
         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
         }
      } else {
         restartComposer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         // An effectively-final copy for the restart lambda. Because defaults is passed along too,
         // a restart resolves the omitted modifier again.
         Modifier3 finalModifier = listModifier;
         scope.updateScope((nextComposer, nextChanged) -> updateAccessibilityAppList(items, onAppClick, finalModifier, changed, defaults, nextComposer, nextChanged));
      }
   }

   /**
    * Registers one lazy item per app. Keys come from appKey, the content type is null for every
    * item via NullItemKeyFunction, and each item renders through AppListItemsContent using the
    * same apps list and click callback.
    */
   public static final Unit AccessibilityAppListContent(
         ItemList apps,
         Function1 onAppClick,
         LazyListScope content) {

      Function1<AccessibilityApp, Object> keyFunc = app -> appKey(app);
      NullItemKeyFunction contentType = NullItemKeyFunction.INSTANCE;

      content.items(
            apps.size(),
            new AppListItemKeyFunction(keyFunc, apps),
            new AppListItemContentTypeFunction(
                  contentType,
                  apps
            ),
            ComposableLambdas.composableLambdaInstance(
                  802480018,
                  true,
                  new AppListItemsContent(apps, onAppClick)
            )
      );
      return Unit.INSTANCE;
   }

   /**
    * The package name serves as the item key, so a row keeps its identity when the list changes
    * order.
    */
   public static final Object appKey(AccessibilityApp app) {
      return app.getPackageName();
   }

   /**
    * Shows the scaffold with the warning title and a subtitle. The single-app subtitle is used
    * only when items holds exactly one app; zero or several apps use the multiple-app text.
    */
   public static final void AccessibilityWarningScreen(
         ItemList items,
         Function1 onAppClick,
         Function0 onDismiss,
         Composer2 composer,
         int changed) {

      Composer2 restartComposer = composer.startRestartGroup(859400256);
      int flags;
      if ((changed & 6) == 0) {
         flags = (restartComposer.changedInstance(items) ? 4 : 2) | changed;
      } else {
         flags = changed;
      }

      if ((changed & 0x30) == 0) {
         flags |= restartComposer.changedInstance(onAppClick) ? 32 : 16;
      }

      if ((changed & 0x180) == 0) {
         flags |= restartComposer.changedInstance(onDismiss) ? 256 : 128;
      }

      // The body is skipped only when items, onAppClick and onDismiss are all reported unchanged
      // (2 + 16 + 128 = 146 under mask 0x93) and bit 0 is clear.
      if (restartComposer.shouldExecute((flags & 0x93) != 146, flags & 1)) {
         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(859400256, flags, -1, "uz.click.evo.ui.compose.AccessibilityWarningScreen (AccessibilityWarningScreen.kt:47)");
         }

         RemoteAccessKt.RemoteAccessScaffold(
               StringResources2.stringResource(ResourceIds7.warningTitle, restartComposer, 0),
               StringResources2.stringResource(
                     items.size() == 1 ? ResourceIds7.warningSubtitleSingle : ResourceIds7.warningSubtitleMultiple,
                     restartComposer,
                     0
               ),
               onDismiss,
               ComposableLambdas.rememberComposableLambda(1837242752, true,
                     (Function3) (weightScope, innerComposer, innerChanged) -> AccessibilityWarningContent(items, onAppClick,
                           (WeightModifier) weightScope, (Composer2) innerComposer, (Integer) innerChanged),
                     restartComposer, 54),
               restartComposer,
               flags & 0x380 | 0xc00,
               0
         );

         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
         }
      } else {
         restartComposer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         scope.updateScope((nextComposer, nextChanged) -> updateAccessibilityWarningScreen(items, onAppClick, onDismiss, changed, nextComposer, nextChanged));
      }
   }

   /**
    * Thin forwarder to AccessibilityAppIcon, used by the icon slot lambda.
    */
   public static final void AccessibilityAppIconComposable(AccessibilityApp app, Composer2 composer, int changed) {
      AccessibilityAppIcon(app, composer, changed);
   }

   public static final int titleResourceOf(AccessibilityWarningType type) {
      return resolveTitleResource(type);
   }

   /**
    * Maps each warning type to its label string resource. Any other value goes to
    * throwUnsupported.
    */
   public static final int resolveTitleResource(AccessibilityWarningType type) {
      switch (type) {
         case CONTROLS_DEVICE:
            return ResourceIds7.controlsDeviceLabel;
         case SHARES_SCREEN:
            return ResourceIds7.sharesScreenLabel;
         default:
            unnamed.Unreachable.throwUnsupported();
            return 0;
      }
   }

   /**
    * Opens the system accessibility settings screen. 268435456 is FLAG_ACTIVITY_NEW_TASK, which is
    * needed when the context is not an Activity. Any Throwable, such as no activity handling the
    * intent, is caught, so a failure is silently ignored and nothing is returned to the caller.
    */
   public static final void openAccessibilitySettings(Context context) {
      try {
         Result3.Companion companion = Result3.Companion;
         context.startActivity(new Intent("android.settings.ACCESSIBILITY_SETTINGS").addFlags(268435456));
         Result3.constructorImpl(Unit.INSTANCE);
         return;
      } catch (Throwable e) {
         Result3.Companion companion = Result3.Companion;
         Result3.constructorImpl(ResultKt2.createFailure(e));
         return;
      }
   }
}
