/*
 * Builds a bottom sheet for choosing accounts from a list, under a header that shows a name and an
 * address. MyHomeAccountSelectorSheet counts the available accounts, decides whether all of them
 * are selected, and opens appBottomSheet with SheetBody as its content. SheetBody lays out a lazy
 * list filled by populateList, followed by a select button whose label shows the selected and
 * available counts. populateList adds a header item, a select-all item, and one AccountRow per
 * account, keyed by the account id. The selected id set and the callbacks come from the caller;
 * the sheet only reads the set and hands the callbacks to the buttons, switches and rows.
 */
package uz.myid.android.sdk;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class MyHomeAccountSelectorSheetKt {
    /**
     * Restart entry for the sheet. It ORs bit 1 into the saved flags, passes them through
     * updateChangedFlags, and calls MyHomeAccountSelectorSheet with the arguments captured at the
     * first call and the same default mask i2.
     */
    public static Unit MyHomeAccountSelectorSheetWithDefaults(
            MyHomeDetailsState details,
            List accounts,
            Set selectedIds,
            Function1 function1,
            Function0 function0,
            Function0 function02,
            Function0 function03,
            Modifier3 modifier,
            int i,
            int i2,
            Composer2 composer,
            int i3) {
        MyHomeAccountSelectorSheet(details, accounts, selectedIds, function1, function0, function02, function03, modifier, composer, ChangedFlags.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Content of the sheet: a full-size row node holding a weighted lazy list and then the select
     * button. i is the available count, i2 the selected count, and z whether all available
     * accounts are selected. function0 selects all, function1 toggles one account id, and
     * function02 is handed to the button.
     */
    public static Unit SheetBody(
            MyHomeDetailsState details,
            int i,
            boolean z,
            Function0 function0,
            List accounts,
            Set selectedIds,
            Function1 function1,
            int i2,
            Function0 function02,
            WeightModifier weightScope,
            Composer2 composer,
            int i3) {
        // Whether i3 & 17 differs from 16 is passed to shouldExecute. For example, i3 = 16 gives
        // false and the group is skipped, while 0 or 17 gives true.
        if (composer.shouldExecute((i3 & 17) != 16, i3 & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1136385242, i3, -1, "uz.click.evo.screens.myhome.main.componets.MyHomeAccountSelectorSheet.<anonymous> (MyHomeAccountSelectorSheet.kt:65)");
            }
            Modifier3.ModifierCompanion modifierCompanion = Modifier3.instance;
            Modifier3 modifierFillMaxSizeWithDefaults = SizeModifiers.fillMaxSizeWithDefaults(modifierCompanion, 0.0f, 1, null);
            Arrangement2 arrangement = Arrangement2.INSTANCE;
            MeasurePolicy rowMeasurePolicy = BoxKt2.Row(arrangement.getStart(), Alignment2.instance.centerVertically(), composer, 0);
            int hash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.currentCompositionLocalMap();
            Modifier3 materializedRow = ComposedModifiers.materialize(composer, modifierFillMaxSizeWithDefaults);
            NodeApplier.Companion companion = NodeApplier.Companion;
            Function0 constructor = companion.getNodeProvider();
            // A missing applier is reported before any node is started.
            if (composer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            // On first insertion a new node is built from the provider; on later passes the node
            // already at this position is reused.
            composer.startNode();
            if (composer.inserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // Writes the measure policy, the composition locals, the key hash and the materialized
            // modifier into the current node through the companion's setters, in that fixed order.
            Composer2 sdkRow = StateUtils.identity(composer);
            StateUtils.setIfChanged(sdkRow, rowMeasurePolicy, companion.getLayoutDirectionSetter());
            StateUtils.setIfChanged(sdkRow, currentCompositionLocalMap, companion.getMeasurePolicySetter());
            StateUtils.setIfChanged(sdkRow, hash, companion.getZIndexSetter());
            StateUtils.emitUnit(sdkRow, companion.getDeactivatedNodeCheck());
            StateUtils.setIfChanged(sdkRow, materializedRow, companion.getViewConfigSetter());
            // The list gets weight 1.0, 16 dp of padding and 8 dp of spacing between items.
            Modifier3 selectorScroll = WeightModifier.weightWithDefaults(ColumnScopeImpl.instance, SizeModifiers.fillMaxSizeWithDefaults(modifierCompanion, 0.0f, 1, null), 1.0f, false, 2, null);
            PaddingValues2 selectorPadding = Paddings.paddingValues(Dimensions.toDp(16.0f));
            Arrangement2.Spaced part = arrangement.spacedBy(Dimensions.toDp(8.0f));
            // The list-building lambda is rebuilt only when one of the seven values it captures
            // changes or nothing is cached yet; otherwise the same instance goes to LazyColumn.
            // function02 is not in the check because the lambda does not capture it.
            boolean invalidated = composer.changed(details) | composer.changedInt(i) | composer.changedBoolean(z) | composer.changed(function0) | composer.changedInstance(accounts) | composer.changedInstance(selectedIds) | composer.changed(function1);
            Object nextStage = composer.rememberedValue();
            if (invalidated || nextStage == Composer2.ComposerKey.instance.getEmpty()) {
                Function1 listContent = new Function1() {
                    @Override
                    public final Object invoke(Object obj) {
                        return populateList(accounts, details, i, function0, z, selectedIds, function1, (LazyListBuilder) obj);
                    }
                };
                composer.updateRememberedValue(listContent);
                nextStage = listContent;
            }
            LazyListHost.LazyColumn(selectorScroll, null, selectorPadding, false, part, null, null, true, null, (Function1) nextStage, composer, 12607872, 362);
            Modifier3 pad = Paddings.paddingHorizontalWithDefaults(Paddings.paddingBottomWithDefaults(SizeModifiers.fillMaxSizeWithDefaults(modifierCompanion, 0.0f, 1, null), 0.0f, 0.0f, 0.0f, Dimensions.toDp(16.0f), 7, null), Dimensions.toDp(16.0f), 0.0f, 2, null);
            Modifier3 taggedPad = ModifierExtKt.testTagIfEnabled(pad, "select_btn");
            String selectLabel = StringResources2.stringResource(SdkResourceIds.selectLabel, composer, 0);
            // The label takes the selected count first and the available count second; for
            // example, 2 selected of 3 available passes {2, 3}.
            String selectedCount = StringResources2.stringResourceWithArgs(SdkResourceIds.selectedCountLabel, new Object[]{Integer.valueOf(i2), Integer.valueOf(i)}, composer, 0);
            // The button is enabled as soon as at least one id is selected, whether or not every
            // available account is.
            boolean enabled = !((Collection) selectedIds).isEmpty();
            SelectButtonComposables.SelectButton(taggedPad, selectLabel, selectedCount, enabled, false, function02, composer, 6, 16);
            // Closes the row node opened above; each startNode needs exactly one endNode.
            composer.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for AccountRow. It ORs bit 1 into the saved flags, runs them through
     * updateChangedFlags, and calls AccountRow with the captured arguments and the default mask
     * i2.
     */
    public static Unit AccountRowWithDefaults(MyHomePaymentDetailsState myHomePaymentDetailsState, Function0 function0, boolean z, String str, Modifier3 modifier3, int i, int i2, Composer2 composer, int i3) {
        AccountRow(myHomePaymentDetailsState, function0, z, str, modifier3, composer, ChangedFlags.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Draws one account as a column: the logo, then a row with the name and either the account
     * number or a maintenance badge, then a switch showing z, for available accounts only. The
     * column's click modifier receives account.isAvailable() together with onToggle. i holds 3-bit
     * change slots, one per argument in order. In i2, 8 marks the test tag as defaulted and 16
     * marks the modifier.
     */
    public static final void AccountRow(final MyHomePaymentDetailsState account, final Function0 onToggle, final boolean z, String str, Modifier3 modifier, Composer2 composer, final int i, final int i2) {
        int i3 = i;
        Composer2 c = composer.startRestartGroup(1255772907);
        // Each empty slot is filled from the composer as changed (4, 32, 256) or same (2, 16,
        // 128). onToggle is compared with changedInstance.
        if ((i & 6) == 0) {
            i3 = (c.changed(account) ? 4 : 2) | i;
        }
        if ((i & 48) == 0) {
            i3 |= c.changedInstance(onToggle) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i3 |= c.changedBoolean(z) ? 256 : 128;
        }
        // A defaulted argument gets both low bits of its slot: 3072 for the tag, 24576 for the
        // modifier. The skip mask below reads that as unchanged. The real default value is
        // assigned only once the body runs.
        int testTagDefault = i2 & 8;
        String str2;
        if (testTagDefault != 0) {
            i3 |= 3072;
            str2 = str;
        } else if ((i & 3072) == 0) {
            str2 = str;
            i3 |= c.changed(str) ? 2048 : 1024;
        } else {
            str2 = str;
        }
        int modifierDefault = i2 & 16;
        Modifier3 modifier3;
        if (modifierDefault != 0) {
            i3 |= 24576;
            modifier3 = modifier;
        } else if ((i & 24576) == 0) {
            modifier3 = modifier;
            i3 |= c.changed(modifier) ? 16384 : 8192;
        } else {
            modifier3 = modifier;
        }
        // 9363 keeps bit 1 plus the 'same' bit of all five slots (2, 16, 128, 1024, 8192). The
        // result equals 9362 only when every argument is unchanged or defaulted and bit 1 is
        // clear; in that case shouldExecute gets false.
        if (c.shouldExecute((i3 & 9363) != 9362, i3 & 1)) {
            // The defaults are no test tag and plain Modifier3.instance.
            if (testTagDefault != 0) {
                str2 = null;
            }
            if (modifierDefault != 0) {
                modifier3 = Modifier3.instance;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1255772907, i3, -1, "uz.click.evo.screens.myhome.main.componets.AccountRow (MyHomeAccountSelectorSheet.kt:159)");
            }
            // The modifier chain, in order: fill-max-size, clip to the app shape, theme
            // background, 12 dp padding, then a ripple-free click taking availability and
            // onToggle.
            Modifier3 modifier3ClickableWithOutRipple = ModifierExtKt.clickableWithOutRipple(Paddings.paddingAll(Backgrounds.background(ClipModifiers.clip(SizeModifiers.fillMaxSizeWithDefaults(modifier3, 0.0f, 1, null), ThemeAliasKt.getAppShape(c, 0).getShape()), ThemeSpacing.INSTANCE.getBackground(c, ThemeSpacing.stable), null, 2, null), Dimensions.toDp(12.0f)), account.isAvailable(), onToggle);
            Alignment2.AlignmentCompanion alignmentCompanion = Alignment2.instance;
            Alignment2.Horizontal centerHorizontally = alignmentCompanion.centerHorizontally();
            Arrangement2 arrangement = Arrangement2.INSTANCE;
            MeasurePolicy columnMeasurePolicy = BoxLayout.Column(arrangement.getTop(), centerHorizontally, c, 48);
            int hash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(c, 0));
            CompositionLocalMap currentCompositionLocalMap = c.currentCompositionLocalMap();
            Modifier3 materializedColumn = ComposedModifiers.materialize(c, modifier3ClickableWithOutRipple);
            NodeApplier.Companion companion = NodeApplier.Companion;
            Function0 constructor = companion.getNodeProvider();
            if (c.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            c.startNode();
            if (c.inserting()) {
                c.createNode(constructor);
            } else {
                c.useNode();
            }
            // The same node set-up as in SheetBody, applied to the new or reused outer column
            // node.
            Composer2 sdkColumn = StateUtils.identity(c);
            StateUtils.setIfChanged(sdkColumn, columnMeasurePolicy, companion.getLayoutDirectionSetter());
            StateUtils.setIfChanged(sdkColumn, currentCompositionLocalMap, companion.getMeasurePolicySetter());
            StateUtils.setIfChanged(sdkColumn, hash, companion.getZIndexSetter());
            StateUtils.emitUnit(sdkColumn, companion.getDeactivatedNodeCheck());
            StateUtils.setIfChanged(sdkColumn, materializedColumn, companion.getViewConfigSetter());
            RowScopeImpl rowScope = RowScopeImpl.instance;
            Modifier3.ModifierCompanion modifierCompanion = Modifier3.instance;
            // The logo sits in a 48 dp box clipped to 8 dp rounded corners, on the surface primary
            // colour.
            Modifier3 modifier3BackgroundC = Backgrounds.background(ClipModifiers.clip(SizeModifiers.fillMaxSize(modifierCompanion, Dimensions.toDp(48.0f)), PaddingDefaults.allRounded(Dimensions.toDp(8.0f))), ThemeAliasKt.getAppColor(c, 0).getSurface().getPrimary(), null, 2, null);
            String logo = account.getLogo();
            // The placeholder painter is handed to Image together with the logo string.
            Painter2 painterPainterResource = PainterResources.painterResource(DrawableIds.placeholderLogo, c, 0);
            int painterStable = Painter2.stableFlags;
            ImageComposables.Image(logo, null, modifier3BackgroundC, null, painterPainterResource, null, null, null, null, null, null, 0.0f, null, 0, false, c, (painterStable << 12) | 48, 0, 32744);
            SpacerKt2.Spacer(SizeModifiers.heightInBounds(modifierCompanion, Dimensions.toDp(12.0f)), c, 6);
            // The text row takes weight 1 within the column.
            Modifier3 modifier3WeightWithDefaults = ColumnScope2.weight(rowScope, modifierCompanion, 1.0f, false, 2, null);
            MeasurePolicy rowMeasurePolicy = BoxKt2.Row(arrangement.getStart(), alignmentCompanion.centerVertically(), c, 0);
            int hash2 = Long.hashCode(CompositionKeys.currentCompositeKeyHash(c, 0));
            CompositionLocalMap currentCompositionLocalMap2 = c.currentCompositionLocalMap();
            Modifier3 materializedRow = ComposedModifiers.materialize(c, modifier3WeightWithDefaults);
            Function0 constructor2 = companion.getNodeProvider();
            if (c.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            c.startNode();
            if (c.inserting()) {
                c.createNode(constructor2);
            } else {
                c.useNode();
            }
            Composer2 sdkRow = StateUtils.identity(c);
            StateUtils.setIfChanged(sdkRow, rowMeasurePolicy, companion.getLayoutDirectionSetter());
            StateUtils.setIfChanged(sdkRow, currentCompositionLocalMap2, companion.getMeasurePolicySetter());
            StateUtils.setIfChanged(sdkRow, hash2, companion.getZIndexSetter());
            StateUtils.emitUnit(sdkRow, companion.getDeactivatedNodeCheck());
            StateUtils.setIfChanged(sdkRow, materializedRow, companion.getViewConfigSetter());
            ColumnScopeImpl columnScope = ColumnScopeImpl.instance;
            String name = account.getName();
            TextStyle2 bodyMedium = ThemeAliasKt.getAppTypo(c, 0).getBodyMedium();
            long primaryColor = ThemeAliasKt.getAppColor(c, 0).getText().getPrimaryColor();
            TextAlign2.Companion companion2 = TextAlign2.instance;
            Text.Text(name, null, primaryColor, 0L, null, null, null, 0L, null, null, 0L, companion2.getCenter(), false, 1, 0, null, bodyMedium, c, 0, 3120, 55290);
            SpacerKt2.Spacer(SizeModifiers.requiredWidth(modifierCompanion, Dimensions.toDp(4.0f)), c, 6);
            // Available accounts show the account number in the disabled text colour; unavailable
            // ones show the badge instead. Each branch opens its own replaceable group with a
            // distinct key.
            if (account.isAvailable()) {
                c.startReplaceableGroup(-193994210);
                String account2 = account.getAccount();
                TextStyle2 caption = ThemeAliasKt.getAppTypo(c, 0).getCaption();
                Text.Text(account2, null, ThemeAliasKt.getAppColor(c, 0).getText().getDisabledColor(), 0L, null, null, null, 0L, null, null, 0L, companion2.getCenter(), false, 1, 0, null, caption, c, 0, 3120, 55290);
                c.endReplaceableGroup();
            } else {
                c.startReplaceableGroup(-193699028);
                // maintenance badge shown instead of the account number
                Modifier3 modifier3PaddingHorizontalVertical = Paddings.paddingHorizontalVertical(Backgrounds.background(ClipModifiers.clip(modifierCompanion, PaddingDefaults.getRectangle()), Color2.copy(AppBadgeColors.INSTANCE.getErrorBg(c, AppBadgeColors.stable), 0.16f, 0.0f, 0.0f, 0.0f, 14, null), null, 2, null), Dimensions.toDp(6.0f), Dimensions.toDp(2.0f));
                // The badge modifier above clips to a rectangle, tints it with the error badge
                // colour at 0.16 alpha, and pads 6 dp by 2 dp. Here a centred column holds a 12 dp
                // icon, 4 dp of space and a fixed text label.
                Alignment2.Horizontal centerHorizontally2 = alignmentCompanion.centerHorizontally();
                MeasurePolicy columnMeasurePolicy2 = BoxLayout.Column(arrangement.getTop(), centerHorizontally2, c, 48);
                int hash3 = Long.hashCode(CompositionKeys.currentCompositeKeyHash(c, 0));
                CompositionLocalMap currentCompositionLocalMap3 = c.currentCompositionLocalMap();
                Modifier3 materializedColumn2 = ComposedModifiers.materialize(c, modifier3PaddingHorizontalVertical);
                Function0 constructor3 = companion.getNodeProvider();
                if (c.getApplier() == null) {
                    CompositionKeys.invalidApplier();
                }
                c.startNode();
                if (c.inserting()) {
                    c.createNode(constructor3);
                } else {
                    c.useNode();
                }
                Composer2 sdkColumn2 = StateUtils.identity(c);
                StateUtils.setIfChanged(sdkColumn2, columnMeasurePolicy2, companion.getLayoutDirectionSetter());
                StateUtils.setIfChanged(sdkColumn2, currentCompositionLocalMap3, companion.getMeasurePolicySetter());
                StateUtils.setIfChanged(sdkColumn2, hash3, companion.getZIndexSetter());
                StateUtils.emitUnit(sdkColumn2, companion.getDeactivatedNodeCheck());
                StateUtils.setIfChanged(sdkColumn2, materializedColumn2, companion.getViewConfigSetter());
                Modifier3 modifier3FillMaxSize = SizeModifiers.fillMaxSize(modifierCompanion, Dimensions.toDp(12.0f));
                Icon.Icon(PainterResources.painterResource(DrawableIds.maintenanceIcon, c, 0), null, modifier3FillMaxSize, ThemeAliasKt.getAppColor(c, 0).getSurface().getIcon(), c, painterStable | 432, 0);
                SpacerKt2.Spacer(SizeModifiers.heightInBounds(modifierCompanion, Dimensions.toDp(4.0f)), c, 6);
                TextStyle2 bodyLarge = ThemeAliasKt.getAppTypo(c, 0).getBodyLarge();
                Text.Text("Технические работы", null, ThemeAliasKt.getAppColor(c, 0).getText().getSecondaryColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, bodyLarge, c, 6, 3072, 57338);
                // The badge node is closed before its group ends, so node and group nesting match.
                c.endNode();
                c.endReplaceableGroup();
            }
            // Closes the text row; the outer column stays open so the switch can be added to it.
            c.endNode();
            // The unavailable branch opens an empty group, so the single endReplaceableGroup below
            // always has a matching start.
            if (account.isAvailable()) {
                c.startReplaceableGroup(-61967558);
                SpacerKt2.Spacer(SizeModifiers.heightInBounds(modifierCompanion, Dimensions.toDp(12.0f)), c, 6);
                // Mask 112 covers onToggle's slot, and only the exact changed value 32 counts.
                // Only then, or when nothing is cached, is the switch callback rebuilt.
                boolean toggleChanged = (i3 & 112) == 32;
                Object objRememberedValue = c.rememberedValue();
                if (toggleChanged || objRememberedValue == Composer2.ComposerKey.instance.getEmpty()) {
                    objRememberedValue = new Function1() {
                        @Override
                        public final Object invoke(Object obj2) {
                            return runAction(onToggle, ((Boolean) obj2).booleanValue());
                        }
                    };
                    c.updateRememberedValue(objRememberedValue);
                }
                // The switch shows z. (i3 >> 6) & 14 moves z's slot (values 128 to 512) down into
                // the switch's first slot (2 to 8).
                SwitchComposables.Switch(z, (Function1) objRememberedValue, ModifierExtKt.testTagIfEnabled(modifierCompanion, str2), false, c, (i3 >> 6) & 14, 8);
            } else {
                c.startReplaceableGroup(-71202861);
            }
            c.endReplaceableGroup();
            // Closes the outer column opened at the start of the body.
            c.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            c.skipToGroupEnd();
        }
        // When a restart scope is returned, it is given a lambda that calls AccountRowWithDefaults
        // with the same arguments, the resolved tag and modifier, and the original i and i2.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = c.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            final String str4 = str2;
            final Modifier3 modifier4 = modifier3;
            scopeUpdateScopeEndRestartGroup.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj2, Object obj3) {
                    return AccountRowWithDefaults(account, onToggle, z, str4, modifier4, i, i2, (Composer2) obj2, ((Integer) obj3).intValue());
                }
            });
        }
    }

    /**
     * The new switch value is ignored and any change just calls function0, so the displayed state
     * comes only from the z passed in.
     */
    public static final Unit runAction(Function0 function0, boolean z) {
        function0.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Entry composable for the sheet. It derives the available count, the selected count and
     * whether all are selected, then shows appBottomSheet titled from sheetTitle with a content
     * lambda that calls SheetBody. Bit 64 of i2 makes onDismiss default to a no-op, and bit 128
     * makes the modifier default to Modifier3.instance.
     */
    public static final void MyHomeAccountSelectorSheet(final MyHomeDetailsState details, final List accounts, final Set selectedIds, final Function1 onAccountToggle, final Function0 onSelectAll, final Function0 onConfirm, Function0 function0, Modifier3 modifier, Composer2 composer, final int i, final int i2) {
        int i3 = i;
        Composer2 c = composer.startRestartGroup(-1453668722);
        // There is one 3-bit slot per argument in order, and each empty slot is filled from the
        // composer. accounts, selectedIds and the callbacks use changedInstance, while details and
        // the modifier use changed.
        if ((i & 6) == 0) {
            i3 = (c.changed(details) ? 4 : 2) | i;
        }
        if ((i & 48) == 0) {
            i3 |= c.changedInstance(accounts) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i3 |= c.changedInstance(selectedIds) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i3 |= c.changedInstance(onAccountToggle) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            i3 |= c.changedInstance(onSelectAll) ? 16384 : 8192;
        }
        if ((i & 196608) == 0) {
            i3 |= c.changedInstance(onConfirm) ? 131072 : 65536;
        }
        // A defaulted argument fills both low bits of its slot: 1572864 for onDismiss, 12582912
        // for the modifier. The skip mask reads both as unchanged.
        int dismissDefault = i2 & 64;
        Function0 onDismiss;
        if (dismissDefault != 0) {
            i3 |= 1572864;
            onDismiss = function0;
        } else if ((i & 1572864) == 0) {
            onDismiss = function0;
            i3 |= c.changedInstance(function0) ? 1048576 : 524288;
        } else {
            onDismiss = function0;
        }
        int modifierDefault = i2 & 128;
        Modifier3 modifier3;
        if (modifierDefault != 0) {
            i3 |= 12582912;
            modifier3 = modifier;
        } else if ((i & 12582912) == 0) {
            modifier3 = modifier;
            i3 |= c.changed(modifier) ? 8388608 : 4194304;
        } else {
            modifier3 = modifier;
        }
        // 4793491 is bit 1 plus the 'same' bit of all eight slots. Equality with 4793490 means
        // every argument is unchanged or defaulted, and shouldExecute then gets false.
        if (c.shouldExecute((4793491 & i3) != 4793490, i3 & 1)) {
            // The default no-op dismiss is cached with no keys, so recompositions keep the same
            // instance.
            if (dismissDefault != 0) {
                Object objRememberedValue = c.rememberedValue();
                if (objRememberedValue == Composer2.ComposerKey.instance.getEmpty()) {
                    objRememberedValue = new Function0() {
                        @Override
                        public final Object invoke() {
                            return doNothing();
                        }
                    };
                    c.updateRememberedValue(objRememberedValue);
                }
                onDismiss = (Function0) objRememberedValue;
            }
            if (modifierDefault != 0) {
                modifier3 = Modifier3.instance;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1453668722, i3, -1, "uz.click.evo.screens.myhome.main.componets.MyHomeAccountSelectorSheet (MyHomeAccountSelectorSheet.kt:54)");
            }
            // number of accounts that can currently be selected
            Iterable iterable = accounts;
            int availableCount;
            // An empty collection gives 0 at once; otherwise each account whose isAvailable() is
            // true is counted.
            if (iterable instanceof Collection && ((Collection) iterable).isEmpty()) {
                availableCount = 0;
            } else {
                availableCount = 0;
                for (Object item : iterable) {
                    // If the count wraps past Integer.MAX_VALUE it turns negative, and
                    // throwCountOverflow is called rather than carrying on with a wrong number.
                    if (((MyHomePaymentDetailsState) item).isAvailable() && ++availableCount < 0) {
                        CollectionsKt2.throwCountOverflow();
                    }
                }
            }
            // size counts every id in selectedIds; it is not limited to available accounts.
            final int size = selectedIds.size();
            // All are selected only when the selected count equals a positive available count. For
            // example, 2 of 2 gives true, while 0 of 0 gives false, so an empty or fully
            // unavailable list never shows the select-all box checked.
            boolean allSelected = selectedIds.size() == availableCount && availableCount > 0;
            String title = StringResources2.stringResource(SdkResourceIds.sheetTitle, c, 0);
            final int count = availableCount;
            final boolean allSelectedFinal = allSelected;
            // Flag packing for appBottomSheet: (i3 >> 21) & 14 moves the modifier slot (bits
            // 22-24) to bits 1-3. (i3 >> 3) & 458752 moves the onDismiss slot (bits 19-21) to bits
            // 16-18. 100663296 sets bits 25-26 for the literal true at argument index 8.
            AppBottomSheetKt.appBottomSheet(modifier3, title, false, null, false, onDismiss, null, null, true, 0L, null, ComposableLambdas.rememberComposableLambda(-1136385242, true, new Function3() {
                @Override
                public final Object invoke(Object obj, Object obj2, Object obj3) {
                    // The content lambda receives the sheet's scope, composer and flags, and
                    // passes the values computed above on to SheetBody.
                    return SheetBody(details, count, allSelectedFinal, onSelectAll, accounts, selectedIds, onAccountToggle, size, onConfirm, (WeightModifier) obj, (Composer2) obj2, ((Integer) obj3).intValue());
                }
            }, c, 54), c, ((i3 >> 21) & 14) | 100663296 | ((i3 >> 3) & 458752), 48, 1756);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            c.skipToGroupEnd();
        }
        // When a restart scope is returned, it calls MyHomeAccountSelectorSheetWithDefaults with
        // the original i and i2, so defaults are resolved again on restart.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = c.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            final Function0 function04 = onDismiss;
            final Modifier3 modifier4 = modifier3;
            scopeUpdateScopeEndRestartGroup.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return MyHomeAccountSelectorSheetWithDefaults(details, accounts, selectedIds, onAccountToggle, onSelectAll, onConfirm, function04, modifier4, i, i2, (Composer2) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    /**
     * Default dismiss action; it does nothing.
     */
    public static final Unit doNothing() {
        return Unit.INSTANCE;
    }

    /**
     * Fills the lazy list in a fixed order: one header item built from details, one select-all
     * item, then accounts.size() account items. Each account item is keyed by IndexedKeyFunction
     * and drawn by ItemContentBlock, and both read the same accounts list by index.
     */
    public static final Unit populateList(
            List accounts,
            final MyHomeDetailsState details,
            final int i,
            final Function0 function0,
            final boolean z,
            Set selectedIds,
            Function1 function1,
            LazyListBuilder lazyColumn) {
        // The mask 3 marks the two leading null arguments as defaulted.
        LazyListBuilder.itemWithDefaults(lazyColumn, null, null, ComposableLambdas.composableLambdaInstance(-2074064079, true, new Function3() {
            @Override
            public final Object invoke(Object obj, Object obj2, Object obj3) {
                return AccountInfoItem(details, (LazyItemScope) obj, (Composer2) obj2, ((Integer) obj3).intValue());
            }
        }), 3, null);
        LazyListBuilder.itemWithDefaults(lazyColumn, null, null, ComposableLambdas.composableLambdaInstance(1808254504, true, new Function3() {
            @Override
            public final Object invoke(Object obj, Object obj2, Object obj3) {
                return SelectAllItem(i, function0, z, (LazyItemScope) obj, (Composer2) obj2, ((Integer) obj3).intValue());
            }
        }), 3, null);
        // The key ignores the index and uses the account id, so a row is tied to its account
        // rather than its position.
        Function2 keyFunction = new Function2() {
            @Override
            public final Object invoke(Object obj, Object obj2) {
                return itemKey(((Integer) obj).intValue(), (MyHomePaymentDetailsState) obj2);
            }
        };
        // IndexedTypeFunction yields null as the type of every account row.
        lazyColumn.items(accounts.size(), new IndexedKeyFunction(keyFunction, accounts), new IndexedTypeFunction(accounts), ComposableLambdas.composableLambdaInstance(2039820996, true, new ItemContentBlock(accounts, selectedIds, function1)));
        return Unit.INSTANCE;
    }

    /**
     * Header item: a column with a 24 dp home icon in the accent colour and 12 dp of space, then a
     * row with the details name, 4 dp of width, and the address in the disabled colour.
     */
    public static final Unit AccountInfoItem(MyHomeDetailsState details, LazyItemScope item, Composer2 composer, int i) {
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-2074064079, i, -1, "uz.click.evo.screens.myhome.main.componets.MyHomeAccountSelectorSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MyHomeAccountSelectorSheet.kt:75)");
            }
            Modifier3.ModifierCompanion modifierCompanion = Modifier3.instance;
            Modifier3 modifierPaddingBottomWithDefaults = Paddings.paddingBottomWithDefaults(modifierCompanion, 0.0f, 0.0f, 0.0f, Dimensions.toDp(12.0f), 7, null);
            Alignment2.AlignmentCompanion alignmentCompanion = Alignment2.instance;
            Alignment2.Horizontal centerHorizontally = alignmentCompanion.centerHorizontally();
            Arrangement2 arrangement = Arrangement2.INSTANCE;
            MeasurePolicy columnMeasurePolicy = BoxLayout.Column(arrangement.getTop(), centerHorizontally, composer, 48);
            int hash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.currentCompositionLocalMap();
            Modifier3 materializedColumn = ComposedModifiers.materialize(composer, modifierPaddingBottomWithDefaults);
            NodeApplier.Companion companion = NodeApplier.Companion;
            Function0 constructor = companion.getNodeProvider();
            if (composer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composer.startNode();
            if (composer.inserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer2 sdkColumn = StateUtils.identity(composer);
            StateUtils.setIfChanged(sdkColumn, columnMeasurePolicy, companion.getLayoutDirectionSetter());
            StateUtils.setIfChanged(sdkColumn, currentCompositionLocalMap, companion.getMeasurePolicySetter());
            StateUtils.setIfChanged(sdkColumn, hash, companion.getZIndexSetter());
            StateUtils.emitUnit(sdkColumn, companion.getDeactivatedNodeCheck());
            StateUtils.setIfChanged(sdkColumn, materializedColumn, companion.getViewConfigSetter());
            RowScopeImpl rowScope = RowScopeImpl.instance;
            Painter2 homeIcon = PainterResources.painterResource(DrawableIds.homeIcon, composer, 0);
            long accent = ThemeAliasKt.getAppColor(composer, 0).getSurface().getAccent();
            Icon.Icon(homeIcon, null, SizeModifiers.fillMaxSize(modifierCompanion, Dimensions.toDp(24.0f)), accent, composer, Painter2.stableFlags | 432, 0);
            SpacerKt2.Spacer(SizeModifiers.heightInBounds(modifierCompanion, Dimensions.toDp(12.0f)), composer, 6);
            MeasurePolicy rowMeasurePolicy = BoxKt2.Row(arrangement.getStart(), alignmentCompanion.centerVertically(), composer, 0);
            int hash2 = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composer, 0));
            CompositionLocalMap currentCompositionLocalMap2 = composer.currentCompositionLocalMap();
            Modifier3 materializedRow = ComposedModifiers.materialize(composer, modifierCompanion);
            Function0 constructor2 = companion.getNodeProvider();
            if (composer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composer.startNode();
            if (composer.inserting()) {
                composer.createNode(constructor2);
            } else {
                composer.useNode();
            }
            Composer2 sdkRow = StateUtils.identity(composer);
            StateUtils.setIfChanged(sdkRow, rowMeasurePolicy, companion.getLayoutDirectionSetter());
            StateUtils.setIfChanged(sdkRow, currentCompositionLocalMap2, companion.getMeasurePolicySetter());
            StateUtils.setIfChanged(sdkRow, hash2, companion.getZIndexSetter());
            StateUtils.emitUnit(sdkRow, companion.getDeactivatedNodeCheck());
            StateUtils.setIfChanged(sdkRow, materializedRow, companion.getViewConfigSetter());
            ColumnScopeImpl columnScope = ColumnScopeImpl.instance;
            String name = details.getName();
            TextStyle2 label = ThemeAliasKt.getAppTypo(composer, 0).getLabel();
            long primaryColor = ThemeAliasKt.getAppColor(composer, 0).getText().getPrimaryColor();
            TextAlign2.Companion companion2 = TextAlign2.instance;
            Text.Text(name, null, primaryColor, 0L, null, null, null, 0L, null, null, 0L, companion2.getCenter(), false, 1, 0, null, label, composer, 0, 3120, 55290);
            SpacerKt2.Spacer(SizeModifiers.requiredWidth(modifierCompanion, Dimensions.toDp(4.0f)), composer, 6);
            String address = details.getAddress();
            TextStyle2 caption = ThemeAliasKt.getAppTypo(composer, 0).getCaption();
            Text.Text(address, null, ThemeAliasKt.getAppColor(composer, 0).getText().getDisabledColor(), 0L, null, null, null, 0L, null, null, 0L, companion2.getCenter(), false, 1, 0, null, caption, composer, 0, 3120, 55290);
            // The nodes close in reverse order: the inner row first, then the column.
            composer.endNode();
            composer.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Select-all item, drawn only when i, the available count, is positive. Its button calls
     * function0 and draws a checkbox reflecting z. When i is 0, an empty group keeps the start and
     * end calls balanced.
     */
    public static final Unit SelectAllItem(int i, Function0 function0, final boolean z, LazyItemScope item, Composer2 composer, int i2) {
        if (composer.shouldExecute((i2 & 17) != 16, i2 & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1808254504, i2, -1, "uz.click.evo.screens.myhome.main.componets.MyHomeAccountSelectorSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MyHomeAccountSelectorSheet.kt:107)");
            }
            if (i > 0) {
                composer.startReplaceableGroup(-2064768621);
                ButtonComposables.Button(StringResources2.stringResource(SdkResourceIds.selectAllLabel, composer, 0), null, null, ThemeAliasKt.getAppTypo(composer, 0).getLabel(), null, 0, ComposableLambdas.rememberComposableLambda(948157218, true, new Function3() {
                    @Override
                    public final Object invoke(Object obj, Object obj2, Object obj3) {
                        return SelectAllSwitch(z, (ModifierFactory) obj, (Composer2) obj2, ((Integer) obj3).intValue());
                    }
                }, composer, 54), null, false, false, function0, null, composer, 1573248, 0, 2994);
            } else {
                composer.startReplaceableGroup(-2069590950);
            }
            composer.endReplaceableGroup();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the checkbox with the given checked value and the select_all_switch test tag.
     */
    public static final Unit SelectAllSwitch(boolean checked, ModifierFactory scope, Composer2 composer, int i) {
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(948157218, i, -1, "uz.click.evo.screens.myhome.main.componets.MyHomeAccountSelectorSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MyHomeAccountSelectorSheet.kt:114)");
            }
            CheckboxComposables.Checkbox(checked, ModifierExtKt.testTagIfEnabled(Modifier3.instance, "select_all_switch"), null, false, composer, 48, 12);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * The index is not used. Two accounts with the same id would produce the same key.
     */
    public static final Object itemKey(int i, MyHomePaymentDetailsState account) {
        return account.getId();
    }

    /**
     * Forwards all eight arguments unchanged to AccountRow; ItemContentBlock calls it with flags 0
     * and default mask 16.
     */
    public static final void accountRowForwarder(MyHomePaymentDetailsState account, Function0 onToggle, boolean z, String str, Modifier3 modifier, Composer2 composer, int i, int i2) {
        AccountRow(
                account,
                onToggle,
                z,
                str,
                modifier,
                composer,
                i,
                i2);
    }
}
