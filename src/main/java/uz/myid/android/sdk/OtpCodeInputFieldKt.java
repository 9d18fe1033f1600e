/*
 * Draws a fixed-length code entry in Jetpack Compose. OtpCodeInputField resolves its defaulted
 * parameters and keeps a focus flag, a focus requester and an interaction source in remembered
 * slots. It lays an invisible BasicTextField under the row of cells drawn by OtpDigitBoxesRow.
 * Typed text passes through the filtering lambda to onValueChange, and the field shows only the
 * str the caller passes back, so the caller must store the new value and recompose with it. Focus
 * events write the remembered flag, which decides which cell gets the heavy border; both
 * composables register restart lambdas that rerun them with bit 0 of changed set.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * OtpCodeInputField: cell-based OTP input. A hidden text field holds the value and
 * a row of boxes shows one character per cell.
 *
 * Features:
 * • Tapping any cell requests focus and shows the popup again (row is clickable)
 * • Input type determines sanitization:
 *   – numeric      → digits only
 *   – alphanumeric → letters + digits
 */
public abstract class OtpCodeInputFieldKt {

    /**
     * Restart entry for OtpCodeInputField: reruns it with the values resolved on the previous
     * pass, setting bit 0 of changed before ChangedFlags.update so the body isn't skipped.
     */
    public static Unit OtpCodeInputFieldWithDefaults$lambda$8(String str, int length, Function1 onValueChange, Modifier3 modifier3, boolean alphanumeric, float boxSize, float spacing, float cornerRadius, long frameLineColor, long frameTrailingLineColor, long frameContainerColor, long frameIndicatorColor, TextStyle2 textStyle2, int changed, int changed1, int defaultMask, Composer2 composer, int force) {
        OtpCodeInputField(str, length, onValueChange, modifier3, alphanumeric, boxSize, spacing, cornerRadius, frameLineColor, frameTrailingLineColor, frameContainerColor, frameIndicatorColor, textStyle2, composer, ChangedFlags.update(changed | 1), ChangedFlags.update(changed1), defaultMask);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for OtpDigitBoxesRow, built the same way: the captured arguments plus bit 0
     * set in changed.
     */
    public static Unit OtpDigitBoxesRowWithDefaults$lambda$13(String str, int length, int activeIndex, float boxSize, float spacing, float cornerRadius, long frameLineColor, long frameTrailingLineColor, long frameContainerColor, long frameIndicatorColor, TextStyle2 textStyle2, Function0 onClick, int changed, int changed1, Composer2 composer, int force) {
        OtpDigitBoxesRow(str, length, activeIndex, boxSize, spacing, cornerRadius, frameLineColor, frameTrailingLineColor, frameContainerColor, frameIndicatorColor, textStyle2, onClick, composer, ChangedFlags.update(changed | 1), ChangedFlags.update(changed1));
        return Unit.INSTANCE;
    }

    /**
     * changed and changed1 hold three bits per parameter, starting at bit 1; bit 0 forces
     * execution. defaultMask has one bit per parameter position (8 for the modifier up to 0x1000
     * for textStyle2), marking arguments the caller left to their defaults.
     */
    public static final void OtpCodeInputField(String str, int length, Function1 onValueChange, Modifier3 modifier3, boolean alphanumeric, float boxSize, float spacing, float cornerRadius, long frameLineColor, long frameTrailingLineColor, long frameContainerColor, long frameIndicatorColor, TextStyle2 textStyle2, Composer2 composer2, int changed, int changed1, int defaultMask) {
        int dirty = changed;
        int dirty1 = changed1;
        Composer2 composer = composer2.startRestartGroup(1768042597);
        // A zero slot means the caller doesn't know whether str changed, so the composer compares
        // it: 4 marks it different, 2 unchanged. The next slot, for length, uses 32 or 16.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(str) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInt(length) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onValueChange) ? 256 : 128;
        }
        // A defaulted modifier gets slot value 0xc00, the static state, so it's never compared;
        // the real default is applied later inside the defaults group.
        int modifierDefault = defaultMask & 8;
        Modifier3 modifier;
        if (modifierDefault != 0) {
            dirty |= 0xc00;
            modifier = modifier3;
        } else if ((changed & 0xc00) == 0) {
            modifier = modifier3;
            dirty |= composer.changed(modifier3) ? 2048 : 1024;
        } else {
            modifier = modifier3;
        }
        int alphanumericDefault = defaultMask & 0x10;
        if (alphanumericDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composer.changedBoolean(alphanumeric) ? 16384 : 8192;
        }
        int boxSizeDefault = defaultMask & 0x20;
        if (boxSizeDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x30000) == 0) {
            dirty |= composer.changedFloat(boxSize) ? 131072 : 65536;
        }
        int spacingDefault = defaultMask & 0x40;
        if (spacingDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirty |= composer.changedFloat(spacing) ? 1048576 : 524288;
        }
        int cornerRadiusDefault = defaultMask & 0x80;
        if (cornerRadiusDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= composer.changedFloat(cornerRadius) ? 8388608 : 4194304;
        }
        // Colour and style defaults come from the theme. A defaulted one is first marked unchanged
        // here, and its slot is cleared once the default has been read.
        if ((changed & 0x6000000) == 0) {
            dirty |= (defaultMask & 0x100) == 0 && composer.changedLong(frameLineColor) ? 67108864 : 33554432;
        }
        if ((0x30000000 & changed) == 0) {
            dirty |= (defaultMask & 0x200) == 0 && composer.changedLong(frameTrailingLineColor) ? 536870912 : 268435456;
        }
        if ((changed1 & 6) == 0) {
            dirty1 = ((defaultMask & 0x400) == 0 && composer.changedLong(frameContainerColor) ? 4 : 2) | changed1;
        }
        if ((changed1 & 0x30) == 0) {
            dirty1 |= (defaultMask & 0x800) == 0 && composer.changedLong(frameIndicatorColor) ? 32 : 16;
        }
        if ((changed1 & 0x180) == 0) {
            dirty1 |= (defaultMask & 0x1000) == 0 && composer.changed(textStyle2) ? 256 : 128;
        }
        TextStyle2 style;
        // The mask keeps the "unchanged" bit of every slot plus the force bit. The body runs
        // unless every slot reports unchanged and force is clear, and the same holds for the three
        // slots of dirty1 (0x93 against 146).
        if (composer.shouldExecute((dirty & 0x12492493) != 306783378 || (dirty1 & 0x93) != 146, dirty & 1)) {
            composer.startDefaults();
            // On a forced restart with valid defaults, the values captured from the earlier pass
            // are reused rather than recomputed. The slots of theme-derived defaults are still
            // cleared, because no comparison stands behind those values.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if ((defaultMask & 0x100) != 0) {
                    dirty &= 0xf1ffffff;
                }
                if ((defaultMask & 0x200) != 0) {
                    dirty &= 0x8fffffff;
                }
                if ((defaultMask & 0x400) != 0) {
                    dirty1 &= ~0xe;
                }
                if ((defaultMask & 0x800) != 0) {
                    dirty1 &= ~0x70;
                }
                style = textStyle2;
                dirty1 = (defaultMask & 0x1000) != 0 ? dirty1 & ~0x380 : dirty1;
            } else {
                // First composition, or defaults invalidated: resolve each defaulted argument. The
                // sizes become 48, 8 and 10 dp; the colours and text style are read from the
                // current theme.
                if (modifierDefault != 0) {
                    modifier = Modifier3.Companion;
                }
                if (alphanumericDefault != 0) {
                    alphanumeric = false;
                }
                if (boxSizeDefault != 0) {
                    boxSize = Dimens.dp(48.0F);
                }
                if (spacingDefault != 0) {
                    spacing = Dimens.dp(8.0F);
                }
                if (cornerRadiusDefault != 0) {
                    cornerRadius = Dimens.dp(10.0F);
                }
                if ((defaultMask & 0x100) != 0) {
                    frameLineColor = ThemeColors.INSTANCE.lineColor(composer, 6);
                    dirty &= 0xf1ffffff;
                }
                if ((defaultMask & 0x200) != 0) {
                    frameTrailingLineColor = ThemeColors.INSTANCE.lineColor(composer, 6);
                    dirty &= 0x8fffffff;
                }
                if ((defaultMask & 0x400) != 0) {
                    frameContainerColor = ThemeColors.INSTANCE.containerColor(composer, 6);
                    dirty1 &= ~0xe;
                }
                if ((defaultMask & 0x800) != 0) {
                    frameIndicatorColor = ThemeAliasKt.colors(composer, 0).textColors().primary();
                    dirty1 &= ~0x70;
                }
                if ((defaultMask & 0x1000) != 0) {
                    style = ThemeAliasKt.typography(composer, 0).textStyle();
                    dirty1 &= ~0x380;
                } else {
                    style = textStyle2;
                }
            }
            composer.endDefaults();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1768042597, dirty, dirty1, "uz.click.evo.designsystem.components.otp.OtpCodeInputField (OtpCodeInputField.kt:57)");
            }
            // The remembered slots are read in a fixed order on every pass, so adding or moving a
            // remember call shifts which stored value each read gets. The focus flag starts false
            // and is written only by the focus callback.
            Object focusedValue = composer.rememberedValue();
            Composer2.Companion companion = Composer2.Companion;
            if (focusedValue == companion.getEmpty()) {
                focusedValue = ComposeStateHelper.mutableStateOfDefault(Boolean.FALSE, null, 2, null);
                composer.updateRememberedValue(focusedValue);
            }
            MutableState2 focused = (MutableState2) focusedValue;
            Object requesterValue = composer.rememberedValue();
            if (requesterValue == companion.getEmpty()) {
                requesterValue = new FocusRequester2();
                composer.updateRememberedValue(requesterValue);
            }
            FocusRequester2 focusRequester = (FocusRequester2) requesterValue;
            Object sourceValue = composer.rememberedValue();
            if (sourceValue == companion.getEmpty()) {
                sourceValue = InteractionSourceFactory.create();
                composer.updateRememberedValue(sourceValue);
            }
            InteractionSource2 interactionSource = (InteractionSource2) sourceValue;
            // The popup view may be null; the click handler checks for that before showing it.
            PopupView popupView = (PopupView) composer.consume(CompositionLocals2.localPopupView());
            boolean isFocused = readFlagValue$lambda$10(focused);
            int valueFlags = dirty & 0xe;
            // Recomputed when str differs (slot value 4) or the focus flag flips. The
            // non-short-circuit | keeps changedBoolean called on every pass, which keeps the
            // composer's slot reads aligned. Example: while unfocused the index is -1, no cell
            // index from 0 to length - 1 matches it, and every cell keeps the 1 dp trailing
            // border.
            boolean activeInvalid = valueFlags == 4 | composer.changedBoolean(isFocused);
            Object activeValue = composer.rememberedValue();
            if (activeInvalid || activeValue == companion.getEmpty()) {
                // The cursor cell is only highlighted while the hidden field has focus.
                activeValue = !readFlagValue$lambda$10(focused) ? -1 : kotlin.ranges.e.l(str.length(), length - 1);
                composer.updateRememberedValue(activeValue);
            }
            int activeIndex = ((Number) activeValue).intValue();
            // The outer Box fills the modifier's width at a fixed 48 dp height, whatever boxSize
            // is.
            Modifier3 boxModifier = SizeModifiers.height(SizeModifiers.fillMaxWidthDefault(modifier, 0.0F, 1, null), Dimens.dp(48.0F));
            MeasurePolicy2 boxPolicy = BoxMeasure.policy(Alignment2.Companion.center(), false);
            int keyHash = Long.hashCode(ComposeNodes.currentCompositeKeyHash(composer, 0));
            CompositionLocalMap2 localMap = composer.getCurrentCompositionLocalMap();
            Modifier3 materialized = ComposedModifiers.materialize(composer, boxModifier);
            ComposeUiNode2.companion nodeCompanion = ComposeUiNode2.Companion;
            Function0 constructor = nodeCompanion.getConstructor();
            // Emits the Box layout node: it is created when first inserted and reused on later
            // passes, and then its measure policy, locals, key hash and modifier are written.
            if (composer.getApplier() == null) {
                ComposeNodes.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer2 updater = StateUtils.updater(composer);
            StateUtils.set(updater, boxPolicy, nodeCompanion.getSetMeasurePolicy());
            StateUtils.set(updater, localMap, nodeCompanion.getSetCompositionLocalMap());
            StateUtils.set(updater, keyHash, nodeCompanion.getSetCompositeKeyHash());
            StateUtils.reconcile(updater, nodeCompanion.getReconcile());
            StateUtils.set(updater, materialized, nodeCompanion.getSetModifier());
            BoxScope2 boxScope = BoxScope2.INSTANCE;
            // The focus callback captures only the remembered flag, so it is created once and
            // kept.
            Modifier3 focusModifier = ModifierExt.withCustomModifier(Modifier3.Companion, focusRequester);
            Object focusCallback = composer.rememberedValue();
            if (focusCallback == companion.getEmpty()) {
                focusCallback = (Function1) state -> OtpCodeInputField$lambda$3$lambda$1$lambda$0(focused, (FocusState2) state);
                composer.updateRememberedValue(focusCallback);
            }
            // The text field itself is shrunk to 1dp and made invisible; the boxes below render the value.
            Modifier3 fieldModifier = ScaleModifiers.scale(SizeModifiers.size(ModifierExtensions2.withCallback(focusModifier, (Function1) focusCallback), Dimens.dp(1.0F)), 0.0F);
            Object keyboardDefaults = KeyboardOptions2.DEFAULT;
            KeyboardType2.Companion keyboardTypes = KeyboardType2.Companion;
            // Alphanumeric mode asks for a text keyboard, otherwise a number keyboard. The filter
            // below still strips anything the keyboard lets through.
            int keyboardType = alphanumeric ? keyboardTypes.text() : keyboardTypes.number();
            KeyboardOptions2 keyboardOptions = new KeyboardOptions2(0, null, keyboardType, 0, null, null, null, 123, null);
            // A transparent cursor brush hides the caret of the invisible field.
            long cursorColor = Color2.Companion.transparent();
            SolidColor2 cursorBrush = new SolidColor2(cursorColor, null);
            // The filter lambda captures alphanumeric, length and onValueChange. It is rebuilt
            // when any of their slots reports different (16384, 32 or 256), so it never holds
            // stale values.
            int callbackInputsChanged = ((dirty & 0xe000) == 16384 ? 1 : 0) | ((dirty & 0x70) == 32 ? 1 : 0) | ((dirty & 0x380) == 256 ? 1 : 0);
            Object valueCallback = composer.rememberedValue();
            if (callbackInputsChanged != 0 || valueCallback == companion.getEmpty()) {
                boolean filterAlphanumeric = alphanumeric;
                valueCallback = (Function1) newValue -> OtpCodeInputField$lambda$3$lambda$2(filterAlphanumeric, length, onValueChange, (String) newValue);
                composer.updateRememberedValue(valueCallback);
            }
            Function1 onFilteredChange = (Function1) valueCallback;
            FocusRequester2 requester = focusRequester;
            PopupView popup = popupView;
            // The field displays str exactly as given; typed characters appear only after the
            // caller feeds the filtered value back as str.
            TextFields.basicTextField(str, onFilteredChange, fieldModifier, false, false, null, keyboardOptions, null, true, 0, 0, null, null, interactionSource, cursorBrush, null, composer, valueFlags | 0x6000000, 27648, 40632);
            boolean popupChanged = composer.changed(popup);
            Object clickCallback = composer.rememberedValue();
            // Rebuilt when the popup view changes, since the lambda captures it.
            if (popupChanged || clickCallback == companion.getEmpty()) {
                clickCallback = (Function0) () -> OtpCodeInputField$lambda$6$lambda$5(requester, popup);
                composer.updateRememberedValue(clickCallback);
            }
            Function0 onBoxClick = (Function0) clickCallback;
            // Maps slots from this function's layout onto OtpDigitBoxesRow's. dirty >> 6 moves
            // boxSize, spacing, cornerRadius and both line colours down two parameter positions.
            // dirty1 << 24 lifts the container and indicator colours into positions 8 and 9, and
            // dirty1 >> 6 puts textStyle2 into the first slot of the second word. The activeIndex
            // and onClick slots stay zero, so the row compares those itself.
            int shifted = dirty >> 6;
            int shifted1 = dirty1 << 24;
            OtpDigitBoxesRow(str, length, activeIndex, boxSize, spacing, cornerRadius, frameLineColor, frameTrailingLineColor, frameContainerColor, frameIndicatorColor, style, onBoxClick, composer,
                    dirty & 0x7e | shifted & 0x1c00 | shifted & 0xe000 | 0x70000 & shifted | 0x380000 & shifted | shifted & 0x1c00000
                    | 0xe000000 & shifted1 | shifted1 & 0x70000000, dirty1 >> 6 & 0xe);
            composer.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // Nothing changed: the whole group is skipped and the previous output stays.
            composer.skipToGroupEnd();
            style = textStyle2;
        }
        // When a restart scope comes back, the lambda lets Compose rerun just this function with
        // the arguments as resolved above. It passes the original changed and defaultMask, so the
        // restart branch reuses those values.
        UpdateScope2 scope = composer.endRestartGroup();
        if (scope != null) {
            Modifier3 modifierArg = modifier;
            boolean alphanumericArg = alphanumeric;
            float boxSizeArg = boxSize;
            float spacingArg = spacing;
            float cornerRadiusArg = cornerRadius;
            long lineColorArg = frameLineColor;
            long trailingLineColorArg = frameTrailingLineColor;
            long containerColorArg = frameContainerColor;
            long indicatorColorArg = frameIndicatorColor;
            TextStyle2 styleArg = style;
            scope.updateScope((given0, given1) -> OtpCodeInputFieldWithDefaults$lambda$8(str, length, onValueChange, modifierArg, alphanumericArg, boxSizeArg, spacingArg, cornerRadiusArg, lineColorArg, trailingLineColorArg, containerColorArg, indicatorColorArg, styleArg, changed, changed1, defaultMask,
                    (Composer2) given0, ((Number) given1).intValue()));
        }
    }

    /**
     * Reads the remembered focus flag; unboxing assumes a Boolean was stored.
     */
    public static final boolean readFlagValue$lambda$10(MutableState2 mutableState) {
        return (Boolean) mutableState.getValue();
    }

    public static final void writeFlagValue$lambda$11(MutableState2 mutableState, boolean z) {
        mutableState.setValue(z);
    }

    /**
     * Copies the field's focus state into the flag on each focus event, which in turn triggers
     * recomputing the active cell.
     */
    public static final Unit OtpCodeInputField$lambda$3$lambda$1$lambda$0(MutableState2 mutableState, FocusState2 it) {
        writeFlagValue$lambda$11(mutableState, it.isFocused());
        return Unit.INSTANCE;
    }

    // Keeps letters and digits (alphanumeric) or digits only, then cuts the value to the cell count.
    public static final Unit OtpCodeInputField$lambda$3$lambda$2(boolean z, int length, Function1 function1, String newValue) {
        // Example: digits mode turns "12-3a4" into "1234" before L1 applies the length;
        // alphanumeric mode drops only the hyphen. Character.isLetterOrDigit accepts letters from
        // any script, not just Latin ones.
        try {
            int index = 0;
            String filtered;
            if (z) {
                StringBuilder builder = new StringBuilder();
                int size = newValue.length();
                for (; index < size; index++) {
                    char charAt = newValue.charAt(index);
                    if (Character.isLetterOrDigit(charAt)) {
                        builder.append(charAt);
                    }
                }
                filtered = kotlin.text.k.L1(builder.toString(), length);
            } else {
                StringBuilder builder = new StringBuilder();
                int size = newValue.length();
                for (; index < size; index++) {
                    char charAt = newValue.charAt(index);
                    if (Character.isDigit(charAt)) {
                        builder.append(charAt);
                    }
                }
                filtered = kotlin.text.k.L1(builder.toString(), length);
            }
            function1.invoke(filtered);
            return Unit.INSTANCE;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * A tap first asks the hidden field for focus, then shows the popup if there is one.
     */
    public static final Unit OtpCodeInputField$lambda$6$lambda$5(FocusRequester2 focusRequester, PopupView popupView) {
        FocusRequester2.requestFocusDefault(focusRequester, 0, 1, null);
        if (popupView != null) {
            popupView.show();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws length cells spaced by spacing and centred vertically. Each cell fills with
     * frameContainerColor and shows its character of str in frameIndicatorColor. The cell whose
     * index equals activeIndex gets a 2 dp frameLineColor border; the others get 1 dp in
     * frameTrailingLineColor. Tapping any cell calls onClick.
     */
    public static final void OtpDigitBoxesRow(String str, int length, int activeIndex, float boxSize, float spacing, float cornerRadius, long frameLineColor, long frameTrailingLineColor, long frameContainerColor, long frameIndicatorColor, TextStyle2 textStyle2, Function0 onClick, Composer2 composer2, int changed, int changed1) {
        int dirty = changed;
        Composer2 composer = composer2.startRestartGroup(-544809101);
        // Same three-bit slots as the caller, each compared only when uncertain. For example,
        // activeIndex gives 256 when it differs and 128 when unchanged.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(str) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInt(length) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInt(activeIndex) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedFloat(boxSize) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedFloat(spacing) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedFloat(cornerRadius) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changedLong(frameLineColor) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.changedLong(frameTrailingLineColor) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.changedLong(frameContainerColor) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composer.changedLong(frameIndicatorColor) ? 536870912 : 268435456;
        }
        int styleDirty;
        if ((changed1 & 6) == 0) {
            styleDirty = changed1 | (composer.changed(textStyle2) ? 4 : 2);
        } else {
            styleDirty = changed1;
        }
        int dirty1 = (changed1 & 0x30) == 0 ? styleDirty | (composer.changedInstance(onClick) ? 32 : 16) : styleDirty;
        // Skips only when every slot reports unchanged and force is clear; the second word checks
        // textStyle2 and onClick (0x13 against 18).
        if (composer.shouldExecute((0x12492493 & dirty) != 306783378 || (dirty1 & 0x13) != 18, dirty & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-544809101, dirty, dirty1, "uz.click.evo.designsystem.components.otp.OtpDigitBoxesRow (OtpCodeInputField.kt:130)");
            }
            Arrangement2.HorizontalOrVertical arrangement = Arrangement2.INSTANCE.spacedBy(spacing);
            Alignment2.Vertical verticalAlignment = Alignment2.Companion.centerVertically();
            Modifier3.ModifierCompanion modifierCompanion = Modifier3.Companion;
            MeasurePolicy2 rowPolicy = BoxLayout.rowMeasurePolicy(arrangement, verticalAlignment, composer, 48);
            int keyHash = Long.hashCode(ComposeNodes.currentCompositeKeyHash(composer, 0));
            CompositionLocalMap2 localMap = composer.getCurrentCompositionLocalMap();
            Modifier3 materialized = ComposedModifiers.materialize(composer, modifierCompanion);
            ComposeUiNode2.companion nodeCompanion = ComposeUiNode2.Companion;
            Function0 constructor = nodeCompanion.getConstructor();
            if (composer.getApplier() == null) {
                ComposeNodes.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer2 updater = StateUtils.updater(composer);
            StateUtils.set(updater, rowPolicy, nodeCompanion.getSetMeasurePolicy());
            StateUtils.set(updater, localMap, nodeCompanion.getSetCompositionLocalMap());
            StateUtils.set(updater, keyHash, nodeCompanion.getSetCompositeKeyHash());
            StateUtils.reconcile(updater, nodeCompanion.getReconcile());
            StateUtils.set(updater, materialized, nodeCompanion.getSetModifier());
            RowScope2 rowScope = RowScope2.INSTANCE;
            // The replace group wraps the loop so the number of cells may differ between passes; a
            // length of 0 or less draws no cell.
            composer.startReplaceGroup(2068032987);
            for (int index = 0; index < length; index++) {
                // A null result is drawn as an empty cell.
                Character character = kotlin.text.k.G1(str, index);
                String digit;
                if (character != null) {
                    digit = String.valueOf(character.charValue());
                } else {
                    digit = null;
                }
                if (digit == null) {
                    digit = "";
                }
                int active;
                if (index == activeIndex) {
                    active = 1;
                } else {
                    active = 0;
                }
                // Size, then clip to the rounded shape, then background, so the fill stays inside
                // the rounded corners.
                Modifier3 cellModifier = Backgrounds.backgroundDefault(Clips.clip(SizeModifiers.size(Modifier3.Companion, boxSize), PaddingDefaults.roundedShape(cornerRadius)), frameContainerColor, null, 2, null);
                // Each cell has its own remembered click lambda, rebuilt only when onClick's slot
                // reports different (32).
                int clickChanged = (dirty1 & 0x70) == 32 ? 1 : 0;
                Object clickCallback = composer.rememberedValue();
                if (clickChanged != 0 || clickCallback == Composer2.Companion.getEmpty()) {
                    clickCallback = (Function0) () -> OtpDigitBoxesRow$lambda$12$lambda$11$lambda$10$lambda$9(onClick);
                    composer.updateRememberedValue(clickCallback);
                }
                // Example: activeIndex 2 with length 4 gives thin trailing-colour borders on cells
                // 0, 1 and 3 and a thick line-colour border on cell 2.
                Modifier3 boxModifier = BorderDrawing.borderWithColor(ClickableModifiers.clickableWithOutRipple(cellModifier, false, (Function0) clickCallback, 1, null), Dimens.dp(active != 0 ? 2.0F : 1.0F),
                        active != 0 ? frameLineColor : frameTrailingLineColor, PaddingDefaults.roundedShape(cornerRadius));
                MeasurePolicy2 boxPolicy = BoxMeasure.policy(Alignment2.Companion.center(), false);
                int boxKeyHash = Long.hashCode(ComposeNodes.currentCompositeKeyHash(composer, 0));
                CompositionLocalMap2 boxLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier3 boxMaterialized = ComposedModifiers.materialize(composer, boxModifier);
                ComposeUiNode2.companion boxNodeCompanion = ComposeUiNode2.Companion;
                Function0 boxConstructor = boxNodeCompanion.getConstructor();
                if (composer.getApplier() == null) {
                    ComposeNodes.invalidApplier();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(boxConstructor);
                } else {
                    composer.useNode();
                }
                Composer2 boxUpdater = StateUtils.updater(composer);
                StateUtils.set(boxUpdater, boxPolicy, boxNodeCompanion.getSetMeasurePolicy());
                StateUtils.set(boxUpdater, boxLocalMap, boxNodeCompanion.getSetCompositionLocalMap());
                StateUtils.set(boxUpdater, boxKeyHash, boxNodeCompanion.getSetCompositeKeyHash());
                StateUtils.reconcile(boxUpdater, boxNodeCompanion.getReconcile());
                StateUtils.set(boxUpdater, boxMaterialized, boxNodeCompanion.getSetModifier());
                BoxScope2 boxScope = BoxScope2.INSTANCE;
                // dirty >> 21 moves the indicator colour's slot into the text colour position, and
                // dirty1 << 18 moves textStyle2's slot into the style position.
                Text.text(digit, null, frameIndicatorColor, 0L, null, null, null, 0L, null, TextAlign2.box(TextAlign2.Companion.center()), 0L, 0, false, 0, 0, null, textStyle2,
                        composer, dirty >> 21 & 0x380, dirty1 << 18 & 0x380000, 65018);
                composer.endNode();
            }
            composer.endReplaceGroup();
            composer.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        UpdateScope2 scope = composer.endRestartGroup();
        if (scope != null) {
            // Captures every argument as passed, so a restart redraws the same cells.
            scope.updateScope((given0, given1) -> OtpDigitBoxesRowWithDefaults$lambda$13(str, length, activeIndex, boxSize, spacing, cornerRadius, frameLineColor, frameTrailingLineColor, frameContainerColor, frameIndicatorColor, textStyle2, onClick, changed, changed1,
                    (Composer2) given0, ((Number) given1).intValue()));
        }
    }

    /**
     * Calls onClick; the wrapper is what the remembered click slot stores.
     */
    public static final Unit OtpDigitBoxesRow$lambda$12$lambda$11$lambda$10$lambda$9(Function0 function0) {
        function0.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Rethrows the caught Throwable as is. The unchecked generic cast lets checked exceptions pass
     * without wrapping or a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
