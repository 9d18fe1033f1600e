/*
 * Builds a Jetpack Compose top bar for an AI assistant screen: a full-width column holding a
 * fixed-height row with a 1 dp divider under it. The row holds three parts in order: a leading
 * slot with a menu button or a back button; a weighted center box with the title, an optional
 * subtitle and an optional sound toggle; and a trailing close button. Each composable opens a
 * restart group and folds its parameters into a dirty bitmask of 3-bit slots. It skips its body
 * when nothing changed, and on exit registers a matching *Scope function that re-enters it with
 * bit 0 forced on. Callers pass their own dirty bits down by shifting each slot into the callee's
 * parameter position, so those shifts must match the parameter lists exactly.
 */
package uz.myid.android.sdk;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

/**
 * Holds only static members. Each composable takes a Composer plus packed change flags, and some
 * also take a default mask whose set bits mean the caller omitted that argument.
 */
public abstract class AiAssistantTopBarKt {

    /**
     * Fixed bar height of 64 dp, exposed through getTopBarHeight; AiAssistantTopBar does not read
     * it and defaults its own height parameter to 60 dp instead.
     */
    public static final float TopBarHeight = Dp.of(64.0F);

    public static final float getTopBarHeight() {
        return TopBarHeight;
    }

    /**
     * Icon content for the sound toggle: draws the drawable iconRes with content description
     * "Chats", tinted with the theme's base primary color. It skips only when ($changed & 3) == 2,
     * meaning bit 0 is clear and its single slot reports unchanged. It returns Unit so it fits the
     * Function2 lambda that VolumeIconContent remembers under the same key 2058602102.
     */
    public static Unit ChatsLabel(int iconRes, Composer composer, int $changed) {
        if (composer.shouldRun(($changed & 3) != 2, $changed & 1)) {
            // Trace start and trace end are both gated on isTracing, so they stay paired on every
            // run.
            if (ComposerTracing.isTracing()) {
                ComposerTracing.traceEventStart(2058602102, $changed, -1,
                        "uz.click.evo.screens.aiassistant.VolumeIconContent.<anonymous> (AiAssistantTopBar.kt:146)");
            }
            Icon.drawIcon(PainterResources.painterResource(iconRes, composer, 0), "Chats", null,
                    ThemeAliasKt.getAppColor(composer, 0).getBase().getPrimary(), composer,
                    Painter.STABLE_FLAGS | 0x30, 4);
            if (ComposerTracing.isTracing()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Root composable, and its argument order fixes the dirty layout. $dirty carries ten 3-bit
     * slots, from modifier at bits 1-3 to onVolumeToggle at bits 28-30, and $dirty1 carries route
     * and height. Set bits in $default mark omitted arguments: 0x1 modifier, 0x4 subtitle, 0x8
     * isStartRoute, 0x400 route, 0x800 height. Title, isSoundOn, the four callbacks and showVolume
     * have no defaults.
     */
    public static final void AiAssistantTopBar(Modifier3 modifier, String title, String subtitle, boolean isStartRoute,
            boolean isSoundOn, Function0<Unit> onBack, Function0<Unit> onClose, Function0<Unit> onStartRoute,
            boolean showVolume, Function0<Unit> onVolumeToggle, TopBarRoute route, float height, Composer composer,
            int $changed, int $changed1, int $default) {
        int $dirty = $changed;
        // Key 2052544590 names this restart group; endRestartGroup at the end closes it on both
        // the running and the skipping path.
        Composer composerStartRestartGroup = composer.startRestartGroup(2052544590);
        int modifierDefault = $default & 1;
        Modifier3 modifier2;
        // An omitted argument gets value 6, which sets both bits of slot 0; the skip check treats
        // that like unchanged, so a default never triggers a rerun on its own. Otherwise the
        // composer is asked only when the caller left the slot at zero.
        if (modifierDefault != 0) {
            $dirty = $changed | 6;
            modifier2 = modifier;
        } else if (($changed & 6) == 0) {
            modifier2 = modifier;
            // changedValue compares with the value stored at this position last time, and 4
            // (different) or 2 (same) is or-ed into slot 0.
            $dirty = (composerStartRestartGroup.changedValue(modifier) ? 4 : 2) | $changed;
        } else {
            modifier2 = modifier;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= composerStartRestartGroup.changedValue(title) ? 32 : 16;
        }
        int subtitleDefault = $default & 4;
        if (subtitleDefault != 0) {
            $dirty |= 0x180;
        } else if (($changed & 0x180) == 0) {
            $dirty |= composerStartRestartGroup.changedValue(subtitle) ? 256 : 128;
        }
        int isStartRouteDefault = $default & 8;
        if (isStartRouteDefault != 0) {
            $dirty |= 0xc00;
        } else if (($changed & 0xc00) == 0) {
            $dirty |= composerStartRestartGroup.changed(isStartRoute) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            $dirty |= composerStartRestartGroup.changed(isSoundOn) ? 16384 : 8192;
        }
        if ((0x30000 & $changed) == 0) {
            // Callbacks go through changedInstance, which compares by reference, so a caller that
            // builds a new lambda on every composition makes this bar recompose each time.
            $dirty |= composerStartRestartGroup.changedInstance(onBack) ? 131072 : 65536;
        }
        if (($changed & 0x180000) == 0) {
            $dirty |= composerStartRestartGroup.changedInstance(onClose) ? 1048576 : 524288;
        }
        if (($changed & 0xc00000) == 0) {
            $dirty |= composerStartRestartGroup.changedInstance(onStartRoute) ? 8388608 : 4194304;
        }
        if (($changed & 0x6000000) == 0) {
            $dirty |= composerStartRestartGroup.changed(showVolume) ? 67108864 : 33554432;
        }
        if (($changed & 0x30000000) == 0) {
            $dirty |= composerStartRestartGroup.changedInstance(onVolumeToggle) ? 536870912 : 268435456;
        }
        // Defaults for route and height use $dirty1, whose slots start again at bit 1. Their mask
        // bits are 0x400 and 0x800 because route and height are the eleventh and twelfth
        // parameters.
        int routeDefault = $default & 0x400;
        int $dirty1;
        if (routeDefault != 0) {
            $dirty1 = $changed1 | 6;
        } else if (($changed1 & 6) == 0) {
            $dirty1 = $changed1 | (composerStartRestartGroup.changedValue(route) ? 4 : 2);
        } else {
            $dirty1 = $changed1;
        }
        int heightDefault = $default & 0x800;
        if (heightDefault != 0) {
            $dirty1 |= 0x30;
        } else if (($changed1 & 0x30) == 0) {
            $dirty1 |= composerStartRestartGroup.changed(height) ? 32 : 16;
        }
        String subtitle2;
        TopBarRoute route2;
        // The body runs unless bit 0 is clear and every slot's low bit (same or static) is set in
        // both masks. With all ten $dirty slots at same, the masked value is 0x12492492 =
        // 306783378, so the body is skipped. If title changed, its slot holds 32 instead of 16,
        // bit 4 drops out of the masked value, and the body runs.
        if (composerStartRestartGroup.shouldRun(($dirty & 0x12492493) != 306783378 || ($dirty1 & 0x13) != 18,
                $dirty & 1)) {
            // Defaults are resolved only inside the running branch, after the dirty bits are
            // settled, so they never affect change detection. Modifier falls back to the empty
            // companion, subtitle to null, isStartRoute to true, route to Menu and height to 60
            // dp.
            if (modifierDefault != 0) {
                modifier2 = Modifier3.Companion;
            }
            subtitle2 = subtitleDefault != 0 ? null : subtitle;
            if (isStartRouteDefault != 0) {
                isStartRoute = true;
            }
            if (routeDefault != 0) {
                route2 = TopBarRoute.Menu.INSTANCE;
            } else {
                route2 = route;
            }
            if (heightDefault != 0) {
                height = Dp.of(60.0F);
            }
            if (ComposerTracing.isTracing()) {
                ComposerTracing.traceEventStart(2052544590, $dirty, $dirty1,
                        "uz.click.evo.screens.aiassistant.AiAssistantTopBar (AiAssistantTopBar.kt:57)");
            }
            // Outer column spans the full width of the caller's modifier and stacks the row above
            // the divider, aligned top-start.
            Modifier3 columnModifier = SizeModifiers.fillMaxWidth(modifier2, 0.0F, 1, null);
            Arrangement arrangement = Arrangement.instance;
            Arrangement.ArrangementVertical verticalTop = arrangement.getTop();
            Alignment2.AlignmentCompanion alignmentCompanion = Alignment2.instance;
            MeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(verticalTop, alignmentCompanion.getStart(),
                    composerStartRestartGroup, 0);
            // Every layout node here follows the same steps in the same order. Read the composite
            // key hash and the locals, materialize the modifier, start a node, then create it on
            // first insertion or reuse it on recomposition. Finally push measure policy, locals,
            // key hash and modifier through setIfChanged, so unchanged values are not reapplied.
            // Each startNode must be balanced by an endNode with matching nesting.
            int columnKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composerStartRestartGroup, 0));
            CompositionLocalMap columnLocals = composerStartRestartGroup.localsMap();
            Modifier3 columnMaterialized = ComposedModifierKt.materialize(composerStartRestartGroup, columnModifier);
            ComposeUiNode.NodeCompanion node = ComposeUiNode.Companion;
            Function0 columnFactory = node.getNodeProvider();
            // A null applier means there is no UI tree to attach nodes to, and invalidApplier is
            // called before any node is started.
            if (composerStartRestartGroup.applierOf() == null) {
                CompositionKeys.invalidApplier();
            }
            composerStartRestartGroup.startNode();
            if (composerStartRestartGroup.isInserting()) {
                composerStartRestartGroup.createNode(columnFactory);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer columnUpdater = StateUtils.identity(composerStartRestartGroup);
            StateUtils.setIfChanged(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
            StateUtils.setIfChanged(columnUpdater, columnLocals, node.getSetCompositionLocalMap());
            StateUtils.setIfChanged(columnUpdater, columnKeyHash, node.getSetCompositeKeyHash());
            StateUtils.emitUnit(columnUpdater, node.getDeactivatedNodeCheck());
            StateUtils.setIfChanged(columnUpdater, columnMaterialized, node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Modifier3.ModifierCompanion modifierCompanion = Modifier3.Companion;
            // Row fills the width at the chosen height, padded by 8 dp and 12 dp, with its
            // children centered vertically; passing height here is the only place the height
            // parameter takes effect.
            Modifier3 rowModifier = PaddingKt.padding(
                    SizeModifiers.height(SizeModifiers.fillMaxWidth(modifierCompanion, 0.0F, 1, null), height),
                    Dp.of(8.0F), Dp.of(12.0F));
            Alignment2.AlignmentVertical verticalCenter = alignmentCompanion.getCenterVertically();
            MeasurePolicy rowPolicy = RowLayout.rowMeasurePolicy(arrangement.getStart(), verticalCenter,
                    composerStartRestartGroup, 48);
            int rowKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composerStartRestartGroup, 0));
            CompositionLocalMap rowLocals = composerStartRestartGroup.localsMap();
            Modifier3 rowMaterialized = ComposedModifierKt.materialize(composerStartRestartGroup, rowModifier);
            Function0 rowFactory = node.getNodeProvider();
            if (composerStartRestartGroup.applierOf() == null) {
                CompositionKeys.invalidApplier();
            }
            composerStartRestartGroup.startNode();
            if (composerStartRestartGroup.isInserting()) {
                composerStartRestartGroup.createNode(rowFactory);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer rowUpdater = StateUtils.identity(composerStartRestartGroup);
            StateUtils.setIfChanged(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
            StateUtils.setIfChanged(rowUpdater, rowLocals, node.getSetCompositionLocalMap());
            StateUtils.setIfChanged(rowUpdater, rowKeyHash, node.getSetCompositeKeyHash());
            StateUtils.emitUnit(rowUpdater, node.getDeactivatedNodeCheck());
            StateUtils.setIfChanged(rowUpdater, rowMaterialized, node.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            int $dirtyShifted = $dirty >> 9;
            // Repacks the bar's flags into IconContent's slot order. Shifting by 9 moves
            // isStartRoute from bits 10-12 to slot 0 (0xe) and onBack from bits 16-18 to slot 2
            // (0x380). onStartRoute drops 18 bits from bits 22-24 to slot 1 (0x70), and route
            // rises 9 bits from $dirty1 slot 0 to slot 3 (0x1c00). The trailing 0 applies no
            // defaults inside IconContent, since they are already resolved here.
            IconContent(isStartRoute, onStartRoute, onBack, route2, composerStartRestartGroup,
                    $dirtyShifted & 0xe | $dirty >> 18 & 0x70 | $dirtyShifted & 0x380 | $dirty1 << 9 & 0x1c00, 0);
            // Center box takes weight 1 of the row, so it gets all the width left after the
            // leading and trailing buttons, and it fills the row height. The title and the sound
            // toggle are both children of this one box.
            Modifier3 centerModifier = SizeModifiers.fillMaxHeight(
                    WeightModifier.weight(rowScope, modifierCompanion, 1.0F, false, 2, null), 0.0F, 1, null);
            MeasurePolicy centerPolicy = Box.boxMeasurePolicy(alignmentCompanion.getTopStart(), false);
            int centerKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composerStartRestartGroup, 0));
            CompositionLocalMap centerLocals = composerStartRestartGroup.localsMap();
            Modifier3 centerMaterialized = ComposedModifierKt.materialize(composerStartRestartGroup, centerModifier);
            Function0 centerFactory = node.getNodeProvider();
            if (composerStartRestartGroup.applierOf() == null) {
                CompositionKeys.invalidApplier();
            }
            composerStartRestartGroup.startNode();
            if (composerStartRestartGroup.isInserting()) {
                composerStartRestartGroup.createNode(centerFactory);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer centerUpdater = StateUtils.identity(composerStartRestartGroup);
            StateUtils.setIfChanged(centerUpdater, centerPolicy, node.getSetMeasurePolicy());
            StateUtils.setIfChanged(centerUpdater, centerLocals, node.getSetCompositionLocalMap());
            StateUtils.setIfChanged(centerUpdater, centerKeyHash, node.getSetCompositeKeyHash());
            StateUtils.emitUnit(centerUpdater, node.getDeactivatedNodeCheck());
            StateUtils.setIfChanged(centerUpdater, centerMaterialized, node.getSetModifier());
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            // The two branches use distinct replace-group keys, so the composer can tell whether
            // the toggle was present last time and insert or remove it. Both branches reach the
            // shared endReplaceGroup below.
            if (showVolume) {
                composerStartRestartGroup.startReplaceGroup(1943424860);
                // Value 6 marks the box scope as static. isSoundOn drops 9 bits from bits 13-15
                // into slot 1, and onVolumeToggle drops 21 bits from bits 28-30 into slot 2.
                VolumeIconContent(boxScopeInstance, isSoundOn, onVolumeToggle, composerStartRestartGroup,
                        $dirtyShifted & 0x70 | 6 | $dirty >> 21 & 0x380);
            } else {
                composerStartRestartGroup.startReplaceGroup(1940599892);
            }
            composerStartRestartGroup.endReplaceGroup();
            // Title and subtitle sit in slots 1 and 2 both here and in TitleContent, so their bits
            // pass through unshifted. Default mask 0 stops TitleContent from resetting subtitle,
            // which is already null if the caller omitted it.
            TitleContent(boxScopeInstance, title, subtitle2, composerStartRestartGroup,
                    $dirty & 0x70 | 6 | $dirty & 0x380, 0);
            // Closes the center box while the row is still open, so the close box that follows
            // becomes the row's last child.
            composerStartRestartGroup.endNode();
            // Trailing box uses a plain modifier, so it wraps just the close button.
            MeasurePolicy closePolicy = Box.boxMeasurePolicy(alignmentCompanion.getTopStart(), false);
            int closeKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composerStartRestartGroup, 0));
            CompositionLocalMap closeLocals = composerStartRestartGroup.localsMap();
            Modifier3 closeMaterialized = ComposedModifierKt.materialize(composerStartRestartGroup, modifierCompanion);
            Function0 closeFactory = node.getNodeProvider();
            if (composerStartRestartGroup.applierOf() == null) {
                CompositionKeys.invalidApplier();
            }
            composerStartRestartGroup.startNode();
            if (composerStartRestartGroup.isInserting()) {
                composerStartRestartGroup.createNode(closeFactory);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer closeUpdater = StateUtils.identity(composerStartRestartGroup);
            StateUtils.setIfChanged(closeUpdater, closePolicy, node.getSetMeasurePolicy());
            StateUtils.setIfChanged(closeUpdater, closeLocals, node.getSetCompositionLocalMap());
            StateUtils.setIfChanged(closeUpdater, closeKeyHash, node.getSetCompositeKeyHash());
            StateUtils.emitUnit(closeUpdater, node.getDeactivatedNodeCheck());
            StateUtils.setIfChanged(closeUpdater, closeMaterialized, node.getSetModifier());
            // onClose drops 15 bits from bits 19-21 into slot 1 (0x70).
            CloseContent(boxScopeInstance, onClose, composerStartRestartGroup, 6 | $dirty >> 15 & 0x70);
            // Two endNode calls in a row: the first ends the close box, the second ends the row.
            composerStartRestartGroup.endNode();
            composerStartRestartGroup.endNode();
            // Divider under the row: 1 dp thick, in the theme's base primary color, full width
            // with 16 dp padding, drawn as the column's second child.
            long dividerColor = ThemeAliasKt.getAppColor(composerStartRestartGroup, 0).getBase().getPrimary();
            float thicknessPx = Dp.of(1.0F);
            DividerKt.divider(PaddingKt.paddingDefault(SizeModifiers.fillMaxWidth(modifierCompanion, 0.0F, 1, null),
                    Dp.of(16.0F), 0.0F, 2, null), thicknessPx, dividerColor, composerStartRestartGroup, 54, 0);
            // Ends the outer column opened at the start of the body.
            composerStartRestartGroup.endNode();
            if (ComposerTracing.isTracing()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // When the body is skipped, no defaults are resolved and the restart lambda captures
            // the raw arguments. The default mask passed along resolves them again on the next
            // run.
            composerStartRestartGroup.skipToGroupEnd();
            subtitle2 = subtitle;
            route2 = route;
        }
        // A non-null scope means this group can be recomposed on its own; the lambda re-enters
        // through AiAssistantTopBarScope with the same arguments.
        ScopeUpdateScope endRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The lambda can capture only effectively final locals, and modifier2, isStartRoute
            // and height are reassigned on the running path, so each value is copied first.
            Modifier3 modifier3 = modifier2;
            String subtitle3 = subtitle2;
            boolean isStartRoute2 = isStartRoute;
            TopBarRoute route3 = route2;
            float height2 = height;
            endRestartGroup.updateScope((given0, given1) -> AiAssistantTopBarScope(modifier3, title, subtitle3,
                    isStartRoute2, isSoundOn, onBack, onClose, onStartRoute, showVolume, onVolumeToggle, route3,
                    height2, $changed, $changed1, $default, given0, given1));
        }
    }

    /**
     * Restart entry for VolumeIconContent: or-ing 1 into the saved flags sets the force bit, so
     * the body runs even when every argument compares equal.
     */
    public static Unit VolumeToggleScope(ModifierFactory mp, boolean isSoundOn, Function0 onVolumeToggle, int i,
            Composer composer, int force) {
        VolumeIconContent(mp, isSoundOn, onVolumeToggle, composer, RecomposeFlags.changedFlags(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for the bar. Only the first flag word gets the force bit; $changed1 and the
     * default mask pass through as stored, so omitted arguments are resolved again on the rerun.
     */
    public static Unit AiAssistantTopBarScope(Modifier3 modifier, String title, String subtitle, boolean isStartRoute,
            boolean isSoundOn, Function0 onBack, Function0 onClose, Function0 onStartRoute, boolean showVolume,
            Function0 onVolumeToggle, TopBarRoute route, float height, int i, int i2, int i3, Composer composer,
            int force) {
        AiAssistantTopBar(modifier, title, subtitle, isStartRoute, isSoundOn, onBack, onClose, onStartRoute,
                showVolume, onVolumeToggle, route, height, composer, RecomposeFlags.changedFlags(i | 1),
                RecomposeFlags.changedFlags(i2), i3);
        return Unit.INSTANCE;
    }

    /**
     * Sound toggle placed at the center-end of the enclosing box through mp.decorateAligned, 44 dp
     * square, tagged ai_toggle_sound. It has three slots (mp, isSoundOn, onVolumeToggle) and no
     * defaults.
     */
    public static final void VolumeIconContent(ModifierFactory mp, boolean isSoundOn, Function0 onVolumeToggle,
            Composer composer, int $changed) {
        Composer $composer$iv = composer.startRestartGroup(154108403);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ($composer$iv.changedValue(mp) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer$iv.changed(isSoundOn) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer$iv.changedInstance(onVolumeToggle) ? 256 : 128;
        }
        // 0x93 covers bit 0 and the low bit of three slots. 146 = 2 + 16 + 128 is the only
        // skipping value: all three slots same or static, with no force bit.
        if ($composer$iv.shouldRun(($dirty & 0x93) != 146, $dirty & 1)) {
            if (ComposerTracing.isTracing()) {
                ComposerTracing.traceEventStart(154108403, $dirty, -1,
                        "uz.click.evo.screens.aiassistant.VolumeIconContent (AiAssistantTopBar.kt:136)");
            }
            // isSoundOn picks which drawable id the button content lambda captures and hands to
            // ChatsLabel.
            int iconRes = isSoundOn ? Drawables.asset_ai_sound_on : Drawables.asset_ai_sound_off;
            // onVolumeToggle drops 6 bits from slot 2 (bits 7-9) into slot 0 (0xe), the click
            // handler's slot in iconButton.
            IconButtons.iconButton(onVolumeToggle, TestTagModifierKt.addTestTag(SizeModifiers.size(
                    mp.decorateAligned(Modifier3.Companion, Alignment2.instance.getCenterEnd()), Dp.of(44.0F)),
                    "ai_toggle_sound"), false, null, null,
                    ComposableLambdaKt.rememberComposableLambda(2058602102, true,
                            (Function2<Composer, Integer, Unit>) (given0, given1) -> ChatsLabel(iconRes, given0, given1),
                            $composer$iv, 54),
                    $composer$iv, $dirty >> 6 & 0xe | 0x30000, 28);
            if (ComposerTracing.isTracing()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            $composer$iv.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup$iv = $composer$iv.endRestartGroup();
        if (endRestartGroup$iv != null) {
            endRestartGroup$iv.updateScope(
                    (given0, given1) -> VolumeToggleScope(mp, isSoundOn, onVolumeToggle, $changed, given0, given1));
        }
    }

    /**
     * Restart entry for TitleContent. The default mask is passed unchanged, so an omitted subtitle
     * is set to null again on the rerun.
     */
    public static Unit TitleContentScope(ModifierFactory mp, String title, String subtitle, int i, int i2,
            Composer composer, int force) {
        TitleContent(mp, title, subtitle, composer, RecomposeFlags.changedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Centered column of the title and an optional subtitle, aligned to the center of the
     * enclosing box. The third parameter is the subtitle; bit 0x2 of $default marks it omitted,
     * and it becomes null once the body runs.
     */
    public static final void TitleContent(ModifierFactory mp, String title, String str, Composer composer,
            int $changed, int $default) {
        int $dirty = $changed;
        Composer $composer$iv = composer.startRestartGroup(-1461180300);
        if (($changed & 6) == 0) {
            $dirty = ($composer$iv.changedValue(mp) ? 4 : 2) | $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer$iv.changedValue(title) ? 32 : 16;
        }
        int subtitleDefault = $default & 2;
        String subtitle;
        if (subtitleDefault != 0) {
            $dirty |= 0x180;
            subtitle = str;
        } else if (($changed & 0x180) == 0) {
            subtitle = str;
            $dirty |= $composer$iv.changedValue(str) ? 256 : 128;
        } else {
            subtitle = str;
        }
        // Skips only when mp, title and subtitle all report same or static and bit 0 is clear.
        if ($composer$iv.shouldRun(($dirty & 0x93) != 146, $dirty & 1)) {
            if (subtitleDefault != 0) {
                subtitle = null;
            }
            if (ComposerTracing.isTracing()) {
                ComposerTracing.traceEventStart(-1461180300, $dirty, -1,
                        "uz.click.evo.screens.aiassistant.TitleContent (AiAssistantTopBar.kt:207)");
            }
            Modifier3.ModifierCompanion modifierCompanion = Modifier3.Companion;
            Alignment2.AlignmentCompanion alignmentCompanion = Alignment2.instance;
            // decorateAligned centers this column in the enclosing box, and the column centers its
            // children horizontally.
            Modifier3 modifier = mp.decorateAligned(modifierCompanion, alignmentCompanion.getCenter());
            Alignment2.AlignmentHorizontal centerHorizontally = alignmentCompanion.getCenterHorizontally();
            MeasurePolicy measurePolicy = ColumnLayout.columnMeasurePolicy(Arrangement.instance.getTop(),
                    centerHorizontally, $composer$iv, 48);
            int compoundKeyHash$iv$iv = Long.hashCode(CompositionKeys.currentCompositeKeyHash($composer$iv, 0));
            CompositionLocalMap localMap$iv$iv = $composer$iv.localsMap();
            Modifier3 materialized$iv$iv = ComposedModifierKt.materialize($composer$iv, modifier);
            ComposeUiNode.NodeCompanion node = ComposeUiNode.Companion;
            Function0 factory$iv$iv = node.getNodeProvider();
            if ($composer$iv.applierOf() == null) {
                CompositionKeys.invalidApplier();
            }
            $composer$iv.startNode();
            if ($composer$iv.isInserting()) {
                $composer$iv.createNode(factory$iv$iv);
            } else {
                $composer$iv.useNode();
            }
            Composer composerRestartGroup$4 = StateUtils.identity($composer$iv);
            StateUtils.setIfChanged(composerRestartGroup$4, measurePolicy, node.getSetMeasurePolicy());
            StateUtils.setIfChanged(composerRestartGroup$4, localMap$iv$iv, node.getSetCompositionLocalMap());
            StateUtils.setIfChanged(composerRestartGroup$4, compoundKeyHash$iv$iv, node.getSetCompositeKeyHash());
            StateUtils.emitUnit(composerRestartGroup$4, node.getDeactivatedNodeCheck());
            StateUtils.setIfChanged(composerRestartGroup$4, materialized$iv$iv, node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The title is drawn in the primary text color with the theme's title style, centered,
            // and tagged "title". Its slot 1 drops 3 bits into slot 0 of the text call.
            long h = ThemeAliasKt.getAppColor($composer$iv, 0).getText().getPrimary();
            TextAlign2.Companion companion = TextAlign2.instance;
            int centeredText = companion.getCenter();
            TextStyle titleStyle = ThemeAliasKt.getAppTypo($composer$iv, 0).getTitleStyle();
            TextKt.text(title, TestTagModifierKt.addTestTag(modifierCompanion, "title"), h, 0L, null, null, null, 0L,
                    null, null, 0L, centeredText, false, 1, 0, null, titleStyle, $composer$iv,
                    $dirty >> 3 & 0xe | 0x30, 3120, 55288);
            // A null or blank subtitle adds no text node: both "" and "  " take the else branch
            // with its own group key, so switching between blank and non-blank inserts or removes
            // the second line.
            if (subtitle != null && !StringsKt.isBlank(subtitle)) {
                $composer$iv.startReplaceGroup(-1305035275);
                // The subtitle uses the secondary text color and the subtitle style, with no test
                // tag; its slot 2 drops 6 bits into slot 0.
                TextKt.text(subtitle, null, ThemeAliasKt.getAppColor($composer$iv, 0).getText().getSecondary(), 0L,
                        null, null, null, 0L, null, null, 0L, companion.getCenter(), false, 1, 0, null,
                        ThemeAliasKt.getAppTypo($composer$iv, 0).getSubtitleStyle(), $composer$iv, $dirty >> 6 & 0xe,
                        3120, 55290);
            } else {
                $composer$iv.startReplaceGroup(-1311525032);
            }
            $composer$iv.endReplaceGroup();
            // Ends the column; the replace group above has to be closed before this.
            $composer$iv.endNode();
            if (ComposerTracing.isTracing()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            $composer$iv.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup$iv = $composer$iv.endRestartGroup();
        if (endRestartGroup$iv != null) {
            // Captures the resolved subtitle. When bit 0x2 of $default is set it is null here, and
            // the rerun sets it to null again.
            String subtitle2 = subtitle;
            endRestartGroup$iv.updateScope(
                    (given0, given1) -> TitleContentScope(mp, title, subtitle2, $changed, $default, given0, given1));
        }
    }

    /**
     * Restart entry for StartRouteContent with the force bit set. The default mask is kept, so an
     * omitted route becomes Menu again.
     */
    public static Unit StartRouteContentScope(ModifierFactory mp, Function0 onStartRoute, TopBarRoute route, int i,
            int i2, Composer composer, int force) {
        StartRouteContent(mp, onStartRoute, route, composer, RecomposeFlags.changedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Menu button for the leading box: centered, 44 dp, tagged ai_top_bar_menu, shows the shared
     * menu icon and calls onStartRoute on click. The third parameter is the route; bit 0x2 of
     * $default makes it default to TopBarRoute.Menu.
     */
    public static final void StartRouteContent(ModifierFactory mp, Function0 onStartRoute, TopBarRoute start,
            Composer composer, int $changed, int $default) {
        int $dirty = $changed;
        Composer $composer$iv = composer.startRestartGroup(-468586264);
        if (($changed & 6) == 0) {
            $dirty = ($composer$iv.changedValue(mp) ? 4 : 2) | $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer$iv.changedInstance(onStartRoute) ? 32 : 16;
        }
        int startDefault = $default & 2;
        TopBarRoute start2;
        if (startDefault != 0) {
            $dirty |= 0x180;
            start2 = start;
        } else if (($changed & 0x180) == 0) {
            start2 = start;
            $dirty |= $composer$iv.changedValue(start) ? 256 : 128;
        } else {
            start2 = start;
        }
        // Three slots again (mp, onStartRoute, start); 146 means all three are same or static with
        // no force bit.
        if ($composer$iv.shouldRun(($dirty & 0x93) != 146, $dirty & 1)) {
            if (startDefault != 0) {
                start2 = TopBarRoute.Menu.INSTANCE;
            }
            if (ComposerTracing.isTracing()) {
                ComposerTracing.traceEventStart(-468586264, $dirty, -1,
                        "uz.click.evo.screens.aiassistant.StartRouteContent (AiAssistantTopBar.kt:158)");
            }
            // onStartRoute drops 3 bits from slot 1 into iconButton's slot 0 (0xe).
            IconButtons.iconButton(onStartRoute, TestTagModifierKt.addTestTag(SizeModifiers.size(
                    mp.decorateAligned(Modifier3.Companion, Alignment2.instance.getCenter()), Dp.of(44.0F)),
                    "ai_top_bar_menu"), false, null, null, ComposableSingletons24.INSTANCE.getMenuIcon(),
                    $composer$iv, $dirty >> 3 & 0xe | 0x30000, 28);
            // Only the menu route is handled; any other route is an unmatched branch
            if (!(start2 instanceof TopBarRoute.Menu)) {
                $composer$iv.startReplaceGroup(660183511);
                $composer$iv.endReplaceGroup();
                unnamed.Unreachable.throwUnsupported();
                return;
            }
            // The Menu case opens and closes an empty group with its own key, and nothing else
            // depends on the route.
            $composer$iv.startReplaceGroup(660185516);
            $composer$iv.endReplaceGroup();
            if (ComposerTracing.isTracing()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            $composer$iv.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup$iv = $composer$iv.endRestartGroup();
        if (endRestartGroup$iv != null) {
            // Holds Menu after defaulting, or the raw argument when the body was skipped; copied
            // so the lambda captures a final value.
            TopBarRoute start3 = start2;
            endRestartGroup$iv.updateScope((given0, given1) -> StartRouteContentScope(mp, onStartRoute, start3,
                    $changed, $default, given0, given1));
        }
    }

    /**
     * Restart entry for CloseContent; sets the force bit on the stored flags.
     */
    public static Unit CloseContentScope(ModifierFactory mp, Function0 onClose, int i, Composer composer, int force) {
        CloseContent(mp, onClose, composer, RecomposeFlags.changedFlags(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * Close button centered in the trailing box, 44 dp, tagged ai_top_bar_close, with the shared
     * close icon. It has two slots: mp and onClose.
     */
    public static final void CloseContent(ModifierFactory mp, Function0 onClose, Composer composer, int $changed) {
        Composer $composer$iv = composer.startRestartGroup(1424737280);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ($composer$iv.changedValue(mp) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer$iv.changedInstance(onClose) ? 32 : 16;
        }
        // 0x13 checks bit 0 and the low bits of both slots, and 18 = 2 + 16 is the only skipping
        // value. For example, if onClose is replaced by a new lambda, slot 1 holds 32, the masked
        // value becomes 2, and the button is recomposed.
        if ($composer$iv.shouldRun(($dirty & 0x13) != 18, $dirty & 1)) {
            if (ComposerTracing.isTracing()) {
                ComposerTracing.traceEventStart(1424737280, $dirty, -1,
                        "uz.click.evo.screens.aiassistant.CloseContent (AiAssistantTopBar.kt:235)");
            }
            // onClose drops 3 bits from slot 1 into iconButton's slot 0.
            IconButtons.iconButton(onClose, TestTagModifierKt.addTestTag(SizeModifiers.size(
                    mp.decorateAligned(Modifier3.Companion, Alignment2.instance.getCenter()), Dp.of(44.0F)),
                    "ai_top_bar_close"), false, null, null, ComposableSingletons24.INSTANCE.getCloseIcon(),
                    $composer$iv, $dirty >> 3 & 0xe | 0x30000, 28);
            if (ComposerTracing.isTracing()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            $composer$iv.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup$iv = $composer$iv.endRestartGroup();
        if (endRestartGroup$iv != null) {
            endRestartGroup$iv.updateScope((given0, given1) -> CloseContentScope(mp, onClose, $changed, given0, given1));
        }
    }

    /**
     * Restart entry for BackButtonContent with the force bit set.
     */
    public static Unit BackButtonContentScope(ModifierFactory mp, Function0 onBack, int i, Composer composer,
            int force) {
        BackButtonContent(mp, onBack, composer, RecomposeFlags.changedFlags(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * Back button shown when the leading slot is not the menu: centered, 44 dp, tagged back_btn,
     * shared back icon, calls onBack on click.
     */
    public static final void BackButtonContent(ModifierFactory mp, Function0 onBack, Composer composer,
            int $changed) {
        Composer $composer$iv = composer.startRestartGroup(352616209);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ($composer$iv.changedValue(mp) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer$iv.changedInstance(onBack) ? 32 : 16;
        }
        // Same two-slot skip rule as CloseContent.
        if ($composer$iv.shouldRun(($dirty & 0x13) != 18, $dirty & 1)) {
            if (ComposerTracing.isTracing()) {
                ComposerTracing.traceEventStart(352616209, $dirty, -1,
                        "uz.click.evo.screens.aiassistant.BackButtonContent (AiAssistantTopBar.kt:187)");
            }
            IconButtons.iconButton(onBack, TestTagModifierKt.addTestTag(SizeModifiers.size(
                    mp.decorateAligned(Modifier3.Companion, Alignment2.instance.getCenter()), Dp.of(44.0F)),
                    "back_btn"), false, null, null, ComposableSingletons24.INSTANCE.getBackIcon(), $composer$iv,
                    $dirty >> 3 & 0xe | 0x30000, 28);
            if (ComposerTracing.isTracing()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            $composer$iv.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup$iv = $composer$iv.endRestartGroup();
        if (endRestartGroup$iv != null) {
            endRestartGroup$iv.updateScope(
                    (given0, given1) -> BackButtonContentScope(mp, onBack, $changed, given0, given1));
        }
    }

    /**
     * Restart entry for IconContent. The default mask is kept, so an omitted isStartRoute and
     * route are resolved to true and Menu again.
     */
    public static Unit IconContentScope(boolean isStartRoute, Function0 onStartRoute, Function0 onBack,
            TopBarRoute route, int i, int i2, Composer composer, int force) {
        IconContent(isStartRoute, onStartRoute, onBack, route, composer, RecomposeFlags.changedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Leading slot of the row: a box showing StartRouteContent when isStartRoute is true and
     * BackButtonContent otherwise. Slots are isStartRoute (default true via 0x1 of $default),
     * onStartRoute, onBack and route (default Menu via 0x8).
     */
    public static final void IconContent(boolean isStartRoute, Function0 onStartRoute, Function0 onBack,
            TopBarRoute route, Composer composer, int $changed, int $default) {
        int $dirty = $changed;
        Composer composerRestartGroup$4 = composer.startRestartGroup(-330406649);
        int isStartRouteDefault = $default & 1;
        if (isStartRouteDefault != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            $dirty = (composerRestartGroup$4.changed(isStartRoute) ? 4 : 2) | $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= composerRestartGroup$4.changedInstance(onStartRoute) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= composerRestartGroup$4.changedInstance(onBack) ? 256 : 128;
        }
        int routeDefault = $default & 8;
        if (routeDefault != 0) {
            $dirty |= 0xc00;
        } else if (($changed & 0xc00) == 0) {
            $dirty |= composerRestartGroup$4.changedValue(route) ? 2048 : 1024;
        }
        TopBarRoute startRoute;
        // 0x493 checks bit 0 and the low bit of four slots. 1170 = 2 + 16 + 128 + 1024 is the
        // value when all four are same or static.
        if (composerRestartGroup$4.shouldRun(($dirty & 0x493) != 1170, $dirty & 1)) {
            if (isStartRouteDefault != 0) {
                isStartRoute = true;
            }
            if (routeDefault != 0) {
                startRoute = TopBarRoute.Menu.INSTANCE;
            } else {
                startRoute = route;
            }
            if (ComposerTracing.isTracing()) {
                ComposerTracing.traceEventStart(-330406649, $dirty, -1,
                        "uz.click.evo.screens.aiassistant.IconContent (AiAssistantTopBar.kt:117)");
            }
            Modifier3.ModifierCompanion modifierCompanion = Modifier3.Companion;
            // Box with a plain modifier, so it wraps whichever button is chosen.
            MeasurePolicy measurePolicyH = Box.boxMeasurePolicy(Alignment2.instance.getTopStart(), false);
            int compoundKeyHash$iv$iv = Long.hashCode(
                    CompositionKeys.currentCompositeKeyHash(composerRestartGroup$4, 0));
            CompositionLocalMap localMap$iv$iv = composerRestartGroup$4.localsMap();
            Modifier3 materialized$iv$iv = ComposedModifierKt.materialize(composerRestartGroup$4, modifierCompanion);
            ComposeUiNode.NodeCompanion node = ComposeUiNode.Companion;
            Function0 factory$iv$iv = node.getNodeProvider();
            if (composerRestartGroup$4.applierOf() == null) {
                CompositionKeys.invalidApplier();
            }
            composerRestartGroup$4.startNode();
            if (composerRestartGroup$4.isInserting()) {
                composerRestartGroup$4.createNode(factory$iv$iv);
            } else {
                composerRestartGroup$4.useNode();
            }
            Composer $this$update$iv$iv = StateUtils.identity(composerRestartGroup$4);
            StateUtils.setIfChanged($this$update$iv$iv, measurePolicyH, node.getSetMeasurePolicy());
            StateUtils.setIfChanged($this$update$iv$iv, localMap$iv$iv, node.getSetCompositionLocalMap());
            StateUtils.setIfChanged($this$update$iv$iv, compoundKeyHash$iv$iv, node.getSetCompositeKeyHash());
            StateUtils.emitUnit($this$update$iv$iv, node.getDeactivatedNodeCheck());
            StateUtils.setIfChanged($this$update$iv$iv, materialized$iv$iv, node.getSetModifier());
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            // Each branch has its own group key, so the composer replaces one button with the
            // other when isStartRoute flips.
            if (isStartRoute) {
                composerRestartGroup$4.startReplaceGroup(-527771661);
                // onStartRoute stays in slot 1 (0x70), and route drops 3 bits from slot 3 into
                // slot 2 (0x380). Default mask 0 because route is already resolved.
                StartRouteContent(boxScopeInstance, onStartRoute, startRoute, composerRestartGroup$4,
                        6 | $dirty & 0x70 | $dirty >> 3 & 0x380, 0);
                composerRestartGroup$4.endReplaceGroup();
            } else {
                composerRestartGroup$4.startReplaceGroup(-527606958);
                // onBack drops 3 bits from slot 2 into slot 1 of BackButtonContent.
                BackButtonContent(boxScopeInstance, onBack, composerRestartGroup$4, 6 | $dirty >> 3 & 0x70);
                composerRestartGroup$4.endReplaceGroup();
            }
            composerRestartGroup$4.endNode();
            if (ComposerTracing.isTracing()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // When skipped, startRoute keeps the raw argument and isStartRoute is not defaulted;
            // the default mask in the restart lambda resolves both again.
            composerRestartGroup$4.skipToGroupEnd();
            startRoute = route;
        }
        // Copied because isStartRoute is reassigned above, and the lambda needs an effectively
        // final value.
        boolean showStartRoute = isStartRoute;
        ScopeUpdateScope endRestartGroup$iv$iv = composerRestartGroup$4.endRestartGroup();
        if (endRestartGroup$iv$iv != null) {
            TopBarRoute startRoute2 = startRoute;
            endRestartGroup$iv$iv.updateScope((given0, given1) -> IconContentScope(showStartRoute, onStartRoute, onBack,
                    startRoute2, $changed, $default, given0, given1));
        }
    }
}
