/*
 * Compose content for an add tile. It draws a bordered, rounded, padded box that centers an add
 * icon above a title, and the title text depends on whether the item type is MY_HOME.
 * SmpAddItemContent follows the Compose restart-group protocol. It computes dirty bits for its two
 * parameters and skips the body when both are known unchanged. It then registers restartSmpAddItem
 * so the runtime can run it again with the same arguments.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class SmpAddItemKt {
    /**
     * Tile dimensions in dp, exposed through the two getters.
     */
    public static final float ItemWidth = Dp.of(172.0f);
    public static final float ItemHeight = Dp.of(192.0f);

    public static final float getItemHeight() {
        return ItemHeight;
    }

    public static final float getItemWidth() {
        return ItemWidth;
    }

    public static final void SmpAddItemContent(Modifier3 modifier, final SmpItemType itemType, Composer2 parentComposer, final int changed, final int defaults) {
        Modifier3 currentModifier;
        int dirty;
        Composer2 composer = parentComposer.startRestartGroup(-1970365671);
        // Bit 0 of defaults means the caller omitted modifier. The empty Modifier companion
        // replaces it later, inside the executed branch.
        int modifierDefault = defaults & 1;
        if (modifierDefault != 0) {
            // A defaulted modifier gets 6 in its slot, so no equality check is made for it.
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            // When the caller's flags say nothing about modifier, it is compared with the stored
            // value: 4 means changed, 2 means unchanged.
            dirty = changed | (composer.changed(currentModifier) ? 4 : 2);
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            // The item type is compared by ordinal in the second slot: 32 means changed, 16 means
            // unchanged.
            dirty |= composer.changedInt(itemType.ordinal()) ? 32 : 16;
        }
        // The body is skipped only when the force bit is clear and both "unchanged" bits are set,
        // i.e. dirty & 19 equals 18. Example: dirty 18 (2 | 16) skips, while dirty 20 (4 | 16,
        // modifier changed) runs.
        if (composer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            if (modifierDefault != 0) {
                // The default is applied only here, so the restart lambda captures the raw
                // argument, and the defaults bit reapplies it on the next run.
                currentModifier = Modifier3.COMPANION;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1970365671, dirty, -1, "uz.click.evo.screens.smp.main.screen.widget.SmpAddItem (SmpAddItem.kt:29)");
            }
            // The border (1 dp, theme default border color, 16 dp rounded shape) is applied before
            // the 12 dp padding, so the padding sits inside the border.
            Modifier3 paddedModifier = PaddingKt.padding(BorderDrawing.border(currentModifier, Dp.of(1.0f), ThemeAliasKt.getAppColor(composer, 0).getBorder().getDefault(), PaddingDefaults.roundedShape(Dp.of(16.0f))), Dp.of(12.0f));
            Alignment2.Vertical alignment = Alignment2.COMPANION.getCenter();
            MeasurePolicy measurePolicy = BoxKt2.measurePolicy(Arrangement.SHAPE_DEFAULTS.getCenter(), alignment, composer, 54);
            int hashCode = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier3 materializedModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier);
            NodeApplier.Companion companion = NodeApplier.COMPANION;
            Function0 constructor = companion.getConstructor();
            // A missing applier is reported through invalidApplier before any node is created.
            if (composer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composer.startReusableNode();
            // On first composition a new layout node is created; on recomposition the existing
            // node is reused.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer2 updater = StateUtils.identity(composer);
            // Each setter updates the node only when its value differs from the last one written.
            StateUtils.setIfChanged(updater, measurePolicy, companion.getSetMeasurePolicy());
            StateUtils.setIfChanged(updater, localMap, companion.getSetLocalMap());
            StateUtils.setIfChanged(updater, hashCode, companion.getSetKeyHash());
            StateUtils.applyKeyHash(updater, companion.getApplyKeyHash());
            StateUtils.setIfChanged(updater, materializedModifier, companion.getSetModifier());
            WeightAlignScopeImpl weightAlignScope = WeightAlignScopeImpl.instance;
            Painter painter = PainterResources.painterResource(ResourceIds14.addIcon, composer, 0);
            Modifier3.ModifierCompanion modifierCompanion = Modifier3.COMPANION;
            Icon.show(painter, null, SizeModifiers.fillMaxSize(modifierCompanion, Dp.of(24.0f)), ThemeAliasKt.getAppColor(composer, 0).getIcon().getPrimary(), composer, Painter.MaxLayers | 432, 0);
            // MY_HOME uses the home-specific title resource; every other item type uses the
            // generic add title.
            String title = StringResources2.stringResource(itemType == SmpItemType.MY_HOME ? SdkResourceIds.addHomeTitle : SdkResourceIds.addItemTitle, composer, 0);
            TextStyle textStyle = ThemeAliasKt.getAppTypo(composer, 0).getBody();
            long textColor = ThemeAliasKt.getAppColor(composer, 0).getText().getSecondary();
            // The title sits 16 dp below the icon, is center-aligned, and uses the body typography
            // with the secondary text color.
            Text.show(title, PaddingKt.paddingWithDefaults(modifierCompanion, 0.0f, Dp.of(16.0f), 0.0f, 0.0f, 13, null), textColor, 0L, null, null, null, 0L, null, TextAlign.boxed(TextAlign.Companion.getCenter()), 0L, 0, false, 0, 0, null, textStyle, composer, 48, 0, 65016);
            // Closes the node opened by startReusableNode; the two calls must stay paired.
            composer.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // When the runtime returns a scope, a lambda is registered that calls the function again
        // with the captured modifier, the item type and the original flags.
        ScopeUpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            final Modifier3 capturedModifier = currentModifier;
            updateScope.updateScope(new Function2() {
                @Override // kotlin.jvm.functions.Function2
                public final Object invoke(Object obj, Object obj2) {
                    return SmpAddItemKt.restartSmpAddItem(capturedModifier, itemType, changed, defaults, (Composer2) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    public static Unit restartSmpAddItem(Modifier3 modifier, SmpItemType itemType, int changed, int defaults, Composer2 composer, int force) {
        // OR-ing 1 sets the force bit, so the rerun executes its body even if both parameters
        // compare equal.
        SmpAddItemContent(modifier, itemType, composer, ChangedFlags.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
