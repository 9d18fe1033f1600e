/*
 * Draws one clickable list item. It has a leading box with an image or custom icon and a badge, a
 * weighted column of texts with two optional slots, and a trailing icon. smpSingleItem fills in
 * change flags for its ten parameters from i3 and applies the defaults marked in i4. These are
 * Modifier3.Companion, a remembered no-op click handler, and null for the three slot lambdas. If
 * the flags show a change or a forced run it emits a row holding a box and a column; otherwise it
 * skips the group. A restart re-enters through smpSingleItem$lambda$10.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public abstract class SmpSingleItemKt {
    /**
     * Restart entry: bit 0 is ORed into i3 before ChangedFlags.updateChangedFlags. i4 is passed as
     * is, so defaulted parameters are resolved again.
     */
    public static Unit smpSingleItem$lambda$10(String str, String str2, String str3, SmpHomeUiItem.Kind kind, int i2, Modifier3 modifier3, Function0 function0, Function3 function3, Function3 function32, Function3 function33, int i3, int i4, Composer2 composer2, int i5) {
        smpSingleItem(str, str2, str3, kind, i2, modifier3, function0, function3, function32, function33, composer2, ChangedFlags.updateChangedFlags(i3 | 1), i4);
        return Unit.INSTANCE;
    }

    /**
     * i3 holds three change bits per parameter from bit 1, with bit 0 forcing a run. Bits 5 to 9
     * of i4 mark modifier3, function0, function3, function32 and function33 as defaulted. title is
     * used as the leading image source and subtitle as the heading text, while description is the
     * second line.
     */
    public static final void smpSingleItem(String title, String subtitle, String description, SmpHomeUiItem.Kind kind, int i2, Modifier3 modifier3, Function0 function0, Function3 function3, Function3 function32, Function3 function33, Composer2 composer2, int i3, int i4) {
        int i5 = i3;
        Composer2 composerStartRestartGroup = composer2.startRestartGroup(-696570236);
        if ((i3 & 6) == 0) {
            i5 = (composerStartRestartGroup.changed(title) ? 4 : 2) | i3;
        }
        if ((i3 & 48) == 0) {
            i5 |= composerStartRestartGroup.changed(subtitle) ? 32 : 16;
        }
        String descriptionText = description;
        if ((i3 & 384) == 0) {
            i5 |= composerStartRestartGroup.changed(description) ? 256 : 128;
        }
        if ((i3 & 3072) == 0) {
            // kind is compared by its ordinal, so the flag changes only when a different constant
            // is passed.
            i5 |= composerStartRestartGroup.changed(kind.ordinal()) ? 2048 : 1024;
        }
        if ((i3 & 24576) == 0) {
            i5 |= composerStartRestartGroup.changed(i2) ? 16384 : 8192;
        }
        int i6 = i4 & 32;
        Modifier3 modifier32;
        // A defaulted parameter's slot is forced to 3 in its two low bits; for example, 196608 is
        // 3 shifted to bits 16–17. The skip test reads this as unchanged because the lower bit is
        // set.
        if (i6 != 0) {
            i5 |= 196608;
            modifier32 = modifier3;
        } else if ((196608 & i3) == 0) {
            modifier32 = modifier3;
            i5 |= composerStartRestartGroup.changed(modifier3) ? 131072 : 65536;
        } else {
            modifier32 = modifier3;
        }
        int i7 = i4 & 64;
        if (i7 != 0) {
            i5 |= 1572864;
        } else if ((1572864 & i3) == 0) {
            i5 |= composerStartRestartGroup.changedInstance(function0) ? 1048576 : 524288;
        }
        int i8 = i4 & 128;
        Function3 function34;
        if (i8 != 0) {
            i5 |= 12582912;
            function34 = function3;
        } else if ((12582912 & i3) == 0) {
            function34 = function3;
            i5 |= composerStartRestartGroup.changedInstance(function3) ? 8388608 : 4194304;
        } else {
            function34 = function3;
        }
        int i9 = i4 & 256;
        if (i9 != 0) {
            i5 |= 100663296;
        } else if ((i3 & 100663296) == 0) {
            i5 |= composerStartRestartGroup.changedInstance(function32) ? 67108864 : 33554432;
        }
        int i10 = i4 & 512;
        if (i10 != 0) {
            i5 |= 805306368;
        } else if ((i3 & 805306368) == 0) {
            i5 |= composerStartRestartGroup.changedInstance(function33) ? 536870912 : 268435456;
        }
        Function3 function35;
        Function3 function36;
        Function0 function02;
        // 306783378 is the unchanged bit of all ten slots, from 2 up to 268435456, and the mask
        // 306783379 adds the force bit. Example: if only i2 changed, 16384 is set instead of 8192,
        // so the masked value no longer matches and the body runs.
        if (composerStartRestartGroup.shouldExecute((i5 & 306783379) != 306783378, i5 & 1)) {
            if (i6 != 0) {
                modifier32 = Modifier3.Companion;
            }
            if (i7 != 0) {
                // The default click handler is remembered on the first pass, so the same instance
                // is reused afterwards and its identity does not change between passes.
                Object objRememberedValue = composerStartRestartGroup.rememberedValue();
                if (objRememberedValue == Composer2.ComposerKey.getEmpty()) {
                    objRememberedValue = (Function0) () -> smpSingleItem$lambda$0();
                    composerStartRestartGroup.updateRememberedValue(objRememberedValue);
                }
                function02 = (Function0) objRememberedValue;
            } else {
                function02 = function0;
            }
            if (i8 != 0) {
                function34 = null;
            }
            function35 = i9 != 0 ? null : function32;
            if (i10 != 0) {
                function36 = null;
            } else {
                function36 = function33;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-696570236, i5, -1, "uz.click.evo.screens.smp.main.screen.widget.SmpSingleItem (SmpSingleItem.kt:44)");
            }
            // The passed modifier is widened to full width and clipped to the theme's small shape
            // before the surface colour fills it. It is then made clickable with function02 and
            // padded by the theme's small padding.
            Modifier3 itemModifier = PaddingKt.paddingAll(ClickableKt.clickable$default(BackgroundKt.background$default(ClipKt.clip(SizeModifiers.fillMaxWidth$default(modifier32, 0.0F, 1, null), ThemeAliasKt.getShape(composerStartRestartGroup, 0).getSmall()), ThemeAliasKt.getAppColor(composerStartRestartGroup, 0).getSurface().getBase(),
                    null, 2, null), false, function02, 1, null), ThemeAliasKt.getAppPadding(composerStartRestartGroup, 0).getSmall());
            Alignment2.Companion alignment = Alignment2.Companion;
            Alignment2.Vertical centerVertically = alignment.getCenterVertically();
            Arrangements arrangements = Arrangements.INSTANCE;
            // Row children are spaced by the theme's medium padding and centred vertically; 48
            // marks the alignment argument as unchanged.
            LayoutMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangements.spacedBy(ThemeAliasKt.getAppPadding(composerStartRestartGroup, 0).getMedium()), centerVertically, composerStartRestartGroup, 48);
            int hashCode = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composerStartRestartGroup, 0));
            LocalsMap localsMap = composerStartRestartGroup.currentCompositionLocalMap();
            Modifier3 rowMaterialized = ComposedModifierKt.materializeModifier(composerStartRestartGroup, itemModifier);
            NodeApplier.Companion nodeApplier = NodeApplier.Companion;
            Function0 rowNodeProvider = nodeApplier.getNodeProvider();
            // Row node: after the applier check, a node is created while inserting or reused. The
            // policy, locals, key hash and modifier then go into the updater; the box and column
            // below follow the same steps.
            if (composerStartRestartGroup.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(rowNodeProvider);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer2 rowUpdater = StateUtils.constructorImpl(composerStartRestartGroup);
            StateUtils.setImpl(rowUpdater, rowPolicy, nodeApplier.getMeasurePolicySetter());
            StateUtils.setImpl(rowUpdater, localsMap, nodeApplier.getViewConfigSetter());
            StateUtils.setImpl(rowUpdater, hashCode, nodeApplier.getZIndexSetter());
            StateUtils.emitUnitImpl(rowUpdater, nodeApplier.getDeactivatedNodeCheck());
            StateUtils.setImpl(rowUpdater, rowMaterialized, nodeApplier.getLayoutDirectionSetter());
            RowScopeInstance row = RowScopeInstance.INSTANCE;
            Modifier3.Companion companion = Modifier3.Companion;
            // The box lines up its children at the top-start corner and uses the bare
            // Modifier3.Companion.
            LayoutMeasurePolicy boxPolicy = BoxKt.rememberBox(alignment.getTopStart(), false);
            int boxHashCode = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composerStartRestartGroup, 0));
            LocalsMap boxLocalsMap = composerStartRestartGroup.currentCompositionLocalMap();
            Modifier3 boxMaterialized = ComposedModifierKt.materializeModifier(composerStartRestartGroup, companion);
            Function0 boxNodeProvider = nodeApplier.getNodeProvider();
            if (composerStartRestartGroup.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(boxNodeProvider);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer2 boxUpdater = StateUtils.constructorImpl(composerStartRestartGroup);
            StateUtils.setImpl(boxUpdater, boxPolicy, nodeApplier.getMeasurePolicySetter());
            StateUtils.setImpl(boxUpdater, boxLocalsMap, nodeApplier.getViewConfigSetter());
            StateUtils.setImpl(boxUpdater, boxHashCode, nodeApplier.getZIndexSetter());
            StateUtils.emitUnitImpl(boxUpdater, nodeApplier.getDeactivatedNodeCheck());
            StateUtils.setImpl(boxUpdater, boxMaterialized, nodeApplier.getLayoutDirectionSetter());
            BoxScope2 box = BoxScopeInstance.INSTANCE;
            // Custom icon content when given, otherwise the default image
            if (function36 != null) {
                // Each branch opens a group under its own key. 6 marks the box scope as unchanged,
                // and the shift right by 24 moves function33's slot from bits 28–30 to bits 4–6.
                composerStartRestartGroup.startReplaceableGroup(1197398715);
                function36.invoke(box, composerStartRestartGroup, 6 | ((i5 >> 24) & 112));
                composerStartRestartGroup.endReplaceableGroup();
            } else {
                composerStartRestartGroup.startReplaceableGroup(1197466450);
                // (i5 & 14) passes title's own slot through, and 432, which is 48 + 384, marks the
                // null and the literal height modifier as unchanged.
                RemoteImageKt.remoteImage(title, null, SizeModifiers.height(companion, Dimension.dp(74.0F)), null, null, null, null, 0.0F, null, 0, false, composerStartRestartGroup,
                        (i5 & 14) | 432, 0, 2040);
                composerStartRestartGroup.endReplaceableGroup();
            }
            // The badge is drawn after the icon, centred in the box. Shifting right by 9 moves
            // kind's slot from bits 10–12 to bits 1–3, and shifting right by 6 moves i2's slot
            // from bits 13–15 to bits 7–9. 3072 marks ScnKind.CIRCLE as unchanged.
            PhoneUtils.DrawBadge(kind, box.align(companion, alignment.getCenter()), i2, ScnKind.CIRCLE, composerStartRestartGroup, ((i5 >> 9) & 14) | 3072 | ((i5 >> 6) & 896), 0);
            // Closes the box; the row stays open for the column and the trailing icon.
            composerStartRestartGroup.endNode();
            // Weight 1 gives the column the row space that the box and the trailing icon leave;
            // its children are spaced by the theme's tiny padding.
            Modifier3 columnModifier = RowScopeKt.weight$default(row, companion, 1.0F, false, 2, null);
            LayoutMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangements.spacedBy(ThemeAliasKt.getAppPadding(composerStartRestartGroup, 0).getTiny()), alignment.getStart(), composerStartRestartGroup, 0);
            int columnHashCode = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composerStartRestartGroup, 0));
            LocalsMap columnLocalsMap = composerStartRestartGroup.currentCompositionLocalMap();
            Modifier3 columnMaterialized = ComposedModifierKt.materializeModifier(composerStartRestartGroup, columnModifier);
            Function0 columnNodeProvider = nodeApplier.getNodeProvider();
            if (composerStartRestartGroup.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(columnNodeProvider);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer2 columnUpdater = StateUtils.constructorImpl(composerStartRestartGroup);
            StateUtils.setImpl(columnUpdater, columnPolicy, nodeApplier.getMeasurePolicySetter());
            StateUtils.setImpl(columnUpdater, columnLocalsMap, nodeApplier.getViewConfigSetter());
            StateUtils.setImpl(columnUpdater, columnHashCode, nodeApplier.getZIndexSetter());
            StateUtils.emitUnitImpl(columnUpdater, nodeApplier.getDeactivatedNodeCheck());
            StateUtils.setImpl(columnUpdater, columnMaterialized, nodeApplier.getLayoutDirectionSetter());
            ColumnScopeImpl column = ColumnScopeImpl.INSTANCE;
            TextStyle2 titleStyle = ThemeAliasKt.getAppTypo(composerStartRestartGroup, 0).getTitle();
            long titleColor = ThemeAliasKt.getAppColor(composerStartRestartGroup, 0).getText().getPrimary();
            TextOverflow2.Companion overflow = TextOverflow2.Companion;
            // Heading in primary colour with ellipsis overflow; (i5 >> 3) & 14 moves subtitle's
            // slot from bits 4–6 to bits 1–3.
            TextKt.text(subtitle, null, titleColor, 0L, null, null, null, 0L, null, null, 0L, overflow.getEllipsis(), false, 1, 0, null, titleStyle, composerStartRestartGroup,
                    (i5 >> 3) & 14, 3120, 55290);
            // An absent slot still opens and closes an empty group under its own key. When
            // function3 is present, its slot is shifted down by 18 to bits 4–6.
            if (function34 == null) {
                composerStartRestartGroup.startReplaceableGroup(1451642359);
                composerStartRestartGroup.endReplaceableGroup();
            } else {
                composerStartRestartGroup.startReplaceableGroup(1293753162);
                function34.invoke(column, composerStartRestartGroup, 6 | ((i5 >> 18) & 112));
                composerStartRestartGroup.endReplaceableGroup();
                Unit unit = Unit.INSTANCE;
            }
            composerStartRestartGroup.startReplaceableGroup(1293755360);
            // An empty description is replaced by the no_description resource.
            String shownDescription = description.length() == 0 ? StringResources2.getStringResource(SdkResourceIds.no_description, composerStartRestartGroup, 0) : descriptionText;
            composerStartRestartGroup.endReplaceableGroup();
            TextStyle2 bodyStyle = ThemeAliasKt.getAppTypo(composerStartRestartGroup, 0).getBody();
            // The second line uses the secondary colour and is also ellipsized.
            TextKt.text(shownDescription, null, ThemeAliasKt.getAppColor(composerStartRestartGroup, 0).getText().getSecondary(), 0L, null, null, null, 0L, null, null, 0L, overflow.getEllipsis(), false, 1, 0, null,
                    bodyStyle, composerStartRestartGroup, 0, 3120, 55290);
            // function32 gets the same empty-group handling, and its slot is shifted down by 21 to
            // bits 4–6.
            if (function35 == null) {
                composerStartRestartGroup.startReplaceableGroup(1451990551);
                composerStartRestartGroup.endReplaceableGroup();
            } else {
                composerStartRestartGroup.startReplaceableGroup(1293764394);
                function35.invoke(column, composerStartRestartGroup, 6 | ((i5 >> 21) & 112));
                composerStartRestartGroup.endReplaceableGroup();
                Unit unit = Unit.INSTANCE;
            }
            // Closes the column. The 16 dp trailing icon, tinted with the primary accent, follows
            // as the row's last child.
            composerStartRestartGroup.endNode();
            IconPainter trailingIcon = PainterResources.painterResource(DrawableIds.ic_trailing, composerStartRestartGroup, 0);
            long iconTint = ThemeAliasKt.getAppColor(composerStartRestartGroup, 0).getPrimary().getAccent();
            AppIconKt.appIcon(trailingIcon, null, SizeModifiers.size(companion, Dimension.dp(16.0F)), iconTint, composerStartRestartGroup, IconPainter.STABLE | 432, 0);
            // Closes the row; this must follow the trailing icon.
            composerStartRestartGroup.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // On a skipped pass the passed values are kept for the restart lambda; modifier32 and
            // function34 already hold them from the flag checks.
            composerStartRestartGroup.skipToGroupEnd();
            function02 = function0;
            function35 = function32;
            function36 = function33;
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // Final copies captured by the restart lambda; after an executed pass they hold the
            // defaults substituted above.
            Modifier3 modifier33 = modifier32;
            Function0 function03 = function02;
            Function3 function37 = function34;
            Function3 function38 = function35;
            Function3 function39 = function36;
            scopeUpdateScopeEndRestartGroup.updateScope((restartComposer, restartFlags) -> smpSingleItem$lambda$10(title, subtitle, description, kind, i2, modifier33, function03, function37, function38, function39, i3, i4,
                    restartComposer, restartFlags));
        }
    }

    /**
     * No-op used as the default click handler.
     */
    public static final Unit smpSingleItem$lambda$0() {
        return Unit.INSTANCE;
    }
}
