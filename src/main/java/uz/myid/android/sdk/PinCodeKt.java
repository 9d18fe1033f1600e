package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public abstract class PinCodeKt {
    public static final float EyeButtonSize = DpUnit.of(44.0F);
    public static final float PinContainerSize = DpUnit.of(60.0F);

    /**
     * Restart entry point: bit 0 is set on changed so the re-invoked PinIndicator never skips.
     */
    public static Unit PinIndicatorWrapper(String value, int length, boolean isError, boolean isLocked,
            Modifier3 modifier, int changed, int defaults, Composer2 composer, int force) {
        PinIndicator(value, length, isError, isLocked, modifier, composer, ChangedFlags.update(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static Unit pinContentLambda(String value, int length, String errorMessage, boolean isError,
            boolean isLocked, AnimatedScope scope, boolean showDigits, Composer2 composer, int changed) {
        return PinContent(value, length, errorMessage, isError, isLocked, scope, showDigits, composer, changed);
    }

    /**
     * Restart entry point for PinCode. Bit 0 is set so the recomposed call always runs its body.
     */
    public static Unit PinCodeWrapper(String value, Modifier3 modifier, boolean isLoading, String errorMessage,
            boolean isError, int length, boolean showPin, boolean isLocked, Function0 onEyeClick, int changed,
            int defaults, Composer2 composer, int force) {
        PinCode(value, modifier, isLoading, errorMessage, isError, length, showPin, isLocked, onEyeClick, composer,
                ChangedFlags.update(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry point for PinText. Bit 0 is set so it always executes.
     */
    public static Unit PinTextWrapper(String value, int length, boolean isError, Modifier3 modifier, int changed,
            int defaults, Composer2 composer, int force) {
        PinText(value, length, isError, modifier, composer, ChangedFlags.update(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * PIN code column: a row with an optional loading indicator, the PIN (as dots or as digits)
     * and an eye button, followed by an optional error message.
     *
     * @param value        the current PIN value
     * @param modifier     optional modifier
     * @param isLoading    shows the indicator left of the PIN
     * @param errorMessage error text shown below the PIN, or null
     * @param isError      shows the PIN in error colors
     * @param length       the PIN length (default 5)
     * @param showPin      shows the digits instead of dots
     * @param isLocked     keeps the digits hidden and fills all dots
     * @param onEyeClick   triggers when the eye icon is clicked
     */
    public static final void PinCode(String value, Modifier3 modifier, boolean isLoading, String errorMessage,
            boolean isError, int length, boolean showPin, boolean isLocked, Function0 onEyeClick,
            Composer2 composer, int changed, int defaults) {
        int $changed = changed;
        Composer2 $composer2 = composer.startRestartGroup(996654284);
        // A caller that already knows the state of value fills its slot; otherwise ask the
        // composer: 4 means changed, 2 means same.
        if ((changed & 6) == 0) {
            $changed = ($composer2.changed(value) ? 4 : 2) | changed;
        }
        // Bits of defaults mark arguments the caller omitted. Omitted arguments are recorded as
        // static (both slot bits set), and the real default is filled in only once the body runs.
        int modifierDefault = defaults & 2;
        Modifier3 modifier2;
        if (modifierDefault != 0) {
            $changed |= 0x30;
            modifier2 = modifier;
        } else if ((changed & 0x30) == 0) {
            modifier2 = modifier;
            $changed |= $composer2.changed(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        int loadingDefault = defaults & 4;
        if (loadingDefault != 0) {
            $changed |= 0x180;
        } else if ((changed & 0x180) == 0) {
            $changed |= $composer2.changedBoolean(isLoading) ? 256 : 128;
        }
        int messageDefault = defaults & 8;
        String errorMessage2;
        if (messageDefault != 0) {
            $changed |= 0xc00;
            errorMessage2 = errorMessage;
        } else if ((changed & 0xc00) == 0) {
            errorMessage2 = errorMessage;
            $changed |= $composer2.changed(errorMessage) ? 2048 : 1024;
        } else {
            errorMessage2 = errorMessage;
        }
        int errorDefault = defaults & 0x10;
        if (errorDefault != 0) {
            $changed |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            $changed |= $composer2.changedBoolean(isError) ? 16384 : 8192;
        }
        int lengthDefault = defaults & 0x20;
        if (lengthDefault != 0) {
            $changed |= 0x30000;
        } else if ((0x30000 & changed) == 0) {
            $changed |= $composer2.changedInt(length) ? 131072 : 65536;
        }
        int showPinDefault = defaults & 0x40;
        if (showPinDefault != 0) {
            $changed |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            $changed |= $composer2.changedBoolean(showPin) ? 1048576 : 524288;
        }
        int lockedDefault = defaults & 0x80;
        if (lockedDefault != 0) {
            $changed |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            $changed |= $composer2.changedBoolean(isLocked) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            $changed |= $composer2.changedInstance(onEyeClick) ? 67108864 : 33554432;
        }
        // Each parameter owns a 3-bit slot in $changed, from value at mask 6 up to onEyeClick at
        // 0x6000000, and bit 0 forces execution. The body is skipped only when bit 0 is clear and
        // all nine slots report "same" (2) or default. For example, nine unchanged slots mask to
        // 0x2492492 = 38347922.
        if ($composer2.shouldExecute(($changed & 0x2492493) != 38347922, $changed & 1)) {
            if (modifierDefault != 0) {
                modifier2 = Modifier3.instance;
            }
            if (loadingDefault != 0) {
                isLoading = false;
            }
            if (messageDefault != 0) {
                errorMessage2 = null;
            }
            boolean isError2 = errorDefault != 0 ? false : isError;
            // An omitted length means 5 positions.
            int length2 = lengthDefault != 0 ? 5 : length;
            if (showPinDefault != 0) {
                showPin = false;
            }
            if (lockedDefault != 0) {
                isLocked = false;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(996654284, $changed, -1,
                        "uz.click.evo.designsystem.components.pincode.PinCode (PinCode.kt:47)");
            }
            boolean showEye;
            // Digits and the open-eye icon appear only when showPin is set and the PIN is not
            // locked. Locking therefore forces dots even when showPin is true.
            if (showPin && !isLocked) {
                showEye = true;
            } else {
                showEye = false;
            }
            int eyeIconId;
            if (showEye) {
                // Each branch has its own replace group, so the slots read by the painter load
                // stay aligned when showEye flips.
                $composer2.startReplaceGroup(7072344);
                eyeIconId = ResourceIds14.eyeIconShown;
            } else {
                $composer2.startReplaceGroup(7073946);
                eyeIconId = ResourceIds14.eyeIconHidden;
            }
            IconPainter eyeOpenPainter = PainterResources.load(eyeIconId, $composer2, 0);
            $composer2.endReplaceGroup();
            // The column is fixed at PinContainerSize (60dp), and the row inside it is fixed at
            // EyeButtonSize (44dp).
            Modifier3 columnModifier = SizeModifiers.height(modifier2, PinContainerSize);
            Alignment2.Companion companion = Alignment2.instance;
            Alignment2.AlignmentHorizontal columnAlignment = companion.columnAlignment();
            Arrangements arrangement = Arrangements.instance;
            LayoutPolicy columnPolicy = ColumnLayouts.measurePolicy(arrangement.columnArrangement(), columnAlignment,
                    $composer2, 48);
            int columnKeyHash = Long.hashCode(CompositionKeys.keyHash($composer2, 0));
            LocalValuesMap columnLocals = $composer2.getCurrentLocals();
            Modifier3 columnMaterialized = ModifierMaterializer.materialize($composer2, columnModifier);
            UiNodeFactory.Companion nodeFactory = UiNodeFactory.companion;
            Function0 columnConstructor = nodeFactory.constructor();
            // Emitting a layout node needs an applier; this aborts when the composer has none.
            if ($composer2.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            $composer2.startReusableNode();
            // The node is created on first composition and reused on later ones.
            if ($composer2.isInserting()) {
                $composer2.createNode(columnConstructor);
            } else {
                $composer2.useNode();
            }
            Composer2 columnUpdater = StateUtils.updater($composer2);
            StateUtils.set(columnUpdater, columnPolicy, nodeFactory.setPolicy());
            StateUtils.set(columnUpdater, columnLocals, nodeFactory.setLocals());
            StateUtils.set(columnUpdater, columnKeyHash, nodeFactory.setKeyHash());
            StateUtils.init(columnUpdater, nodeFactory.initNode());
            StateUtils.set(columnUpdater, columnMaterialized, nodeFactory.setModifier());
            ColumnScopeImpl columnScopeInstance = ColumnScopeImpl.instance;
            Modifier3.ModifierCompanion modifierCompanion = Modifier3.instance;
            Modifier3 rowModifier = SizeModifiers.height(modifierCompanion, EyeButtonSize);
            Alignment2.AlignmentVertical rowAlignment = companion.rowAlignment();
            LayoutPolicy rowPolicy = RowLayouts.measurePolicy(arrangement.rowArrangement(), rowAlignment, $composer2,
                    54);
            int rowKeyHash = Long.hashCode(CompositionKeys.keyHash($composer2, 0));
            LocalValuesMap rowLocals = $composer2.getCurrentLocals();
            Modifier3 rowMaterialized = ModifierMaterializer.materialize($composer2, rowModifier);
            Function0 rowConstructor = nodeFactory.constructor();
            if ($composer2.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.isInserting()) {
                $composer2.createNode(rowConstructor);
            } else {
                $composer2.useNode();
            }
            Composer2 rowUpdater = StateUtils.updater($composer2);
            StateUtils.set(rowUpdater, rowPolicy, nodeFactory.setPolicy());
            StateUtils.set(rowUpdater, rowLocals, nodeFactory.setLocals());
            StateUtils.set(rowUpdater, rowKeyHash, nodeFactory.setKeyHash());
            StateUtils.init(rowUpdater, nodeFactory.initNode());
            StateUtils.set(rowUpdater, rowMaterialized, nodeFactory.setModifier());
            RowScopeImpl rowScopeInstance = RowScopeImpl.instance;
            // The loading box is always emitted at 44dp, the same as the eye box. The PIN
            // therefore keeps its horizontal position whether or not the spinner shows.
            Modifier3 loadingBoxModifier = SizeModifiers.size(modifierCompanion, DpUnit.of(44.0F));
            LayoutPolicy loadingBoxPolicy = BoxLayouts.measurePolicy(companion.boxAlignment(), false);
            int loadingBoxKeyHash = Long.hashCode(CompositionKeys.keyHash($composer2, 0));
            LocalValuesMap loadingBoxLocals = $composer2.getCurrentLocals();
            Modifier3 loadingBoxMaterialized = ModifierMaterializer.materialize($composer2, loadingBoxModifier);
            Function0 loadingBoxConstructor = nodeFactory.constructor();
            if ($composer2.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.isInserting()) {
                $composer2.createNode(loadingBoxConstructor);
            } else {
                $composer2.useNode();
            }
            Composer2 loadingBoxUpdater = StateUtils.updater($composer2);
            StateUtils.set(loadingBoxUpdater, loadingBoxPolicy, nodeFactory.setPolicy());
            StateUtils.set(loadingBoxUpdater, loadingBoxLocals, nodeFactory.setLocals());
            StateUtils.set(loadingBoxUpdater, loadingBoxKeyHash, nodeFactory.setKeyHash());
            StateUtils.init(loadingBoxUpdater, nodeFactory.initNode());
            StateUtils.set(loadingBoxUpdater, loadingBoxMaterialized, nodeFactory.setModifier());
            BoxScopeImpl boxScope = BoxScopeImpl.instance;
            // The spinner is 24dp and uses the primary accent color; when not loading the box
            // stays empty.
            if (isLoading) {
                $composer2.startReplaceGroup(771132144);
                DividerComposables.progress(SizeModifiers.size(modifierCompanion, DpUnit.of(24.0F)),
                        ThemeAliasKt.getAppColor($composer2, 0).accent().primary(), 0.0F, $composer2, 6, 4);
            } else {
                $composer2.startReplaceGroup(768654934);
            }
            $composer2.endReplaceGroup();
            $composer2.endNode();
            SpacerKt2.spacer(SizeModifiers.width(modifierCompanion, DpUnit.of(28.0F)), $composer2, 6);
            // These locals hold the default-resolved values so the content lambda captures them.
            Boolean showEyeState = showEye;
            boolean contentIsError = isError2;
            boolean contentIsLocked = isLocked;
            String contentMessage = errorMessage2;
            int contentLength = length2;
            AnimatedContentBody pinContent = (given0, given1, given2, given3) -> pinContentLambda(value,
                    contentLength, contentMessage, contentIsError, contentIsLocked, (AnimatedScope) given0,
                    (Boolean) given1, (Composer2) given2, (Integer) given3);
            // Writing the resolved values back means the restart lambda below also sees them.
            length = contentLength;
            errorMessage2 = contentMessage;
            isError = contentIsError;
            isLocked = contentIsLocked;
            // The content is keyed on showEyeState, so toggling the eye animates between PinText
            // and PinIndicator.
            ImageKt2.animatedContent(showEyeState, null, null, null, "Pin", null,
                    ComposableLambdas.remember(-1247286897, true, pinContent, $composer2, 54), $composer2, 1597440,
                    46);
            SpacerKt2.spacer(SizeModifiers.width(modifierCompanion, DpUnit.of(28.0F)), $composer2, 6);
            Modifier3 eyeBoxModifier = SizeModifiers.size(modifierCompanion, DpUnit.of(44.0F));
            LayoutPolicy eyeBoxPolicy = BoxLayouts.measurePolicy(companion.boxAlignment(), false);
            int eyeBoxKeyHash = Long.hashCode(CompositionKeys.keyHash($composer2, 0));
            LocalValuesMap eyeBoxLocals = $composer2.getCurrentLocals();
            Modifier3 eyeBoxMaterialized = ModifierMaterializer.materialize($composer2, eyeBoxModifier);
            Function0 eyeBoxConstructor = nodeFactory.constructor();
            if ($composer2.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.isInserting()) {
                $composer2.createNode(eyeBoxConstructor);
            } else {
                $composer2.useNode();
            }
            Composer2 eyeBoxUpdater = StateUtils.updater($composer2);
            StateUtils.set(eyeBoxUpdater, eyeBoxPolicy, nodeFactory.setPolicy());
            StateUtils.set(eyeBoxUpdater, eyeBoxLocals, nodeFactory.setLocals());
            StateUtils.set(eyeBoxUpdater, eyeBoxKeyHash, nodeFactory.setKeyHash());
            StateUtils.init(eyeBoxUpdater, nodeFactory.initNode());
            StateUtils.set(eyeBoxUpdater, eyeBoxMaterialized, nodeFactory.setModifier());
            // Shifting by 24 moves onEyeClick's slot (bits 25-27) down to slot 0 of iconButton.
            // For example, 0x6000000 >> 24 & 0xe = 6.
            IconButtons.iconButton(onEyeClick, ModifierExtKt.testTagIfEnabled(modifierCompanion, "eye_icon"), false,
                    null, null,
                    ComposableLambdas.remember(-2037329832, true,
                            (Function2) (iconComposer, iconChanged) -> EyeIcon(eyeOpenPainter,
                                    (Composer2) iconComposer, (Integer) iconChanged),
                            $composer2, 54),
                    $composer2, $changed >> 24 & 0xe | 0x30030, 28);
            $composer2.endNode();
            $composer2.endNode();
            // A weighted spacer takes the column height left over after the row and pushes any
            // error message to the bottom.
            SpacerKt2.spacer(WeightModifiers.weight(columnScopeInstance, modifierCompanion, 1.0F, false, 2, null),
                    $composer2, 0);
            if (errorMessage2 != null) {
                $composer2.startReplaceGroup(-1182045311);
                TypeStyle messageStyle = ThemeAliasKt.getAppTypography($composer2, 0).messageStyle();
                long messageColor = ThemeAliasKt.getAppColor($composer2, 0).text().error();
                int messageAlignment = TextAligns.values.messageAlignment();
                // Shifting by 9 moves errorMessage's slot (bits 10-12) to slot 0 of the text call.
                // For example, 0xc00 >> 9 & 0xe = 6.
                BasicTextResources.text(errorMessage2,
                        ModifierExtKt.testTagIfEnabled(SizeModifiers.fillMaxWidth(modifierCompanion, 0.75F),
                                "error_message"),
                        messageColor, 0L, null, null, null, 0L, null, TextAligns.of(messageAlignment), 0L, 0, false,
                        0, 0, null, messageStyle, $composer2, $changed >> 9 & 0xe | 0x30, 0, 65016);
            } else {
                $composer2.startReplaceGroup(-1185826164);
            }
            $composer2.endReplaceGroup();
            $composer2.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        // The scope is null when no restart is needed. Otherwise it re-invokes PinCode through the
        // wrapper with the original changed and defaults, so omitted arguments are resolved again.
        RestartScope restartScope = $composer2.endRestartGroup();
        if (restartScope != null) {
            Modifier3 scopeModifier = modifier2;
            boolean scopeLoading = isLoading;
            String scopeMessage = errorMessage2;
            boolean scopeError = isError;
            int scopeLength = length;
            boolean scopeShowPin = showPin;
            boolean scopeLocked = isLocked;
            restartScope.updateScope((given0, given1) -> PinCodeWrapper(value, scopeModifier, scopeLoading,
                    scopeMessage, scopeError, scopeLength, scopeShowPin, scopeLocked, onEyeClick, changed, defaults,
                    given0, given1));
        }
    }

    public static final Unit PinContent(String value, int length, String errorMessage, boolean isError,
            boolean isLocked, AnimatedScope scope, boolean showDigits, Composer2 composer, int changed) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-1247286897, changed, -1,
                    "uz.click.evo.designsystem.components.pincode.PinCode.<anonymous>.<anonymous>.<anonymous> (PinCode.kt:76)");
        }
        if (showDigits) {
            composer.startReplaceGroup(2133141882);
            // A non-null error message colors the digits as an error even when isError is false.
            // Defaults bit 8 leaves the modifier at its default.
            PinText(value, length, errorMessage != null || isError, null, composer, 0, 8);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(2133289814);
            // The same error rule applies to the dots. Defaults bit 16 leaves the modifier at its
            // default.
            PinIndicator(value, length, errorMessage != null || isError, isLocked, null, composer, 0, 16);
            composer.endReplaceGroup();
        }
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit EyeIcon(IconPainter painter, Composer2 composer, int changed) {
        // With no parameters beyond the composer, only the force bit and the "same" pattern decide
        // skipping.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-2037329832, changed, -1,
                        "uz.click.evo.designsystem.components.pincode.PinCode.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PinCode.kt:92)");
            }
            IconViews.icon(painter, null, null, ThemeAliasKt.getAppColor(composer, 0).icon().primary(), composer,
                    IconPainter.stableFlags | 0x30, 4);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final void PinIndicator(String value, int length, boolean isError, boolean isLocked,
            Modifier3 modifier, Composer2 composer, int changed, int defaults) {
        int $changed = changed;
        Composer2 $composer2 = composer.startRestartGroup(-1188649539);
        if ((changed & 6) == 0) {
            $changed = ($composer2.changed(value) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            $changed |= $composer2.changedInt(length) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            $changed |= $composer2.changedBoolean(isError) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            $changed |= $composer2.changedBoolean(isLocked) ? 2048 : 1024;
        }
        int modifierDefault = defaults & 0x10;
        Modifier3 modifier2;
        if (modifierDefault != 0) {
            $changed |= 0x6000;
            modifier2 = modifier;
        } else if ((changed & 0x6000) == 0) {
            modifier2 = modifier;
            $changed |= $composer2.changed(modifier) ? 16384 : 8192;
        } else {
            modifier2 = modifier;
        }
        // There are five 3-bit slots (value, length, isError, isLocked, modifier). The body is
        // skipped only when all mask to 0x2492 = 9362.
        if ($composer2.shouldExecute(($changed & 0x2493) != 9362, $changed & 1)) {
            if (modifierDefault != 0) {
                modifier2 = Modifier3.instance;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1188649539, $changed, -1,
                        "uz.click.evo.designsystem.components.pincode.PinIndicator (PinCode.kt:120)");
            }
            LayoutPolicy rowPolicy = RowLayouts.measurePolicy(Arrangements.instance.spacedBy(DpUnit.of(8.0F)),
                    Alignment2.instance.dotRowAlignment(), $composer2, 6);
            int rowKeyHash = Long.hashCode(CompositionKeys.keyHash($composer2, 0));
            LocalValuesMap rowLocals = $composer2.getCurrentLocals();
            Modifier3 rowMaterialized = ModifierMaterializer.materialize($composer2, modifier2);
            UiNodeFactory.Companion nodeFactory = UiNodeFactory.companion;
            Function0 rowConstructor = nodeFactory.constructor();
            if ($composer2.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.isInserting()) {
                $composer2.createNode(rowConstructor);
            } else {
                $composer2.useNode();
            }
            Composer2 rowUpdater = StateUtils.updater($composer2);
            StateUtils.set(rowUpdater, rowPolicy, nodeFactory.setPolicy());
            StateUtils.set(rowUpdater, rowLocals, nodeFactory.setLocals());
            StateUtils.set(rowUpdater, rowKeyHash, nodeFactory.setKeyHash());
            StateUtils.init(rowUpdater, nodeFactory.initNode());
            StateUtils.set(rowUpdater, rowMaterialized, nodeFactory.setModifier());
            RowScopeImpl rowScope = RowScopeImpl.instance;
            $composer2.startReplaceGroup(1592732445);
            // One dot is drawn per position; a length of 0 or less draws nothing.
            for (int index = 0; index < length; index++) {
                long dotColor;
                // Precedence: error colors every dot, locked fills every dot, otherwise fill
                // follows the entered length.
                if (isError) {
                    $composer2.startReplaceGroup(734281454);
                    dotColor = ThemeAliasKt.getAppColor($composer2, 0).accent().error();
                    $composer2.endReplaceGroup();
                } else if (isLocked) {
                    $composer2.startReplaceGroup(734283215);
                    dotColor = ThemeAliasKt.getAppColor($composer2, 0).accent().primary();
                    $composer2.endReplaceGroup();
                } else if (index <= StringsKt.getLastIndex(value)) {
                    // dots up to the entered length are filled
                    $composer2.startReplaceGroup(734285199);
                    dotColor = ThemeAliasKt.getAppColor($composer2, 0).accent().primary();
                    $composer2.endReplaceGroup();
                } else {
                    $composer2.startReplaceGroup(734286575);
                    dotColor = ThemeAliasKt.getAppColor($composer2, 0).accent().inactive();
                    $composer2.endReplaceGroup();
                }
                // The caller's modifier is applied to the row and again to every 24dp dot box.
                Modifier3 dotBoxModifier = SizeModifiers.size(modifier2, DpUnit.of(24.0F));
                LayoutPolicy dotBoxPolicy = BoxLayouts.measurePolicy(Alignment2.instance.boxAlignment(), false);
                int dotBoxKeyHash = Long.hashCode(CompositionKeys.keyHash($composer2, 0));
                LocalValuesMap dotBoxLocals = $composer2.getCurrentLocals();
                Modifier3 dotBoxMaterialized = ModifierMaterializer.materialize($composer2, dotBoxModifier);
                UiNodeFactory.Companion dotNodeFactory = UiNodeFactory.companion;
                Function0 dotBoxConstructor = dotNodeFactory.constructor();
                if ($composer2.getApplier() == null) {
                    CompositionKeys.invalidApplier();
                }
                $composer2.startReusableNode();
                if ($composer2.isInserting()) {
                    $composer2.createNode(dotBoxConstructor);
                } else {
                    $composer2.useNode();
                }
                Composer2 dotBoxUpdater = StateUtils.updater($composer2);
                StateUtils.set(dotBoxUpdater, dotBoxPolicy, dotNodeFactory.setPolicy());
                StateUtils.set(dotBoxUpdater, dotBoxLocals, dotNodeFactory.setLocals());
                StateUtils.set(dotBoxUpdater, dotBoxKeyHash, dotNodeFactory.setKeyHash());
                StateUtils.init(dotBoxUpdater, dotNodeFactory.initNode());
                StateUtils.set(dotBoxUpdater, dotBoxMaterialized, dotNodeFactory.setModifier());
                BoxScopeImpl dotBoxScope = BoxScopeImpl.instance;
                // A 16dp round dot is centered in its 24dp box.
                BoxLayouts.box(BackgroundModifiers.background(SizeModifiers.size(Modifier3.instance, DpUnit.of(16.0F)),
                        dotColor, new RoundShape()), $composer2, 0);
                $composer2.endNode();
            }
            $composer2.endReplaceGroup();
            $composer2.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        RestartScope restartScope = $composer2.endRestartGroup();
        if (restartScope != null) {
            Modifier3 scopeModifier = modifier2;
            restartScope.updateScope((given0, given1) -> PinIndicatorWrapper(value, length, isError, isLocked,
                    scopeModifier, changed, defaults, given0, given1));
        }
    }

    public static final void PinText(String value, int length, boolean isError, Modifier3 modifier,
            Composer2 composer, int changed, int defaults) {
        int $changed = changed;
        Composer2 $composer2 = composer.startRestartGroup(966089957);
        if ((changed & 6) == 0) {
            $changed = ($composer2.changed(value) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            $changed |= $composer2.changedInt(length) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            $changed |= $composer2.changedBoolean(isError) ? 256 : 128;
        }
        int modifierDefault = defaults & 8;
        Modifier3 modifier2;
        if (modifierDefault != 0) {
            $changed |= 0xc00;
            modifier2 = modifier;
        } else if ((changed & 0xc00) == 0) {
            modifier2 = modifier;
            $changed |= $composer2.changed(modifier) ? 2048 : 1024;
        } else {
            modifier2 = modifier;
        }
        // There are four slots (value, length, isError, modifier). The body is skipped only when
        // they mask to 0x492 = 1170.
        if ($composer2.shouldExecute(($changed & 0x493) != 1170, $changed & 1)) {
            if (modifierDefault != 0) {
                modifier2 = Modifier3.instance;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(966089957, $changed, -1,
                        "uz.click.evo.designsystem.components.pincode.PinText (PinCode.kt:149)");
            }
            LayoutPolicy rowPolicy = RowLayouts.measurePolicy(Arrangements.instance.spacedBy(DpUnit.of(8.0F)),
                    Alignment2.instance.dotRowAlignment(), $composer2, 6);
            int rowKeyHash = Long.hashCode(CompositionKeys.keyHash($composer2, 0));
            LocalValuesMap rowLocals = $composer2.getCurrentLocals();
            Modifier3 rowMaterialized = ModifierMaterializer.materialize($composer2, modifier2);
            UiNodeFactory.Companion nodeFactory = UiNodeFactory.companion;
            Function0 rowConstructor = nodeFactory.constructor();
            if ($composer2.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.isInserting()) {
                $composer2.createNode(rowConstructor);
            } else {
                $composer2.useNode();
            }
            Composer2 rowUpdater = StateUtils.updater($composer2);
            StateUtils.set(rowUpdater, rowPolicy, nodeFactory.setPolicy());
            StateUtils.set(rowUpdater, rowLocals, nodeFactory.setLocals());
            StateUtils.set(rowUpdater, rowKeyHash, nodeFactory.setKeyHash());
            StateUtils.init(rowUpdater, nodeFactory.initNode());
            StateUtils.set(rowUpdater, rowMaterialized, nodeFactory.setModifier());
            RowScopeImpl rowScope = RowScopeImpl.instance;
            $composer2.startReplaceGroup(-776626226);
            // Positions come from length, not value.length(). Extra characters beyond length are
            // not shown.
            for (int index = 0; index < length; index++) {
                long digitColor;
                if (isError) {
                    $composer2.startReplaceGroup(-1072507266);
                    digitColor = ThemeAliasKt.getAppColor($composer2, 0).text().error();
                } else {
                    $composer2.startReplaceGroup(-1072506465);
                    digitColor = ThemeAliasKt.getAppColor($composer2, 0).text().primary();
                }
                // This closes whichever color group was opened above.
                $composer2.endReplaceGroup();
                // positions without a digit show an em dash
                String digit = String.valueOf(index >= 0 && index < value.length() ? value.charAt(index) : '\u2014');
                // Digit boxes are 24dp wide, matching the dot boxes with the same 8dp spacing. For
                // example, 5 positions take 5×24 + 4×8 = 152dp in either mode.
                Modifier3 digitBoxModifier = SizeModifiers.width(modifier2, DpUnit.of(24.0F));
                LayoutPolicy digitBoxPolicy = BoxLayouts.measurePolicy(Alignment2.instance.boxAlignment(), false);
                int digitBoxKeyHash = Long.hashCode(CompositionKeys.keyHash($composer2, 0));
                LocalValuesMap digitBoxLocals = $composer2.getCurrentLocals();
                Modifier3 digitBoxMaterialized = ModifierMaterializer.materialize($composer2, digitBoxModifier);
                UiNodeFactory.Companion digitNodeFactory = UiNodeFactory.companion;
                Function0 digitBoxConstructor = digitNodeFactory.constructor();
                if ($composer2.getApplier() == null) {
                    CompositionKeys.invalidApplier();
                }
                $composer2.startReusableNode();
                if ($composer2.isInserting()) {
                    $composer2.createNode(digitBoxConstructor);
                } else {
                    $composer2.useNode();
                }
                Composer2 digitBoxUpdater = StateUtils.updater($composer2);
                StateUtils.set(digitBoxUpdater, digitBoxPolicy, digitNodeFactory.setPolicy());
                StateUtils.set(digitBoxUpdater, digitBoxLocals, digitNodeFactory.setLocals());
                StateUtils.set(digitBoxUpdater, digitBoxKeyHash, digitNodeFactory.setKeyHash());
                StateUtils.init(digitBoxUpdater, digitNodeFactory.initNode());
                StateUtils.set(digitBoxUpdater, digitBoxMaterialized, digitNodeFactory.setModifier());
                BoxScopeImpl digitBoxScope = BoxScopeImpl.instance;
                TypeStyle digitStyle = ThemeAliasKt.getAppTypography($composer2, 0).digitStyle();
                BasicTextResources.text(digit, null, digitColor, 0L, null, null, null, 0L, null, null,
                        FontSizes.sp(24), 0, false, 0, 0, null, digitStyle, $composer2, 0, 6, 64506);
                $composer2.endNode();
            }
            $composer2.endReplaceGroup();
            $composer2.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        RestartScope restartScope = $composer2.endRestartGroup();
        if (restartScope != null) {
            Modifier3 scopeModifier = modifier2;
            restartScope.updateScope((given0, given1) -> PinTextWrapper(value, length, isError, scopeModifier,
                    changed, defaults, given0, given1));
        }
    }
}
