/*
 * Builds the trusted-devices screen from composable functions that share one flag-driven skip and
 * restart pattern. TrustedDevicesScreenRoute resolves a TrustedDevicesViewModel when none is
 * passed, collects its UI state, wraps view-model methods as remembered callbacks and hands them
 * to TrustedDevicesScreen. It also shows a confirmation dialog for a pending single removal or for
 * removing the other devices. TrustedDevicesScreen draws a top bar, an optional progress indicator
 * and, for a non-empty list, animated DevicesList content. Each row draws CurrentDeviceCard or
 * OtherDeviceCard, and both use DeviceCardTextInfo for their text.
 */
package uz.myid.android.sdk;

import java.util.List;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class TrustedDevicesScreenKt {
    /**
     * Draws a card for this device: a clipped, bordered, padded column holding a row with the text
     * info and, when highlighted, a current-device caption. A highlighted card also gets a spacer
     * and a sign-out button below. i holds the change flags, and bit 0 of i2 marks an omitted
     * modifier.
     */
    public static final void CurrentDeviceCard(UiModifier modifier, final DeviceUiState deviceUiState, final boolean highlighted, final Function0<Unit> onSignOut, UiComposer composer, final int i, final int i2) {
        int i3;
        UiModifier modifier2 = modifier;
        UiComposer compositionLocalMapC = composer.startRestartGroup(-1335936255);
        // When the modifier was omitted, its slot is forced to 6 and no comparison is made.
        // Otherwise, if the caller left the slot empty, changed() chooses 4 (changed) or 2 (same).
        int i4 = i2 & 1;
        if (i4 != 0) {
            i3 = i | 6;
        } else if ((i & 6) == 0) {
            i3 = (compositionLocalMapC.changed(modifier) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        // Each later parameter has its own slot, three bits further up: deviceUiState uses 48 with
        // 32/16, highlighted uses 384 with 256/128, and onSignOut uses 3072 with 2048/1024. A
        // nonzero slot from the caller is kept as given.
        if ((i & 48) == 0) {
            i3 |= compositionLocalMapC.changed(deviceUiState) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i3 |= compositionLocalMapC.changedBoolean(highlighted) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i3 |= compositionLocalMapC.changedInstance(onSignOut) ? 2048 : 1024;
        }
        // With all four slots unchanged, i3 is 2 | 16 | 128 | 1024 = 1170, and 1170 & 1171 = 1170,
        // so the first argument is false and the body may be skipped. Any changed slot, for
        // example 32 in place of 16, breaks the equality and forces the body to run. Bit 0 of the
        // flags goes in as the second argument.
        if (compositionLocalMapC.shouldExecute((i3 & 1171) != 1170, i3 & 1)) {
            // The default is written into modifier2, which the restart lambda captures, so later
            // restarts pass it explicitly while i2 still marks it as omitted.
            if (i4 != 0) {
                modifier2 = UiModifier.Companion;
            }
            // A trace event is recorded only while tracing is in progress, and it is paired with
            // traceEventEnd inside this branch.
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1335936255, i3, -1, "uz.click.evo.screens.security.trustedDevices.CurrentDeviceCard (TrustedDevicesScreen.kt:243)");
            }
            // The modifier chain is built in order: clip to the medium shape, a 1 dp border with
            // the same shape, the card background, then 16 dp of inner padding.
            UiModifier modifier3 = Clips.clip(modifier2, ThemeAliasKt.shapes(compositionLocalMapC, 0).getMedium());
            float strokeWidth = Dimensions.dp(1.0F);
            long borderColor;
            // A highlighted card uses the accent border color and any other card the neutral one.
            // Each branch reads its color inside its own keyed replace group.
            if (highlighted) {
                compositionLocalMapC.startReplaceGroup(360490438);
                borderColor = ThemeAliasKt.colors(compositionLocalMapC, 0).getFill().getAccent();
            } else {
                compositionLocalMapC.startReplaceGroup(360491175);
                borderColor = ThemeAliasKt.colors(compositionLocalMapC, 0).getFill().getNeutral();
            }
            compositionLocalMapC.endReplaceGroup();
            UiModifier modifier4 = Paddings.padding(Backgrounds.background(BorderDrawing.border(modifier3, DimensionFactory.borderStroke(strokeWidth, borderColor), ThemeAliasKt.shapes(compositionLocalMapC, 0).getMedium()), ThemeAliasKt.colors(compositionLocalMapC, 0).getFill().getCard(), null, 2, null),
                    Dimensions.dp(16.0F));
            Arrangements arrangements = Arrangements.INSTANCE;
            Arrangements.Vertical top = arrangements.getTop();
            Alignments.Companion alignments = Alignments.Companion;
            // The outer column uses top arrangement and start alignment. Every layout in this file
            // then follows the same node steps: compute the measure policy, composite key hash,
            // local values and materialized modifier, create the node when inserting or reuse it
            // otherwise, and set those values in the order shown.
            LayoutPolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(top, alignments.getStart(), compositionLocalMapC, 0);
            int hashCode = Long.hashCode(CompositionKeys.currentCompositeKeyHash(compositionLocalMapC, 0));
            LocalValues localValues = compositionLocalMapC.getCurrentCompositionLocalMap();
            UiModifier modifierE = ModifierMaterializer.materialize(compositionLocalMapC, modifier4);
            UiNode.Companion companion = UiNode.Companion;
            Function0 function0A = companion.getConstructor();
            // A null applier means a node cannot be attached, so invalidApplier is called before
            // the node is started.
            if (compositionLocalMapC.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            compositionLocalMapC.startReusableNode();
            if (compositionLocalMapC.getInserting()) {
                compositionLocalMapC.createNode(function0A);
            } else {
                compositionLocalMapC.useNode();
            }
            UiComposer updater = StateUtils.updaterOf(compositionLocalMapC);
            StateUtils.set(updater, columnPolicy, companion.getSetMeasurePolicy());
            StateUtils.set(updater, localValues, companion.getSetCompositionLocalMap());
            StateUtils.set(updater, hashCode, companion.getSetCompositeKeyHash());
            StateUtils.init(updater, companion.getInitializer());
            StateUtils.set(updater, modifierE, companion.getSetModifier());
            WeightAlignScopeImpl columnScope = WeightAlignScopeImpl.INSTANCE;
            UiModifier.Companion modifierCompanion = UiModifier.Companion;
            // The inner row fills the width with start arrangement and top alignment, and holds
            // the text info and the optional caption.
            UiModifier rowModifier = SizeModifiers.fillMaxWidth(modifierCompanion, 0.0F, 1, null);
            LayoutPolicy rowPolicy = RowLayouts.rowMeasurePolicy(arrangements.getStart(), alignments.getTop(), compositionLocalMapC, 6);
            int hashCode2 = Long.hashCode(CompositionKeys.currentCompositeKeyHash(compositionLocalMapC, 0));
            LocalValues localValues2 = compositionLocalMapC.getCurrentCompositionLocalMap();
            UiModifier modifierE2 = ModifierMaterializer.materialize(compositionLocalMapC, rowModifier);
            Function0 function0A2 = companion.getConstructor();
            if (compositionLocalMapC.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            compositionLocalMapC.startReusableNode();
            if (compositionLocalMapC.getInserting()) {
                compositionLocalMapC.createNode(function0A2);
            } else {
                compositionLocalMapC.useNode();
            }
            UiComposer updater2 = StateUtils.updaterOf(compositionLocalMapC);
            StateUtils.set(updater2, rowPolicy, companion.getSetMeasurePolicy());
            StateUtils.set(updater2, localValues2, companion.getSetCompositionLocalMap());
            StateUtils.set(updater2, hashCode2, companion.getSetCompositeKeyHash());
            StateUtils.init(updater2, companion.getInitializer());
            StateUtils.set(updater2, modifierE2, companion.getSetModifier());
            // Weight 1 lets the text info take the row space beside the caption. i3 >> 3 & 14
            // moves the deviceUiState slot into DeviceCardTextInfo's first slot: 32 (changed)
            // becomes 4, and 16 (same) becomes 2.
            DeviceCardTextInfo(deviceUiState, RowWeights.weight(RowScopeImpl.INSTANCE, modifierCompanion, 1.0F, false, 2, null), compositionLocalMapC, i3 >> 3 & 14, 0);
            // The caption appears only when highlighted. The other branch opens an empty group
            // under a different key so that starts and ends stay balanced.
            if (highlighted) {
                compositionLocalMapC.startReplaceGroup(-535628768);
                String currentDevice = StringResources.stringResource(SdkResourceIds.current_device, compositionLocalMapC, 0);
                TextAppearance textStyleP = ThemeAliasKt.typography(compositionLocalMapC, 0).getCaption();
                Texts.text(currentDevice, null, ThemeAliasKt.colors(compositionLocalMapC, 0).getFill().getAccent(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyleP, compositionLocalMapC, 0, 0, 65530);
            } else {
                compositionLocalMapC.startReplaceGroup(-545303961);
            }
            compositionLocalMapC.endReplaceGroup();
            // Closes the row, so the spacer and button below become children of the outer column.
            compositionLocalMapC.endNode();
            // The spacer and sign-out button are added only for the highlighted card.
            if (highlighted) {
                compositionLocalMapC.startReplaceGroup(-1465671649);
                Spacers.spacer(SizeModifiers.height(modifierCompanion, Dimensions.dp(10.0F)), compositionLocalMapC, 6);
                // i3 >> 6 & 112 moves the onSignOut slot (1024/2048) into the button's second slot
                // (16/32), matching its position as the second argument.
                AppButtons.primaryButton(StringResources.stringResource(SdkResourceIds.sign_out, compositionLocalMapC, 0), onSignOut, SizeModifiers.fillMaxWidth(modifierCompanion, 0.0F, 1, null), null, null, false, false,
                        ButtonStyles.INSTANCE.colors(ThemeAliasKt.colors(compositionLocalMapC, 0).getFill().getNeutral(), ThemeAliasKt.colors(compositionLocalMapC, 0).getText().getOnButton(), ThemeAliasKt.colors(compositionLocalMapC, 0).getFill().getDisabled(),
                        ThemeAliasKt.colors(compositionLocalMapC, 0).getText().getDisabled(), compositionLocalMapC, ButtonStyles.stable << 12, 0), null, ThemeAliasKt.typography(compositionLocalMapC, 0).getBody(), null, 0.0F, null, 0, compositionLocalMapC,
                        i3 >> 6 & 112 | 384, 0, 15736);
            } else {
                compositionLocalMapC.startReplaceGroup(-1475605909);
            }
            compositionLocalMapC.endReplaceGroup();
            // Closes the outer column node.
            compositionLocalMapC.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            compositionLocalMapC.skipToGroupEnd();
        }
        // endRestartGroup may return null. When it returns a scope, the registered lambda runs
        // this card again with the same arguments and updateChangedFlags(i | 1).
        RestartScope scopeUpdateScopeP = compositionLocalMapC.endRestartGroup();
        if (scopeUpdateScopeP != null) {
            final UiModifier modifier5 = modifier2;
            scopeUpdateScopeP.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return TrustedDevicesScreenKt.CurrentDeviceCard$lambda$7(modifier5, deviceUiState, highlighted, onSignOut, i, i2, (UiComposer) obj, ((Number) obj2).intValue());
                }
            });
        }
    }

    /**
     * Draws a column of device text. The name and the description are each one bold line with
     * ellipsis overflow. An IP line follows when getIp is non-null, then the formatted
     * session-info and last-login captions. Only the modifier has a default, marked by value 2 in
     * i2.
     */
    public static final void DeviceCardTextInfo(final DeviceUiState deviceUiState, UiModifier modifier, UiComposer composer, final int i, final int i2) {
        int i3 = i;
        UiComposer compositionLocalMapC = composer.startRestartGroup(1069855325);
        // deviceUiState has no default bit, so whenever the caller left its slot empty, changed()
        // fills it.
        if ((i & 6) == 0) {
            i3 = (compositionLocalMapC.changed(deviceUiState) ? 4 : 2) | i;
        }
        int i4 = i2 & 2;
        UiModifier modifier2 = modifier;
        // An omitted modifier sets its slot to 48, so changed() is not called for it.
        if (i4 != 0) {
            i3 |= 48;
        } else if ((i & 48) == 0) {
            i3 |= compositionLocalMapC.changed(modifier) ? 32 : 16;
        }
        // Skipping needs i3 & 19 == 18, which means both slots are unchanged (2 and 16) and bit 0
        // is clear. From OtherDeviceCard the modifier slot is 48, and 48 & 19 is 16, so the
        // omitted modifier counts as unchanged.
        if (compositionLocalMapC.shouldExecute((i3 & 19) != 18, i3 & 1)) {
            if (i4 != 0) {
                modifier2 = UiModifier.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1069855325, i3, -1, "uz.click.evo.screens.security.trustedDevices.DeviceCardTextInfo (TrustedDevicesScreen.kt:320)");
            }
            LayoutPolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(Arrangements.INSTANCE.getTop(), Alignments.Companion.getStart(), compositionLocalMapC, 0);
            int hashCode = Long.hashCode(CompositionKeys.currentCompositeKeyHash(compositionLocalMapC, 0));
            LocalValues localValues = compositionLocalMapC.getCurrentCompositionLocalMap();
            UiModifier modifierE = ModifierMaterializer.materialize(compositionLocalMapC, modifier2);
            UiNode.Companion companion = UiNode.Companion;
            Function0 function0A = companion.getConstructor();
            if (compositionLocalMapC.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            compositionLocalMapC.startReusableNode();
            if (compositionLocalMapC.getInserting()) {
                compositionLocalMapC.createNode(function0A);
            } else {
                compositionLocalMapC.useNode();
            }
            UiComposer updater = StateUtils.updaterOf(compositionLocalMapC);
            StateUtils.set(updater, columnPolicy, companion.getSetMeasurePolicy());
            StateUtils.set(updater, localValues, companion.getSetCompositionLocalMap());
            StateUtils.set(updater, hashCode, companion.getSetCompositeKeyHash());
            StateUtils.init(updater, companion.getInitializer());
            StateUtils.set(updater, modifierE, companion.getSetModifier());
            WeightAlignScopeImpl columnScope = WeightAlignScopeImpl.INSTANCE;
            String str = deviceUiState.getName();
            long jH = ThemeAliasKt.colors(compositionLocalMapC, 0).getText().getPrimary();
            TextAppearance textStyleF = ThemeAliasKt.typography(compositionLocalMapC, 0).getBody();
            FontWeights.Companion fontWeights = FontWeights.Companion;
            FontWeights bold = fontWeights.getBold();
            UiModifier.Companion modifierCompanion = UiModifier.Companion;
            // Only the bottom padding is given (10 dp below the name); mask 7 marks the first
            // three padding values as defaulted.
            UiModifier modifierQ = Paddings.paddingDefault(modifierCompanion, 0.0F, 0.0F, 0.0F, Dimensions.dp(10.0F), 7, null);
            TextOverflows.Companion textOverflows = TextOverflows.Companion;
            Texts.text(str, modifierQ, jH, 0L, null, bold, null, 0L, null, null, 0L, textOverflows.getEllipsis(), false, 1, 0, null, textStyleF, compositionLocalMapC, 196656, 3120, 55256);
            // The description uses the same bold style, overflow and flag masks as the name, with
            // 8 dp below it.
            String str2 = deviceUiState.getDescription();
            long jH2 = ThemeAliasKt.colors(compositionLocalMapC, 0).getText().getPrimary();
            TextAppearance textStyleF2 = ThemeAliasKt.typography(compositionLocalMapC, 0).getBody();
            FontWeights bold2 = fontWeights.getBold();
            Texts.text(str2, Paddings.paddingDefault(modifierCompanion, 0.0F, 0.0F, 0.0F, Dimensions.dp(8.0F), 7, null), jH2, 0L, null, bold2, null, 0L, null, null, 0L, textOverflows.getEllipsis(), false, 1, 0, null, textStyleF2, compositionLocalMapC, 196656, 3120, 55256);
            // The IP line is optional and is built as "IP " followed by the value. The null branch
            // opens an empty group under a different key.
            if (deviceUiState.getIp() != null) {
                compositionLocalMapC.startReplaceGroup(-906608435);
                String ip = "IP " + deviceUiState.getIp();
                long jH3 = ThemeAliasKt.colors(compositionLocalMapC, 0).getText().getPrimary();
                TextAppearance textStyleF3 = ThemeAliasKt.typography(compositionLocalMapC, 0).getBody();
                Texts.text(ip, Paddings.paddingDefault(modifierCompanion, 0.0F, 0.0F, 0.0F, Dimensions.dp(5.0F), 7, null), jH3, 0L, null, null, null, 0L, null, null, 0L, textOverflows.getEllipsis(), false, 1, 0, null, textStyleF3, compositionLocalMapC, 48, 3120, 55288);
            } else {
                compositionLocalMapC.startReplaceGroup(-918836261);
            }
            compositionLocalMapC.endReplaceGroup();
            // Session info and last login are each inserted into a formatted string resource as a
            // one-element argument array, and both use the secondary color and caption style.
            String sessionInfo = StringResources.stringResourceFormatted(SdkResourceIds.session_info, new Object[]{deviceUiState.getSessionInfo()}, compositionLocalMapC, 0);
            long jI = ThemeAliasKt.colors(compositionLocalMapC, 0).getText().getSecondary();
            TextAppearance textStyleP = ThemeAliasKt.typography(compositionLocalMapC, 0).getCaption();
            Texts.text(sessionInfo, Paddings.paddingDefault(modifierCompanion, 0.0F, 0.0F, 0.0F, Dimensions.dp(5.0F), 7, null), jI, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyleP, compositionLocalMapC, 48, 0, 65528);
            String lastLogin = StringResources.stringResourceFormatted(SdkResourceIds.last_login, new Object[]{deviceUiState.getLastLoginDate()}, compositionLocalMapC, 0);
            long jI2 = ThemeAliasKt.colors(compositionLocalMapC, 0).getText().getSecondary();
            TextAppearance textStyleP2 = ThemeAliasKt.typography(compositionLocalMapC, 0).getCaption();
            // The last-login text carries a test tag and no padding, unlike the lines above it.
            Texts.text(lastLogin, ModifierExtKt.testTag(modifierCompanion, "last_login_date"), jI2, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyleP2, compositionLocalMapC, 48, 0, 65528);
            // Closes the column node opened above.
            compositionLocalMapC.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            compositionLocalMapC.skipToGroupEnd();
        }
        RestartScope scopeUpdateScopeP = compositionLocalMapC.endRestartGroup();
        if (scopeUpdateScopeP != null) {
            final UiModifier modifier3 = modifier2;
            scopeUpdateScopeP.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return TrustedDevicesScreenKt.DeviceCardTextInfo$lambda$18(deviceUiState, modifier3, i, i2, (UiComposer) obj, ((Number) obj2).intValue());
                }
            });
        }
    }

    /**
     * Draws the device entries in a lazy column spaced 12 dp apart. The remembered builder lambda
     * registers one row per DeviceChange in devices.
     */
    public static final void DevicesList(UiModifier modifier, final List<? extends DeviceChange> devices, final Function0<Unit> onSignOut, final Function1<? super DeviceUiState, Unit> onDeviceClick, UiComposer composer, final int i, final int i2) {
        int i3;
        UiModifier modifier2 = modifier;
        UiComposer compositionLocalMapC = composer.startRestartGroup(1921432737);
        int i4 = i2 & 1;
        if (i4 != 0) {
            i3 = i | 6;
        } else if ((i & 6) == 0) {
            i3 = (compositionLocalMapC.changed(modifier) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        // devices and both callbacks use changedInstance, while the cards check their
        // DeviceUiState with changed.
        if ((i & 48) == 0) {
            i3 |= compositionLocalMapC.changedInstance(devices) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i3 |= compositionLocalMapC.changedInstance(onSignOut) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i3 |= compositionLocalMapC.changedInstance(onDeviceClick) ? 2048 : 1024;
        }
        if (compositionLocalMapC.shouldExecute((i3 & 1171) != 1170, i3 & 1)) {
            if (i4 != 0) {
                modifier2 = UiModifier.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1921432737, i3, -1, "uz.click.evo.screens.security.trustedDevices.DevicesList (TrustedDevicesScreen.kt:183)");
            }
            Arrangements.Spaced vertical = Arrangements.INSTANCE.spacedBy(Dimensions.dp(12.0F));
            // The builder is rebuilt when devices changed, when the onSignOut slot is exactly 256,
            // or when the onDeviceClick slot is exactly 2048. Slot values 128 or 1024 keep the
            // stored builder. devices is rechecked with changedInstance rather than read from its
            // slot. The non-short-circuit | evaluates all three tests.
            boolean zK = compositionLocalMapC.changedInstance(devices) | (i3 & 896) == 256 | (i3 & 7168) == 2048;
            Object objI = compositionLocalMapC.rememberedValue();
            if (zK || objI == UiComposer.Companion.getEmpty()) {
                objI = new Function1() {
                    @Override
                    public final Object invoke(Object obj) {
                        return TrustedDevicesScreenKt.DevicesList$lambda$26$lambda$25(devices, onSignOut, onDeviceClick, (LazyListBuilder) obj);
                    }
                };
                compositionLocalMapC.updateRememberedValue(objI);
            }
            // The flags keep only the modifier slot (i3 & 14) and add 24576 for the fifth
            // argument, the spaced arrangement. 494 marks every argument except the modifier, the
            // arrangement and the builder as defaulted.
            LazyListHost.lazyColumn(modifier2, null, null, false, vertical, null, null, false, null, (Function1) objI, compositionLocalMapC, i3 & 14 | 24576, 494);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            compositionLocalMapC.skipToGroupEnd();
        }
        RestartScope scopeUpdateScopeP = compositionLocalMapC.endRestartGroup();
        if (scopeUpdateScopeP != null) {
            final UiModifier modifier3 = modifier2;
            scopeUpdateScopeP.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return TrustedDevicesScreenKt.DevicesList$lambda$27(modifier3, devices, onSignOut, onDeviceClick, i, i2, (UiComposer) obj, ((Number) obj2).intValue());
                }
            });
        }
    }

    /**
     * Draws a clickable card for another device: a full-width, clipped, card-colored box with 16
     * dp padding. The box holds the device text info and an accent end-session caption aligned
     * center-end. A click passes deviceUiState to onDeviceClick.
     */
    public static final void OtherDeviceCard(UiModifier modifier, final DeviceUiState deviceUiState, final Function1<? super DeviceUiState, Unit> onDeviceClick, UiComposer composer, final int i, final int i2) {
        int i3;
        UiModifier modifier2 = modifier;
        UiComposer compositionLocalMapC = composer.startRestartGroup(-1926490861);
        int i4 = i2 & 1;
        if (i4 != 0) {
            i3 = i | 6;
        } else if ((i & 6) == 0) {
            i3 = (compositionLocalMapC.changed(modifier) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i & 48) == 0) {
            i3 |= compositionLocalMapC.changed(deviceUiState) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i3 |= compositionLocalMapC.changedInstance(onDeviceClick) ? 256 : 128;
        }
        // 147 covers bit 0 and the three slots. All unchanged gives 2 | 16 | 128 = 146, which
        // allows a skip.
        if (compositionLocalMapC.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            if (i4 != 0) {
                modifier2 = UiModifier.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1926490861, i3, -1, "uz.click.evo.screens.security.trustedDevices.OtherDeviceCard (TrustedDevicesScreen.kt:294)");
            }
            UiModifier modifier3 = Paddings.padding(Backgrounds.background(Clips.clip(SizeModifiers.wrapContentHeight(SizeModifiers.fillMaxWidth(modifier2, 0.0F, 1, null), null, false, 3, null), ThemeAliasKt.shapes(compositionLocalMapC, 0).getMedium()),
                    ThemeAliasKt.colors(compositionLocalMapC, 0).getFill().getCard(), null, 2, null), Dimensions.dp(16.0F));
            // The click lambda captures both onDeviceClick and deviceUiState. It is rebuilt when
            // either slot is exactly changed (256 or 32) or nothing is stored; otherwise a click
            // would pass the device captured earlier.
            boolean zK = (i3 & 896) == 256 | (i3 & 112) == 32;
            Object objI = compositionLocalMapC.rememberedValue();
            if (zK || objI == UiComposer.Companion.getEmpty()) {
                objI = new Function0() {
                    @Override
                    public final Object invoke() {
                        return TrustedDevicesScreenKt.OtherDeviceCard$lambda$21$lambda$19$lambda$18(onDeviceClick, deviceUiState);
                    }
                };
                compositionLocalMapC.updateRememberedValue(objI);
            }
            // The click handler is added last in the chain, after the padding. 15 marks the four
            // arguments before the lambda as defaulted.
            UiModifier modifier4 = Clickables.clickable(modifier3, false, null, null, null, (Function0) objI, 15, null);
            Alignments.Companion alignments = Alignments.Companion;
            // The top-start box lets the caption be placed with align while the text info stays at
            // the start.
            LayoutPolicy boxPolicy = BoxLayouts.boxMeasurePolicy(alignments.getTopStart(), false);
            int hashCode = Long.hashCode(CompositionKeys.currentCompositeKeyHash(compositionLocalMapC, 0));
            LocalValues localValues = compositionLocalMapC.getCurrentCompositionLocalMap();
            UiModifier modifierE = ModifierMaterializer.materialize(compositionLocalMapC, modifier4);
            UiNode.Companion companion = UiNode.Companion;
            Function0 function0A = companion.getConstructor();
            if (compositionLocalMapC.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            compositionLocalMapC.startReusableNode();
            if (compositionLocalMapC.getInserting()) {
                compositionLocalMapC.createNode(function0A);
            } else {
                compositionLocalMapC.useNode();
            }
            UiComposer updater = StateUtils.updaterOf(compositionLocalMapC);
            StateUtils.set(updater, boxPolicy, companion.getSetMeasurePolicy());
            StateUtils.set(updater, localValues, companion.getSetCompositionLocalMap());
            StateUtils.set(updater, hashCode, companion.getSetCompositeKeyHash());
            StateUtils.init(updater, companion.getInitializer());
            StateUtils.set(updater, modifierE, companion.getSetModifier());
            BoxAligner boxScope = BoxScopeImpl.INSTANCE;
            // Passing null with defaults value 2 makes DeviceCardTextInfo use its own default
            // modifier. i3 >> 3 & 14 carries the deviceUiState slot across.
            DeviceCardTextInfo(deviceUiState, null, compositionLocalMapC, i3 >> 3 & 14, 2);
            String endSession = StringResources.stringResource(SdkResourceIds.end_session, compositionLocalMapC, 0);
            TextAppearance textStyleP = ThemeAliasKt.typography(compositionLocalMapC, 0).getCaption();
            long jF = ThemeAliasKt.colors(compositionLocalMapC, 0).getFill().getAccent();
            // The caption has its own test tag and no click handler of its own; the card's
            // clickable is the only handler here.
            Texts.text(endSession, ModifierExtKt.testTag(boxScope.align(UiModifier.Companion, alignments.getCenterEnd()), "finish_one_session_btn"), jF, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyleP, compositionLocalMapC, 0, 0, 65528);
            compositionLocalMapC.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            compositionLocalMapC.skipToGroupEnd();
        }
        RestartScope scopeUpdateScopeP = compositionLocalMapC.endRestartGroup();
        if (scopeUpdateScopeP != null) {
            final UiModifier modifier5 = modifier2;
            scopeUpdateScopeP.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return TrustedDevicesScreenKt.OtherDeviceCard$lambda$22(modifier5, deviceUiState, onDeviceClick, i, i2, (UiComposer) obj, ((Number) obj2).intValue());
                }
            });
        }
    }

    /**
     * Shows a confirmation alert with the given title and localized confirm and cancel labels, and
     * forwards onConfirm and onDismiss to alertDialog. There are no default parameters, so only i
     * is carried through restarts.
     */
    public static final void RemoveDeviceDialog(final String title, final Function0<Unit> onConfirm, final Function0<Unit> onDismiss, UiComposer composer, final int i) {
        int i2 = i;
        UiComposer compositionLocalMapC = composer.startRestartGroup(606782961);
        if ((i & 6) == 0) {
            i2 = (compositionLocalMapC.changed(title) ? 4 : 2) | i;
        }
        if ((i & 48) == 0) {
            i2 |= compositionLocalMapC.changedInstance(onConfirm) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= compositionLocalMapC.changedInstance(onDismiss) ? 256 : 128;
        }
        // Three slots: 147 covers them plus bit 0, and 146 means all three are unchanged.
        if (compositionLocalMapC.shouldExecute((i2 & 147) != 146, i2 & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(606782961, i2, -1, "uz.click.evo.screens.security.trustedDevices.RemoveDeviceDialog (TrustedDevicesScreen.kt:380)");
            }
            // i2 & 910 keeps the title slot (14) and the onDismiss slot (896), which match
            // alertDialog's first and third arguments. i2 << 6 & 7168 moves the onConfirm slot to
            // the fourth argument, so 32 (changed) becomes 2048.
            AppAlertDialogTypesKt.alertDialog(title, null, onDismiss, onConfirm, false, null, StringResources.stringResource(SdkResourceIds.confirm, compositionLocalMapC, 0), StringResources.stringResource(SdkResourceIds.cancel, compositionLocalMapC, 0), false, compositionLocalMapC,
                    i2 & 910 | i2 << 6 & 7168, 306);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            compositionLocalMapC.skipToGroupEnd();
        }
        RestartScope scopeUpdateScopeP = compositionLocalMapC.endRestartGroup();
        if (scopeUpdateScopeP != null) {
            scopeUpdateScopeP.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return TrustedDevicesScreenKt.RemoveDeviceDialog$lambda$29(title, onConfirm, onDismiss, i, (UiComposer) obj, ((Number) obj2).intValue());
                }
            });
        }
    }

    /**
     * Lays out the full screen: a column filling the size, with the screen background and
     * system-bar insets, that holds the top bar, a progress indicator while loading, and the
     * animated device content. It keeps no state of its own and forwards every action to the given
     * callbacks.
     */
    public static final void TrustedDevicesScreen(UiModifier modifier, final TrustedDevicesUiState state, final Function0<Unit> onLogoutClick, final Function1<? super DeviceUiState, Unit> onDeviceClick, final Function1<? super Boolean, Unit> onToggleRemoveOthers, final Function0<Unit> onBackClick, UiComposer composer, final int i, final int i2) {
        int i3;
        UiModifier modifier2 = modifier;
        UiComposer compositionLocalMapC = composer.startRestartGroup(-1568896650);
        int i4 = i2 & 1;
        if (i4 != 0) {
            i3 = i | 6;
        } else if ((i & 6) == 0) {
            i3 = (compositionLocalMapC.changed(modifier) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i & 48) == 0) {
            i3 |= compositionLocalMapC.changed(state) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i3 |= compositionLocalMapC.changedInstance(onLogoutClick) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i3 |= compositionLocalMapC.changedInstance(onDeviceClick) ? 2048 : 1024;
        }
        // The fifth and sixth slots continue the pattern: 24576 with 16384/8192, and 196608 with
        // 131072/65536.
        if ((i & 24576) == 0) {
            i3 |= compositionLocalMapC.changedInstance(onToggleRemoveOthers) ? 16384 : 8192;
        }
        if ((196608 & i) == 0) {
            i3 |= compositionLocalMapC.changedInstance(onBackClick) ? 131072 : 65536;
        }
        // 74898 is 2 | 16 | 128 | 1024 | 8192 | 65536, meaning all six slots are unchanged, and
        // 74899 adds bit 0.
        if (compositionLocalMapC.shouldExecute((74899 & i3) != 74898, i3 & 1)) {
            if (i4 != 0) {
                modifier2 = UiModifier.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1568896650, i3, -1, "uz.click.evo.screens.security.trustedDevices.TrustedDevicesScreen (TrustedDevicesScreen.kt:105)");
            }
            UiModifier modifier3 = InsetsPadding.windowInsetsPadding(Backgrounds.background(SizeModifiers.fillMaxSize(modifier2, 0.0F, 1, null), ThemeAliasKt.colors(compositionLocalMapC, 0).getFill().getScreen(), null, 2, null),
                    ModifierChains.systemBars(Constraints2.Companion, compositionLocalMapC, 6));
            Alignments.Horizontal horizontal = Alignments.Companion.getCenterHorizontally();
            LayoutPolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(Arrangements.INSTANCE.getTop(), horizontal, compositionLocalMapC, 48);
            int hashCode = Long.hashCode(CompositionKeys.currentCompositeKeyHash(compositionLocalMapC, 0));
            LocalValues localValues = compositionLocalMapC.getCurrentCompositionLocalMap();
            UiModifier modifierE = ModifierMaterializer.materialize(compositionLocalMapC, modifier3);
            UiNode.Companion companion = UiNode.Companion;
            Function0 function0A = companion.getConstructor();
            if (compositionLocalMapC.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            compositionLocalMapC.startReusableNode();
            if (compositionLocalMapC.getInserting()) {
                compositionLocalMapC.createNode(function0A);
            } else {
                compositionLocalMapC.useNode();
            }
            UiComposer updater = StateUtils.updaterOf(compositionLocalMapC);
            StateUtils.set(updater, columnPolicy, companion.getSetMeasurePolicy());
            StateUtils.set(updater, localValues, companion.getSetCompositionLocalMap());
            StateUtils.set(updater, hashCode, companion.getSetCompositeKeyHash());
            StateUtils.init(updater, companion.getInitializer());
            StateUtils.set(updater, modifierE, companion.getSetModifier());
            WeightAlignScopeImpl columnScope = WeightAlignScopeImpl.INSTANCE;
            // The back-button content is a remembered lambda under key -691338807 that draws
            // NavBarBackButton with onBackClick. The title content comes from a shared singleton.
            TopNavBarKt.TopNavBar(TrustedDevicesSingletons.INSTANCE.getTitleContent(), null, null,
                    ComposableLambdas.rememberLambda(-691338807, true, new Function2() {
                        @Override
                        public final Object invoke(Object obj, Object obj2) {
                            return TrustedDevicesScreenKt.TrustedDevicesScreen$lambda$0(onBackClick, (UiComposer) obj, ((Integer) obj2).intValue());
                        }
                    }, compositionLocalMapC, 54), null, null, null, null, compositionLocalMapC, 3078, 246);
            // The indicator depends only on isLoading and the content below only on the list being
            // non-empty, so both can appear in the same pass.
            if (state.isLoading()) {
                compositionLocalMapC.startReplaceGroup(896620640);
                DividerComposables.progressIndicator(SizeModifiers.size(UiModifier.Companion, Dimensions.dp(24.0F)), ThemeAliasKt.colors(compositionLocalMapC, 0).getIcon().getPrimary(), 0.0F, compositionLocalMapC, 6, 4);
            } else {
                compositionLocalMapC.startReplaceGroup(891701250);
            }
            compositionLocalMapC.endReplaceGroup();
            // The content is visible while getDevices is non-empty and enters with a scale from
            // 0.95 combined with a fade. An empty list shows neither the list nor the end-all
            // button.
            AnimatedVisibilities.animatedVisibility(columnScope, !state.getDevices().isEmpty(), null, EnterTransitions.scaleIn(null, 0.95F, 0L, 5, null).plus(EnterTransitions.fadeIn(null, 0.0F, 3, null)), null, null,
                    ComposableLambdas.rememberLambda(-2001706264, true, new Function3() {
                        @Override
                        public final Object invoke(Object obj, Object obj2, Object obj3) {
                            return TrustedDevicesScreenKt.TrustedDevicesScreen$lambda$4$bridge(state, onLogoutClick, onDeviceClick, onToggleRemoveOthers, (AnimatedScope) obj, (UiComposer) obj2, ((Integer) obj3).intValue());
                        }
                    }, compositionLocalMapC, 54), compositionLocalMapC, 1575942, 26);
            // Closes the screen column.
            compositionLocalMapC.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            compositionLocalMapC.skipToGroupEnd();
        }
        RestartScope scopeUpdateScopeP = compositionLocalMapC.endRestartGroup();
        if (scopeUpdateScopeP != null) {
            final UiModifier modifier4 = modifier2;
            scopeUpdateScopeP.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return TrustedDevicesScreenKt.TrustedDevicesScreen$lambda$5(modifier4, state, onLogoutClick, onDeviceClick, onToggleRemoveOthers, onBackClick, i, i2, (UiComposer) obj, ((Number) obj2).intValue());
                }
            });
        }
    }

    /**
     * Restart entry for TrustedDevicesScreenRoute. It calls the route again with the captured
     * arguments, and updateChangedFlags(i | 1) sets bit 0, which the route's defaults check reads.
     */
    public static Unit TrustedDevicesScreenRouteUpdate$lambda$31(UiModifier modifier, TrustedDevicesViewModel trustedDevicesViewModel, Function0 function0, Function0 function02, int i, int i2, UiComposer composer, int i3) {
        TrustedDevicesScreenRoute(modifier, trustedDevicesViewModel, function0, function02, composer, ChangedFlags.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for CurrentDeviceCard. It calls the card again with the captured arguments and
     * i | 1.
     */
    public static Unit CurrentDeviceCard$lambda$7(UiModifier modifier, DeviceUiState deviceUiState, boolean highlighted, Function0 function0, int i, int i2, UiComposer composer, int i3) {
        CurrentDeviceCard(modifier, deviceUiState, highlighted, function0, composer, ChangedFlags.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for DeviceCardTextInfo. It carries i2 unchanged, so an omitted modifier stays
     * marked as defaulted.
     */
    public static Unit DeviceCardTextInfo$lambda$18(DeviceUiState deviceUiState, UiModifier modifier, int i, int i2, UiComposer composer, int i3) {
        DeviceCardTextInfo(deviceUiState, modifier, composer, ChangedFlags.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Registers list.size() rows with the host. The row content object keeps the same list
     * instance, so the indices it receives match that count.
     */
    public static final Unit DevicesList$lambda$26$lambda$25(List list, Function0 function0, Function1 function1, LazyListBuilder lazyList) {
        // Each row's content type is the class name of its item
        Function1 function12 = new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return TrustedDevicesScreenKt.DevicesList$lambda$26$lambda$25$lambda$22((DeviceChange) obj);
            }
        };
        lazyList.items(list.size(), null, new ItemKeyLookup(function12, list),
                ComposableLambdas.lambdaInstance(802480018, true, new DevicesListItemContent(list, function0, function1)));
        return Unit.INSTANCE;
    }

    /**
     * Returns the qualified Kotlin class name of the item's runtime class, so items of the same
     * subtype give equal values.
     */
    public static final Object DevicesList$lambda$26$lambda$25$lambda$22(DeviceChange deviceChange) {
        return KotlinClasses.classOf(deviceChange.getClass()).getQualifiedName();
    }

    /**
     * Restart entry for DevicesList, with the same arguments and i | 1.
     */
    public static Unit DevicesList$lambda$27(UiModifier modifier, List list, Function0 function0, Function1 function1, int i, int i2, UiComposer composer, int i3) {
        DevicesList(modifier, list, function0, function1, composer, ChangedFlags.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Click action of OtherDeviceCard. It passes the captured device to the callback.
     */
    public static final Unit OtherDeviceCard$lambda$21$lambda$19$lambda$18(Function1 function1, DeviceUiState deviceUiState) {
        function1.invoke(deviceUiState);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for OtherDeviceCard, with the same arguments and i | 1.
     */
    public static Unit OtherDeviceCard$lambda$22(UiModifier modifier, DeviceUiState deviceUiState, Function1 function1, int i, int i2, UiComposer composer, int i3) {
        OtherDeviceCard(modifier, deviceUiState, function1, composer, ChangedFlags.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for RemoveDeviceDialog. There is no defaults argument, so only i is carried.
     */
    public static Unit RemoveDeviceDialog$lambda$29(String str, Function0 function0, Function0 function02, int i, UiComposer composer, int i2) {
        RemoveDeviceDialog(str, function0, function02, composer, ChangedFlags.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * The body is skipped only when (i & 3) == 2, meaning nothing changed, and bit 0 allows it.
     * Otherwise it draws NavBarBackButton with the captured callback.
     */
    public static final Unit TrustedDevicesScreen$lambda$0(Function0 function0, UiComposer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-691338807, i, -1, "uz.click.evo.screens.security.trustedDevices.TrustedDevicesScreen.<anonymous>.<anonymous> (TrustedDevicesScreen.kt:122)");
            }
            TopNavBarKt.NavBarBackButton(function0, null, composer, 0, 2);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Content of the animated area: a column filling the size with 20 dp start and end, 12 dp top
     * and 30 dp bottom padding. Unlike the other content lambdas, it has no skip check, so each
     * invocation draws the column.
     */
    public static final Unit TrustedDevicesScreen$lambda$4(TrustedDevicesUiState trustedDevicesUiState, Function0 function0, Function1 function1, Function1 function12, AnimatedScope animatedVisibility, UiComposer composer, int i) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-2001706264, i, -1, "uz.click.evo.screens.security.trustedDevices.TrustedDevicesScreen.<anonymous>.<anonymous> (TrustedDevicesScreen.kt:137)");
        }
        UiModifier.Companion modifierCompanion = UiModifier.Companion;
        UiModifier modifier = SizeModifiers.fillMaxSize(modifierCompanion, 0.0F, 1, null);
        float bottom = Dimensions.dp(30.0F);
        float start = Dimensions.dp(20.0F);
        float end = Dimensions.dp(20.0F);
        UiModifier modifier2 = Paddings.paddingEach(modifier, start, Dimensions.dp(12.0F), end, bottom);
        Alignments.Horizontal horizontal = Alignments.Companion.getCenterHorizontally();
        LayoutPolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(Arrangements.INSTANCE.getTop(), horizontal, composer, 48);
        int hashCode = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composer, 0));
        LocalValues localValues = composer.getCurrentCompositionLocalMap();
        UiModifier modifierE = ModifierMaterializer.materialize(composer, modifier2);
        UiNode.Companion companion = UiNode.Companion;
        Function0 function0A = companion.getConstructor();
        if (composer.getApplier() == null) {
            CompositionKeys.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(function0A);
        } else {
            composer.useNode();
        }
        UiComposer updater = StateUtils.updaterOf(composer);
        StateUtils.set(updater, columnPolicy, companion.getSetMeasurePolicy());
        StateUtils.set(updater, localValues, companion.getSetCompositionLocalMap());
        StateUtils.set(updater, hashCode, companion.getSetCompositeKeyHash());
        StateUtils.init(updater, companion.getInitializer());
        StateUtils.set(updater, modifierE, companion.getSetModifier());
        // DevicesList gets weight 1 and full width, and the optional button follows it in the same
        // column. The zero flags make DevicesList compare every argument itself.
        DevicesList(SizeModifiers.fillMaxWidth(ColumnWeights.weight(WeightAlignScopeImpl.INSTANCE, modifierCompanion, 1.0F, false, 2, null), 0.0F, 1, null), trustedDevicesUiState.getDevices(), function0, function1, composer, 0, 0);
        // The end-all-sessions button appears only when getShowRemoveOthersButton is true.
        // Pressing it calls function12 with true, which the route wires to
        // toggleRemoveOthersDialog.
        if (trustedDevicesUiState.getShowRemoveOthersButton()) {
            composer.startReplaceGroup(-998661641);
            Spacers.spacer(SizeModifiers.size(modifierCompanion, Dimensions.dp(12.0F)), composer, 6);
            String endAllSessions = StringResources.stringResource(SdkResourceIds.end_all_sessions, composer, 0);
            TextAppearance textStyleQ = ThemeAliasKt.typography(composer, 0).getButton();
            UiModifier modifierH = ModifierExtKt.testTag(SizeModifiers.fillMaxWidth(modifierCompanion, 0.0F, 1, null), "finish_all_sessions_btn");
            ButtonPalette colors2 = ButtonStyles.INSTANCE.colors(ThemeAliasKt.colors(composer, 0).getFill().getAccent(), ThemeAliasKt.colors(composer, 0).getText().getOnButton(), ThemeAliasKt.colors(composer, 0).getFill().getDisabled(), ThemeAliasKt.colors(composer, 0).getText().getDisabled(), composer,
                    ButtonStyles.stable << 12, 0);
            // The press lambda is rebuilt only when function12 changed or nothing is stored.
            boolean zZ = composer.changed(function12);
            Object objI = composer.rememberedValue();
            if (zZ || objI == UiComposer.Companion.getEmpty()) {
                objI = new Function0() {
                    @Override
                    public final Object invoke() {
                        return TrustedDevicesScreenKt.TrustedDevicesScreen$lambda$4$lambda$3$lambda$2(function12);
                    }
                };
                composer.updateRememberedValue(objI);
            }
            AppButtons.primaryButton(endAllSessions, (Function0) objI, modifierH, null, null, false, false, colors2, null, textStyleQ, null, 0.0F, null, 0, composer, 384, 0, 15736);
        } else {
            composer.startReplaceGroup(-1004577712);
        }
        composer.endReplaceGroup();
        composer.endNode();
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Bridge used as the animatedVisibility content; it forwards all arguments unchanged.
     */
    public static Unit TrustedDevicesScreen$lambda$4$bridge(TrustedDevicesUiState trustedDevicesUiState, Function0 function0, Function1 function1, Function1 function12, AnimatedScope animatedVisibility, UiComposer composer, int i) {
        return TrustedDevicesScreen$lambda$4(trustedDevicesUiState, function0, function1, function12, animatedVisibility, composer, i);
    }

    /**
     * Passes Boolean.TRUE to the toggle callback to request the remove-others dialog.
     */
    public static final Unit TrustedDevicesScreen$lambda$4$lambda$3$lambda$2(Function1 function1) {
        function1.invoke(Boolean.TRUE);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for TrustedDevicesScreen, with all six arguments and i | 1.
     */
    public static Unit TrustedDevicesScreen$lambda$5(UiModifier modifier, TrustedDevicesUiState trustedDevicesUiState, Function0 function0, Function1 function1, Function1 function12, Function0 function02, int i, int i2, UiComposer composer, int i3) {
        TrustedDevicesScreen(modifier, trustedDevicesUiState, function0, function1, function12, function02, composer, ChangedFlags.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Connects the screen to a TrustedDevicesViewModel. Value 2 in i2 means no view model was
     * passed, so one is resolved from the current ViewModelStoreOwner, and value 1 means the
     * modifier was omitted.
     */
    public static final void TrustedDevicesScreenRoute(UiModifier modifier, TrustedDevicesViewModel trustedDevicesViewModel, final Function0<Unit> onLogoutClick, final Function0<Unit> onBackClick, UiComposer composer, final int i, final int i2) {
        int i3;
        UiModifier modifier2 = modifier;
        TrustedDevicesViewModel trustedDevicesViewModel2 = trustedDevicesViewModel;
        UiComposer compositionLocalMapC = composer.startRestartGroup(-183313614);
        int i4 = i2 & 1;
        if (i4 != 0) {
            i3 = i | 6;
        } else if ((i & 6) == 0) {
            i3 = (compositionLocalMapC.changed(modifier) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i & 48) == 0) {
            // changedInstance runs only for a passed view model. With the default, the slot is
            // always 16 (same).
            i3 |= (i2 & 2) == 0 && compositionLocalMapC.changedInstance(trustedDevicesViewModel) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i3 |= compositionLocalMapC.changedInstance(onLogoutClick) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i3 |= compositionLocalMapC.changedInstance(onBackClick) ? 2048 : 1024;
        }
        if (compositionLocalMapC.shouldExecute((i3 & 1171) != 1170, i3 & 1)) {
            compositionLocalMapC.startDefaults();
            // startDefaults and endDefaults bracket the default computation. When bit 0 of i is
            // set (a restart) and defaults are still valid, that computation is skipped. -113 is
            // ~112, so i3 & -113 drops the view model's 16/32 bits.
            if ((i & 1) != 0 && !compositionLocalMapC.getDefaultsInvalid()) {
                compositionLocalMapC.skipToGroupEnd();
                if ((i2 & 2) != 0) {
                    i3 &= -113;
                }
            } else {
                if (i4 != 0) {
                    modifier2 = UiModifier.Companion;
                }
                if ((i2 & 2) != 0) {
                    compositionLocalMapC.startReplaceableGroup(1890788296);
                    // A null owner means no view model can be resolved, so fail is called with a
                    // message and the method returns.
                    ViewModelOwner viewModelStoreOwnerCurrentOwner = LocalViewModelStore.INSTANCE.getCurrent(compositionLocalMapC, LocalViewModelStore.stable);
                    if (viewModelStoreOwnerCurrentOwner == null) {
                        unnamed.CoroutineGuard.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                        return;
                    }
                    // A default factory is built for the owner, and an owner with a default
                    // factory supplies its own creation extras; any other owner gets the empty
                    // extras.
                    ViewModelProvider.Factory factory = ViewModelFactories2.createDefaultFactory(viewModelStoreOwnerCurrentOwner, compositionLocalMapC, 0);
                    compositionLocalMapC.startReplaceableGroup(1729797275);
                    ViewModelExtras defaultViewModelCreationExtras = viewModelStoreOwnerCurrentOwner instanceof HasDefaultViewModelProviderFactory
                            ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwnerCurrentOwner).getDefaultViewModelCreationExtras() : ViewModelExtras.Empty.INSTANCE;
                    // The view model is resolved by class from the owner with that factory and
                    // those extras. Its slot bits are cleared because this value did not come from
                    // the caller.
                    BaseViewModel baseViewModel = ViewModelResolver.getViewModel(TrustedDevicesViewModel.class, viewModelStoreOwnerCurrentOwner, null, factory, defaultViewModelCreationExtras, compositionLocalMapC, 36936, 0);
                    compositionLocalMapC.endReplaceableGroup();
                    compositionLocalMapC.endReplaceableGroup();
                    trustedDevicesViewModel2 = (TrustedDevicesViewModel) baseViewModel;
                    i3 &= -113;
                }
            }
            compositionLocalMapC.endDefaults();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-183313614, i3, -1, "uz.click.evo.screens.security.trustedDevices.TrustedDevicesScreenRoute (TrustedDevicesScreen.kt:60)");
            }
            // The UI state flow is collected as composer state. Every later read goes through
            // TrustedDevicesScreenRoute$lambda$0, so the dialogs see the current value.
            State2 stateC = FlowStateCollector.collectAsState(trustedDevicesViewModel2.getUiState(), null, null, null, compositionLocalMapC, 0, 7);
            TrustedDevicesUiState trustedDevicesUiState = TrustedDevicesScreenRoute$lambda$0(stateC);
            // Each view-model callback below is a bound reference remembered under the view model.
            // It is recreated only when changedInstance reports a different view model or nothing
            // is stored, so the screen keeps getting the same callback instances.
            boolean zK = compositionLocalMapC.changedInstance(trustedDevicesViewModel2);
            Object objI = compositionLocalMapC.rememberedValue();
            if (zK || objI == UiComposer.Companion.getEmpty()) {
                final class SetPendingRemovalDeviceReference extends BoundFunctionReference implements Function1 {
                    public SetPendingRemovalDeviceReference(Object receiver) {
                        super(1, receiver, TrustedDevicesViewModel.class, "setPendingRemovalDevice",
                                "setPendingRemovalDevice(Luz/click/evo/screens/security/trustedDevices/DeviceUiState;)V",
                                0);
                    }

                    /**
                     * call forwards to setPendingRemovalDevice on the bound receiver, and invoke
                     * casts the argument and returns Unit.
                     */
                    public final void call(DeviceUiState deviceUiState) {
                        ((TrustedDevicesViewModel) receiver).setPendingRemovalDevice(deviceUiState);
                    }

                    @Override
                    public Object invoke(Object obj) {
                        call((DeviceUiState) obj);
                        return Unit.INSTANCE;
                    }
                }
                objI = new SetPendingRemovalDeviceReference(trustedDevicesViewModel2);
                compositionLocalMapC.updateRememberedValue(objI);
            }
            // Clicking another device's card sets it as pending removal, which makes the
            // single-device dialog below appear.
            Function1 onDeviceClick = (Function1) (ReflectedFunction) objI;
            boolean zK2 = compositionLocalMapC.changedInstance(trustedDevicesViewModel2);
            Object objI2 = compositionLocalMapC.rememberedValue();
            if (zK2 || objI2 == UiComposer.Companion.getEmpty()) {
                final class ToggleRemoveOthersDialogReference extends BoundFunctionReference implements Function1 {
                    public ToggleRemoveOthersDialogReference(Object receiver) {
                        super(1, receiver, TrustedDevicesViewModel.class, "toggleRemoveOthersDialog", "toggleRemoveOthersDialog(Z)V", 0);
                    }

                    /**
                     * The end-all button passes true here, and the remove-others dialog's dismiss
                     * passes false.
                     */
                    public final void call(boolean visible) {
                        ((TrustedDevicesViewModel) receiver).toggleRemoveOthersDialog(visible);
                    }

                    @Override
                    public Object invoke(Object obj) {
                        call((Boolean) obj);
                        return Unit.INSTANCE;
                    }
                }
                objI2 = new ToggleRemoveOthersDialogReference(trustedDevicesViewModel2);
                compositionLocalMapC.updateRememberedValue(objI2);
            }
            // i3 & 910 keeps the modifier and onLogoutClick slots, and i3 << 6 & 458752 moves the
            // onBackClick slot (7168) to the screen's sixth slot. state goes in with an empty
            // slot, so the screen compares it itself.
            TrustedDevicesScreen(modifier2, trustedDevicesUiState, onLogoutClick, onDeviceClick, (Function1) (ReflectedFunction) objI2, onBackClick, compositionLocalMapC, i3 & 910 | i3 << 6 & 458752, 0);
            // A non-null pending device opens the removal dialog. Its message joins the device
            // name and model with a space, so name "Phone" and model "X1" give "Phone X1".
            if (TrustedDevicesScreenRoute$lambda$0(stateC).getPendingRemovalDevice() != null) {
                compositionLocalMapC.startReplaceGroup(2103146181);
                int titleRes = SdkResourceIds.remove_device_message;
                DeviceUiState pendingDevice = TrustedDevicesScreenRoute$lambda$0(stateC).getPendingRemovalDevice();
                String name = pendingDevice != null ? pendingDevice.getName() : null;
                DeviceUiState pendingDevice2 = TrustedDevicesScreenRoute$lambda$0(stateC).getPendingRemovalDevice();
                String strC = StringResources.stringResourceFormatted(titleRes, new Object[]{name + " " + (pendingDevice2 != null ? pendingDevice2.getModel() : null)}, compositionLocalMapC, 0);
                boolean zK3 = compositionLocalMapC.changedInstance(trustedDevicesViewModel2);
                Object objI3 = compositionLocalMapC.rememberedValue();
                if (zK3 || objI3 == UiComposer.Companion.getEmpty()) {
                    final class RemoveDeviceReference extends BoundFunctionReference implements Function0 {
                        public RemoveDeviceReference(Object receiver) {
                            super(0, receiver, TrustedDevicesViewModel.class, "removeDevice", "removeDevice()V", 0);
                        }

                        public final void call() {
                            ((TrustedDevicesViewModel) receiver).removeDevice();
                        }

                        @Override
                        public Object invoke() {
                            call();
                            return Unit.INSTANCE;
                        }
                    }
                    objI3 = new RemoveDeviceReference(trustedDevicesViewModel2);
                    compositionLocalMapC.updateRememberedValue(objI3);
                }
                // Confirm calls removeDevice, and dismiss clears the pending device with
                // setPendingRemovalDevice(null).
                Function0 function0 = (Function0) (ReflectedFunction) objI3;
                boolean zK4 = compositionLocalMapC.changedInstance(trustedDevicesViewModel2);
                Object objI4 = compositionLocalMapC.rememberedValue();
                if (zK4 || objI4 == UiComposer.Companion.getEmpty()) {
                    final TrustedDevicesViewModel viewModel = trustedDevicesViewModel2;
                    objI4 = new Function0() {
                        @Override
                        public final Object invoke() {
                            return TrustedDevicesScreenKt.TrustedDevicesScreenRoute$lambda$7$lambda$6(viewModel);
                        }
                    };
                    compositionLocalMapC.updateRememberedValue(objI4);
                }
                RemoveDeviceDialog(strC, function0, (Function0) objI4, compositionLocalMapC, 0);
            } else {
                compositionLocalMapC.startReplaceGroup(2099899024);
            }
            compositionLocalMapC.endReplaceGroup();
            // The remove-others dialog is shown while getShowRemoveOthersDialog is true. If both
            // conditions hold, both dialogs are composed in the same pass.
            if (TrustedDevicesScreenRoute$lambda$0(stateC).getShowRemoveOthersDialog()) {
                compositionLocalMapC.startReplaceGroup(2103574105);
                String removeDevices = StringResources.stringResource(SdkResourceIds.remove_other_devices_message, compositionLocalMapC, 0);
                boolean zK5 = compositionLocalMapC.changedInstance(trustedDevicesViewModel2);
                Object objI5 = compositionLocalMapC.rememberedValue();
                if (zK5 || objI5 == UiComposer.Companion.getEmpty()) {
                    final class RemoveOtherDevicesReference extends BoundFunctionReference implements Function0 {
                        public RemoveOtherDevicesReference(Object receiver) {
                            super(0, receiver, TrustedDevicesViewModel.class, "removeOtherDevices", "removeOtherDevices()V", 0);
                        }

                        public final void call() {
                            ((TrustedDevicesViewModel) receiver).removeOtherDevices();
                        }

                        @Override
                        public Object invoke() {
                            call();
                            return Unit.INSTANCE;
                        }
                    }
                    objI5 = new RemoveOtherDevicesReference(trustedDevicesViewModel2);
                    compositionLocalMapC.updateRememberedValue(objI5);
                }
                // Confirm calls removeOtherDevices, and dismiss calls
                // toggleRemoveOthersDialog(false).
                Function0 function02 = (Function0) (ReflectedFunction) objI5;
                boolean zK6 = compositionLocalMapC.changedInstance(trustedDevicesViewModel2);
                Object objI6 = compositionLocalMapC.rememberedValue();
                if (zK6 || objI6 == UiComposer.Companion.getEmpty()) {
                    final TrustedDevicesViewModel viewModel = trustedDevicesViewModel2;
                    objI6 = new Function0() {
                        @Override
                        public final Object invoke() {
                            return TrustedDevicesScreenKt.TrustedDevicesScreenRoute$lambda$10$lambda$9(viewModel);
                        }
                    };
                    compositionLocalMapC.updateRememberedValue(objI6);
                }
                RemoveDeviceDialog(removeDevices, function02, (Function0) objI6, compositionLocalMapC, 0);
            } else {
                compositionLocalMapC.startReplaceGroup(2099899024);
            }
            compositionLocalMapC.endReplaceGroup();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            compositionLocalMapC.skipToGroupEnd();
        }
        // Captures the view model, including one resolved here, so a restart passes it back in as
        // the argument.
        final TrustedDevicesViewModel trustedDevicesViewModel3 = trustedDevicesViewModel2;
        RestartScope scopeUpdateScopeP = compositionLocalMapC.endRestartGroup();
        if (scopeUpdateScopeP != null) {
            final UiModifier modifier3 = modifier2;
            scopeUpdateScopeP.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return TrustedDevicesScreenKt.TrustedDevicesScreenRouteUpdate$lambda$31(modifier3, trustedDevicesViewModel3, onLogoutClick, onBackClick, i, i2, (UiComposer) obj, ((Number) obj2).intValue());
                }
            });
        }
    }

    /**
     * Reads the current UI state from the collected state holder.
     */
    public static final TrustedDevicesUiState TrustedDevicesScreenRoute$lambda$0(State2 state2) {
        return (TrustedDevicesUiState) state2.getValue();
    }

    /**
     * Dismiss action of the remove-others dialog; it hides the dialog again.
     */
    public static final Unit TrustedDevicesScreenRoute$lambda$10$lambda$9(TrustedDevicesViewModel trustedDevicesViewModel) {
        trustedDevicesViewModel.toggleRemoveOthersDialog(false);
        return Unit.INSTANCE;
    }

    /**
     * Dismiss action of the single-device dialog; clearing the pending device makes the dialog
     * condition false.
     */
    public static final Unit TrustedDevicesScreenRoute$lambda$7$lambda$6(TrustedDevicesViewModel trustedDevicesViewModel) {
        trustedDevicesViewModel.setPendingRemovalDevice(null);
        return Unit.INSTANCE;
    }
}
