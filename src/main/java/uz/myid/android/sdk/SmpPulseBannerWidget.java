/*
 * Draws a full-width banner showing the banner's remote image, cropped, on a themed background,
 * and calls onClick when the banner allows clicks. It records which arguments changed and skips
 * its body when allowed. Otherwise it emits one box node with its measure policy and modifier.
 * Finally it registers a lambda that draws it again with the same arguments.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class SmpPulseBannerWidget {
    /**
     * Entry point for a redraw: sets bit 0 of the original changed flags, then draws again.
     */
    public static Unit drawSmpPulseBanner$lambda$0(SmpBannerUi smpBannerUi, Function0 function0, UiModifier modifier, int changed, int defaults, ComposerHandle composer, int force) {
        drawSmpPulseBanner(smpBannerUi, function0, modifier, composer, ChangedFlags.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static final void drawSmpPulseBanner(final SmpBannerUi banner, final Function0 onClick, UiModifier modifier, ComposerHandle $composer, final int $changed, final int $default) {
        UiModifier modifier2;
        int $dirty;
        ComposerHandle $composer2 = $composer.startRestartGroup(-555874114);
        // Each parameter has two bits: banner uses mask 6, onClick 48 and modifier 384. Within
        // each pair, the higher bit (4, 32, 256) means changed and the lower one (2, 16, 128)
        // means unchanged. Bits the caller already set are kept without a new check.
        if (($changed & 6) == 0) {
            $dirty = ($composer2.changed(banner) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer2.changedInstance(onClick) ? 32 : 16;
        }
        // Bit 4 of $default means no modifier was given. Its slot is marked with 384, and
        // UiModifier.Companion is used in its place.
        if (($default & 4) != 0) {
            $dirty |= 384;
            modifier2 = modifier;
        } else if (($changed & 384) == 0) {
            modifier2 = modifier;
            $dirty |= $composer2.changed(modifier2) ? 256 : 128;
        } else {
            modifier2 = modifier;
        }
        // Masking with 147 keeps bit 0 and the unchanged markers 2, 16 and 128. $dirty 146 gives
        // false, while 148, where banner changed (4 instead of 2), gives 144 and true.
        if (!$composer2.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
            $composer2.skipToGroupEnd();
        } else {
            final UiModifier modifier3 = ($default & 4) != 0 ? UiModifier.Companion : modifier2;
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-555874114, $dirty, -1, "uz.click.evo.screens.smp.main.screen.widget.SmpPulseBannerWidget (SmpPulseBannerWidget.kt:27)");
            }
            // Modifiers chain in this order: click handling without ripple, enabled by
            // banner.isClickable(), then the palette background in the medium shape, then full
            // width.
            UiModifier bannerModifier = SizeModifiers.fillMaxWidth(BackgroundModifiers.background(ModifierExtKt.clickableWithOutRipple(modifier3, banner.isClickable(), onClick), ThemeAliasKt.getAppColor($composer2, 0).getPalette().getBackground(), ThemeAliasKt.getAppShape($composer2, 0).getMedium()), 0.0f, 1, null);
            LayoutMeasurePolicy measurePolicy = BoxLayouts.boxMeasurePolicy(UiAlignment.Companion.getTopStart(), false);
            int compositeKeyHash = Long.hashCode(CompositionKeys.getCompositeKeyHash($composer2, 0));
            LocalValueMap localMap = $composer2.getCurrentCompositionLocalMap();
            UiModifier modifier4 = ModifierMaterializer.materialize($composer2, bannerModifier);
            UiNode.Companion nodeCompanion = UiNode.Companion;
            Function0 factory = nodeCompanion.getConstructor();
            if ($composer2.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            $composer2.startReusableNode();
            // A node is created only while inserting; otherwise the existing node is reused and
            // the properties below are applied to it.
            if ($composer2.isInserting()) {
                $composer2.createNode(factory);
            } else {
                $composer2.useNode();
            }
            ComposerHandle composer2 = StateUtils.identity($composer2);
            StateUtils.setIfChanged(composer2, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            StateUtils.setIfChanged(composer2, localMap, nodeCompanion.getSetCompositionLocalMap());
            StateUtils.setIfChanged(composer2, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
            StateUtils.emitUnit(composer2, nodeCompanion.getInitializer());
            StateUtils.setIfChanged(composer2, modifier4, nodeCompanion.getSetModifier());
            BoxScopeImpl boxScope = BoxScopeImpl.INSTANCE;
            String imageUrl = banner.getImageUrl();
            ImageScale imageScale = ImageScale.Companion.getCrop();
            RemoteImage.render(imageUrl, null, SizeModifiers.fillMaxWidth(UiModifier.Companion, 0.0f, 1, null), null, null, null, imageScale, 0.0f, null, 0, false, $composer2, 1573296, 0, 1976);
            // Closes the box after its single image child and before the trace ends, keeping the
            // node and trace nesting paired.
            $composer2.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
            // Keeps the resolved modifier so the redraw lambda receives it instead of the original
            // argument.
            modifier2 = modifier3;
        }
        // Runs on both paths to close the group opened at the start. A non-null scope gets the
        // redraw lambda.
        RestartScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            final UiModifier restartModifier = modifier2;
            endRestartGroup.updateScope(new Function2() {
                @Override
                public final Object invoke(Object composer, Object force) {
                    return SmpPulseBannerWidget.drawSmpPulseBanner$lambda$0(banner, onClick, restartModifier, $changed, $default, (ComposerHandle) composer, ((Integer) force).intValue());
                }
            });
        }
    }
}
