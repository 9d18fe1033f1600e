/*
 * Draws a rating chip: a 20dp-high pill with a background color, holding a 12dp rating icon and
 * 12.5sp caption-style text in a row. RatingChipContent follows Compose's restartable scheme: it
 * packs each parameter's change state into a dirty int, skips when nothing changed, fills
 * defaulted parameters with fixed sizes and theme colors, emits the row node, and registers
 * restartRatingChip so the composer can rerun it with the resolved values.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class RatingChips {
    /**
     * Each parameter owns a 3-bit slot in changed and dirty, starting at bit 1: text 0xe, modifier
     * 0x70, padding 0x380, spacing 0x1c00, background 0xe000, icon tint 0x70000, text color
     * 0x380000; bit 0 forces execution. Bits 2 to 0x40 in defaults mark parameters to fill with
     * default values.
     */
    public static final void RatingChipContent(String text, Modifier3 modifier, float horizontalPadding, float spacing, long backgroundColor, long iconTint, long textColor, Composer2 composer, int changed, int defaults) {
        int dirty = changed;
        Composer2 restartComposer = composer.startRestartGroup(-102586366);
        if ((changed & 6) == 0) {
            // With no state from the caller, the composer compares text: 4 marks it changed, 2
            // unchanged.
            dirty = (restartComposer.changed(text) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        Modifier3 chipModifier;
        if (modifierDefault != 0) {
            // A defaulted modifier gets both slot bits, which includes the low bit, so it counts
            // as unchanged in the skip test.
            dirty |= 0x30;
            chipModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            chipModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 32 : 16;
        } else {
            chipModifier = modifier;
        }
        int paddingDefault = defaults & 4;
        if (paddingDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changedFloat(horizontalPadding) ? 256 : 128;
        }
        int spacingDefault = defaults & 8;
        if (spacingDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= restartComposer.changedFloat(spacing) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            // A color with its default bit set is never compared and is recorded as unchanged
            // (8192).
            dirty |= (defaults & 0x10) == 0 && restartComposer.changedLong(backgroundColor) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            int iconTintFlag;
            if ((defaults & 0x20) == 0 && restartComposer.changedLong(iconTint)) {
                iconTintFlag = 131072;
            } else {
                iconTintFlag = 65536;
            }
            dirty |= iconTintFlag;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= (defaults & 0x40) == 0 && restartComposer.changedLong(textColor) ? 1048576 : 524288;
        }
        // The mask keeps bit 0 and the low bit of every slot; all seven parameters unchanged give
        // 2+16+128+1024+8192+65536+524288 = 599186, so the body may be skipped, while any changed
        // slot or the force bit makes it run.
        if (restartComposer.shouldExecute((0x92493 & dirty) != 599186, dirty & 1)) {
            restartComposer.startDefaults();
            // On a forced rerun with defaults still valid, the values captured by
            // restartRatingChip are kept and only the theme-defaulted color slots are cleared.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((defaults & 0x10) != 0) {
                    dirty &= ~0xe000;
                }
                if ((defaults & 0x20) != 0) {
                    dirty &= ~0x70000;
                }
                if ((defaults & 0x40) != 0) {
                    dirty &= ~0x380000;
                }
            } else {
                // Defaults: empty modifier, 6dp padding, 4dp spacing and three colors from the app
                // theme; each theme color's slot is cleared because its value now comes from the
                // theme, not the caller.
                if (modifierDefault != 0) {
                    chipModifier = Modifier3.Companion;
                }
                if (paddingDefault != 0) {
                    horizontalPadding = DpValues.dp(6.0F);
                }
                if (spacingDefault != 0) {
                    spacing = DpValues.dp(4.0F);
                }
                if ((defaults & 0x10) != 0) {
                    backgroundColor = ThemeAliasKt.getAppColor(restartComposer, 0).getSurface().getMuted();
                    dirty &= ~0xe000;
                }
                if ((defaults & 0x20) != 0) {
                    iconTint = ThemeAliasKt.getAppColor(restartComposer, 0).getIcon().getSecondary();
                    dirty &= ~0x70000;
                }
                if ((defaults & 0x40) != 0) {
                    textColor = ThemeAliasKt.getAppColor(restartComposer, 0).getText().getSecondary();
                    dirty &= ~0x380000;
                }
            }
            restartComposer.endDefaults();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-102586366, dirty, -1, "uz.click.evo.designsystem.components.rating.RatingChip (RatingChip.kt:49)");
            }
            // Order matters: height 20dp, then a circle clip so the background paints as a pill,
            // then horizontal padding inside the colored area.
            Modifier3 chipLayoutModifier = PaddingModifiers.padding(BackgroundModifiers.background(ClipModifiers.clip(SizeModifiers.height(chipModifier, DpValues.dp(20.0F)), RoundShapes.circle()), backgroundColor, null, 2, null), horizontalPadding, 0.0F, 2, null);
            Alignments.Vertical verticalAlignment = Alignments.Companion.centerVertically();
            // Children are separated by the spacing argument and centered vertically.
            MeasurePolicy2 measurePolicy = RowLayouts.rowMeasurePolicy(Arrangements.INSTANCE.spacedBy(spacing), verticalAlignment, restartComposer, 48);
            int keyHash = Long.hashCode(ComposableChecks.currentCompositeKeyHash(restartComposer, 0));
            CompositionLocalMap2 localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier3 materializedModifier = ModifierMaterializer.materialize(restartComposer, chipLayoutModifier);
            UiNodes.Companion nodeFactory = UiNodes.Companion;
            Function0 constructor = nodeFactory.getConstructor();
            // Emitting a node needs an applier; without one the invalid-applier check is raised.
            if (restartComposer.getApplier() == null) {
                ComposableChecks.invalidApplier();
            }
            restartComposer.startReusableNode();
            // On first insertion the node is built by the factory constructor; on recomposition
            // the existing node is reused.
            if (restartComposer.getInserting()) {
                restartComposer.createNode(constructor);
            } else {
                restartComposer.useNode();
            }
            // Apply the row layout's policy, locals, key hash and modifier to the emitted node
            Composer2 updater = NodeUpdater.of(restartComposer);
            NodeUpdater.set(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
            NodeUpdater.set(updater, localMap, nodeFactory.getSetCompositionLocals());
            NodeUpdater.set(updater, keyHash, nodeFactory.getSetKeyHash());
            NodeUpdater.init(updater, nodeFactory.getInitBlock());
            NodeUpdater.set(updater, materializedModifier, nodeFactory.getSetModifier());
            RowScopes rowScope = RowScopes.INSTANCE;
            // Shifting dirty right by 6 moves the icon-tint slot from 0x70000 to 0x1c00, the tint
            // slot of the icon call, so its change state carries over.
            IconViews.icon(PainterResources.painterResource(DrawableIds.ratingIcon, restartComposer, 0), null, SizeModifiers.size(Modifier3.Companion, DpValues.dp(12.0F)), iconTint, restartComposer, PainterBase.stable | 0x1b0 | dirty >> 6 & 0x1c00,
                    0);
            // Text gets the text slot as is (dirty & 0xe) and the text-color slot moved from
            // 0x380000 to 0x380; the style is the theme caption resized to 12.5sp.
            Text.text(text, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    TextStyle2.copy(ThemeAliasKt.getAppTypo(restartComposer, 0).getCaption(), 0L, TextUnits.sp(12.5), null, null, null, null, null, 0L, null, null, null, 0L,
                    null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777213, null), restartComposer,
                    dirty & 0xe | dirty >> 12 & 0x380, 0, 65530);
            restartComposer.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // A non-null scope means the composer may rerun this group; the lambda captures the
        // resolved modifier, sizes and colors so a rerun reuses them.
        ScopeUpdateScope scopeUpdateScope = restartComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            Modifier3 finalModifier = chipModifier;
            float finalPadding = horizontalPadding;
            float finalSpacing = spacing;
            long finalBackgroundColor = backgroundColor;
            long finalIconTint = iconTint;
            long finalTextColor = textColor;
            scopeUpdateScope.updateScope((recomposer, force) -> restartRatingChip(text, finalModifier, finalPadding, finalSpacing, finalBackgroundColor, finalIconTint, finalTextColor, changed, defaults, (Composer2) recomposer, (Integer) force));
        }
    }

    public static Unit restartRatingChip(String text, Modifier3 modifier, float horizontalPadding, float spacing, long backgroundColor, long iconTint, long textColor, int changed, int defaults, Composer2 composer, int force) {
        // Or-ing 1 sets the force bit, so the rerun executes its body and, unless defaults were
        // invalidated, keeps the passed-in values instead of recomputing them.
        RatingChipContent(text, modifier, horizontalPadding, spacing, backgroundColor, iconTint, textColor, composer, ChangedFlags.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
