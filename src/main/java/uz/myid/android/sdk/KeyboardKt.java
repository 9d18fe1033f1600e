package uz.myid.android.sdk;

import androidx.compose.foundation.layout.Arrangement;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Composable pin-pad functions built on the composer's change-flag protocol. Bit 0 of "changed"
 * and "dirty" forces a run, and each parameter then takes three bits in order, so parameter order
 * and bit positions must stay in step.
 */
public abstract class KeyboardKt {

    /**
     * The extra key is laid out even when no extra action was given, so the call is guarded
     * against null.
     */
    public static final Unit invokeIfNotNull(Function0 function) {
        if (function != null) {
            function.invoke();
        }
        return Unit.INSTANCE;
    }

    /**
     * Digits reach the callback as one-character strings, "1" here, not as numbers.
     */
    public static final Unit pressDigit1(Function1 onDigitClick) {
        onDigitClick.invoke("1");
        return Unit.INSTANCE;
    }

    public static final Unit pressDigit2(Function1 onDigitClick) {
        onDigitClick.invoke("2");
        return Unit.INSTANCE;
    }

    public static final Unit pressDigit3(Function1 onDigitClick) {
        onDigitClick.invoke("3");
        return Unit.INSTANCE;
    }

    public static final Unit pressDigit4(Function1 onDigitClick) {
        onDigitClick.invoke("4");
        return Unit.INSTANCE;
    }

    public static final Unit pressDigit5(Function1 onDigitClick) {
        onDigitClick.invoke("5");
        return Unit.INSTANCE;
    }

    public static final Unit pressDigit6(Function1 onDigitClick) {
        onDigitClick.invoke("6");
        return Unit.INSTANCE;
    }

    public static final Unit pressDigit7(Function1 onDigitClick) {
        onDigitClick.invoke("7");
        return Unit.INSTANCE;
    }

    public static final Unit pressDigit8(Function1 onDigitClick) {
        onDigitClick.invoke("8");
        return Unit.INSTANCE;
    }

    public static final Unit pressDigit9(Function1 onDigitClick) {
        onDigitClick.invoke("9");
        return Unit.INSTANCE;
    }

    /**
     * One 96 x 64 dp key clipped to the theme's medium shape, with a ripple in the primary text
     * color at 10% alpha. In defaults, bit 4 means the modifier was omitted and bit 8 means
     * enabled was omitted, which then becomes true.
     */
    public static final void KeyboardItem(Function2 content, Function0 onClick, Modifier3 modifier, boolean enabled, Composer2 composer, int changed, int defaults) {
        // Change-tracking bits of the composer, one group per parameter
        int dirty = changed;
        Composer2 restartComposer = composer.startRestartGroup(-1297557129);
        // A group the caller already filled in is trusted, so only groups still zero are checked
        // here. 4 marks the value as changed and 2 as unchanged.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changedInstance(content) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changedInstance(onClick) ? 32 : 16;
        }
        int defaultModifier = defaults & 4;
        Modifier3 actualModifier;
        if (defaultModifier != 0) {
            // A defaulted parameter gets both bits of its group, 0x180 here, so it never counts as
            // changed.
            dirty |= 0x180;
            actualModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            actualModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 256 : 128;
        } else {
            actualModifier = modifier;
        }
        int defaultEnabled = defaults & 8;
        if (defaultEnabled != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= restartComposer.changedBoolean(enabled) ? 2048 : 1024;
        }
        // Skips only when bit 0 is clear and every group shows its unchanged bit. 0x493 masks bits
        // 0, 1, 4, 7 and 10, and 1170 is 0x492, the same bits without bit 0.
        if (restartComposer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            // Defaults are applied only on the executing path. The restart lambda gets the raw
            // arguments plus the same defaults mask, so defaults are applied again on replay.
            if (defaultModifier != 0) {
                actualModifier = Modifier3.Companion;
            }
            if (defaultEnabled != 0) {
                enabled = true;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1297557129, dirty, -1, "uz.click.evo.designsystem.components.pincode.KeyboardItem (Keyboard.kt:91)");
            }
            // Passing enabled to the clickable makes a disabled key ignore taps while keeping its
            // size and shape.
            Modifier3 clickableModifier = ClickableKt2.clickable(BorderKt.clip(SizeModifiers.size(actualModifier, Dp.of(96.0F), Dp.of(64.0F)), ThemeAliasKt.shapes(restartComposer, 0).medium()), null,
                    RippleFactory.ripple(false, 0.0F, Color2.copy(ThemeAliasKt.colors(restartComposer, 0).text().primary(), 0.1F, 0.0F, 0.0F, 0.0F, 14, null), 3, null), enabled,
                    null, null, onClick, 24, null);
            LayoutPolicy measurePolicy = BoxKt.boxMeasurePolicy(Alignment2.Companion.center(), false);
            int compositeKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier3 materializedModifier = ComposedModifierKt.materializeModifier(restartComposer, clickableModifier);
            NodeApplier.Companion node = NodeApplier.Companion;
            Function0 nodeFactory = node.getConstructor();
            // A layout node can be emitted only once an applier is present.
            if (restartComposer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            // On first composition a new layout node is created; on later passes the existing one
            // is reused, and the setters below update it.
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(nodeFactory);
            } else {
                restartComposer.useNode();
            }
            Composer2 updater = StateUtils.of(restartComposer);
            StateUtils.set(updater, measurePolicy, node.getSetMeasurePolicy());
            StateUtils.set(updater, localMap, node.getSetResolvedCompositionLocals());
            StateUtils.set(updater, compositeKeyHash, node.getSetCompositeKeyHash());
            StateUtils.init(updater, node.getApplyOnDeactivatedNodeAssertion());
            StateUtils.set(updater, materializedModifier, node.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // Key content reads the primary text color and headline style from these locals.
            // drawHeaderIcon uses this color for its plain tint. The content group moves from bits
            // 1-3 to the second slot: 6 << 3 & 0x70 = 0x30.
            CompositionLocalKt.provideValues(new MaterialDefaults[]{LocalContentColor.getLocalContentColor().provides(Color2.box(ThemeAliasKt.colors(restartComposer, 0).text().primary())), Text.getLocalTextStyle().provides(ThemeAliasKt.typography(restartComposer, 0).headline())}, content, restartComposer,
                    dirty << 3 & 0x70 | MaterialDefaults.stable);
            restartComposer.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // A non-null scope can be recomposed on its own. The lambda replays the same arguments
        // with the force bit set.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            Modifier3 finalModifier = actualModifier;
            boolean finalEnabled = enabled;
            scope.updateScope((scopeComposer, ignored) -> updateKeyboardItem(content, onClick, finalModifier, finalEnabled, changed, defaults, (Composer2) scopeComposer, (Integer) ignored));
        }
    }

    /**
     * Icon for the extra key. With no action, only an empty group is emitted, so the key keeps its
     * grid slot but draws nothing.
     */
    public static final Unit drawHeaderIcon(Function0 onExtraClick, boolean highlighted, Composer2 composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-2052817349, changed, -1, "uz.click.evo.designsystem.components.pincode.Keyboard.<anonymous>.<anonymous> (Keyboard.kt:58)");
            }
            if (onExtraClick != null) {
                // Each branch opens a group under its own key so the two layouts keep separate
                // slots. Both branches must open one, because the single endReplaceGroup below
                // closes whichever was opened.
                composer.startReplaceGroup(557742804);
                Painter painter = PainterResources.painterResource(ResourceIds14.ic_extra_action, composer, 0);
                long tint;
                if (highlighted) {
                    composer.startReplaceGroup(-1367474560);
                    tint = ThemeAliasKt.colors(composer, 0).icon().accent();
                } else {
                    composer.startReplaceGroup(-1367473630);
                    // The plain tint is the ambient content color, which KeyboardItem sets to the
                    // primary text color.
                    tint = ((Color2) composer.consume(LocalContentColor.getLocalContentColor())).unbox();
                }
                composer.endReplaceGroup();
                Icon.render(painter, null, null, tint, composer, Painter.stable | 0x30, 4);
            } else {
                composer.startReplaceGroup(554934855);
            }
            composer.endReplaceGroup();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry: changed | 1 sets bit 0, so the replayed call never skips.
     */
    public static Unit updateKeyboard(Function1 onDigitClick, Function0 onBackspaceClick, Function0 onExtraClick, Modifier3 modifier, boolean backspaceActive, boolean digitsEnabled, boolean extraHighlighted, int changed, int defaults, Composer2 composer, int ignored) {
        Keyboard(onDigitClick, onBackspaceClick, onExtraClick, modifier, backspaceActive, digitsEnabled, extraHighlighted, composer, ChangedFlags.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static Unit updateKeyboardItem(Function2 content, Function0 onClick, Modifier3 modifier, boolean enabled, int changed, int defaults, Composer2 composer, int ignored) {
        KeyboardItem(content, onClick, modifier, enabled, composer, ChangedFlags.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static final Unit drawBackspaceIcon(boolean active, Composer2 composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-2005485780, changed, -1, "uz.click.evo.designsystem.components.pincode.Keyboard.<anonymous>.<anonymous> (Keyboard.kt:73)");
            }
            // Test tag for locating the backspace icon in UI tests.
            Modifier3 taggedModifier = TestTagKt.testTag(Modifier3.Companion, "backspace_btn");
            Painter painter = PainterResources.painterResource(ResourceIds14.ic_backspace, composer, 0);
            long tint;
            // Only the tint follows active, primary or secondary; clicks are handled by the
            // enclosing key.
            if (active) {
                composer.startReplaceGroup(1168490517);
                tint = ThemeAliasKt.colors(composer, 0).icon().primary();
            } else {
                composer.startReplaceGroup(1168491444);
                tint = ThemeAliasKt.colors(composer, 0).icon().secondary();
            }
            composer.endReplaceGroup();
            Icon.render(painter, null, taggedModifier, tint, composer, Painter.stable | 0x1b0, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit invokeSecondaryIfNotNull(Function0 function) {
        if (function != null) {
            function.invoke();
        }
        return Unit.INSTANCE;
    }

    /**
     * No null check here, so onBackspaceClick is required, unlike the extra action.
     */
    public static final Unit runBackspaceAction(Function0 function) {
        function.invoke();
        return Unit.INSTANCE;
    }

    public static final Unit pressDigit0(Function1 onDigitClick) {
        onDigitClick.invoke("0");
        return Unit.INSTANCE;
    }

    /**
     * Defaults bits: 4 the extra action (null), 8 the modifier, 0x10 backspaceActive (false), 0x20
     * digitsEnabled (true), 0x40 extraHighlighted (false).
     */
    public static final void Keyboard(Function1 onDigitClick, Function0 onBackspaceClick, Function0 onExtraClick, Modifier3 modifier, boolean backspaceActive, boolean digitsEnabled, boolean extraHighlighted, Composer2 composer, int changed, int defaults) {
        int dirty = changed;
        Composer2 restartComposer = composer.startRestartGroup(1110308006);
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changedInstance(onDigitClick) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changedInstance(onBackspaceClick) ? 32 : 16;
        }
        int defaultExtra = defaults & 4;
        if (defaultExtra != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changedInstance(onExtraClick) ? 256 : 128;
        }
        int defaultModifier = defaults & 8;
        Modifier3 actualModifier;
        if (defaultModifier != 0) {
            dirty |= 0xc00;
            actualModifier = modifier;
        } else if ((changed & 0xc00) == 0) {
            actualModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 2048 : 1024;
        } else {
            actualModifier = modifier;
        }
        int defaultBackspaceActive = defaults & 0x10;
        if (defaultBackspaceActive != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= restartComposer.changedBoolean(backspaceActive) ? 16384 : 8192;
        }
        int defaultDigitsEnabled = defaults & 0x20;
        if (defaultDigitsEnabled != 0) {
            dirty |= 0x30000;
        } else if ((0x30000 & changed) == 0) {
            dirty |= restartComposer.changedBoolean(digitsEnabled) ? 131072 : 65536;
        }
        int defaultExtraHighlighted = defaults & 0x40;
        if (defaultExtraHighlighted != 0) {
            dirty |= 0x180000;
        } else if ((0x180000 & changed) == 0) {
            dirty |= restartComposer.changedBoolean(extraHighlighted) ? 1048576 : 524288;
        }
        Function0 extraClick;
        // Same skip test over seven groups: 599186 is 0x92492, the unchanged bits 1, 4, 7, 10, 13,
        // 16 and 19.
        if (restartComposer.shouldExecute((dirty & 0x92493) != 599186, dirty & 1)) {
            if (defaultExtra != 0) {
                extraClick = null;
            } else {
                extraClick = onExtraClick;
            }
            if (defaultModifier != 0) {
                actualModifier = Modifier3.Companion;
            }
            if (defaultBackspaceActive != 0) {
                backspaceActive = false;
            }
            if (defaultDigitsEnabled != 0) {
                digitsEnabled = true;
            }
            if (defaultExtraHighlighted != 0) {
                extraHighlighted = false;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1110308006, dirty, -1, "uz.click.evo.designsystem.components.pincode.Keyboard (Keyboard.kt:39)");
            }
            // Gaps are 8 dp both between rows and between keys in a row.
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.ArrangementVertical verticalSpacing = arrangement.spacedBy(Dp.of(8.0F));
            Arrangement.ArrangementVertical horizontalSpacing = arrangement.spacedBy(Dp.of(8.0F));
            // Copies for the lambda to capture, since the parameters may have been reassigned
            // above.
            boolean contentDigitsEnabled = digitsEnabled;
            Function0 contentExtraClick = extraClick;
            boolean contentExtraHighlighted = extraHighlighted;
            boolean contentBackspaceActive = backspaceActive;
            // Rows of three keys, four rows at most
            FlowRowLayout.flowRow(actualModifier, horizontalSpacing, verticalSpacing, null, 3, 4,
                    ComposableLambdaKt.rememberComposableLambda(195789409, true,
                    (Function3) (rowScope, rowComposer, rowChanged) -> KeyboardContent(onDigitClick, contentDigitsEnabled, contentExtraClick, onBackspaceClick, contentExtraHighlighted, contentBackspaceActive, (FlowItemScope) rowScope,
                    (Composer2) rowComposer, (Integer) rowChanged), restartComposer, 54), restartComposer, dirty >> 9 & 0xe | 0x1b61b0, 8);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
            // On skip the caller's argument is kept, so the restart call resolves defaults again
            // from the mask.
            extraClick = onExtraClick;
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            Function0 finalExtraClick = extraClick;
            Modifier3 finalModifier = actualModifier;
            boolean finalBackspaceActive = backspaceActive;
            boolean finalDigitsEnabled = digitsEnabled;
            boolean finalExtraHighlighted = extraHighlighted;
            scope.updateScope((scopeComposer, ignored) -> updateKeyboard(onDigitClick, onBackspaceClick, finalExtraClick, finalModifier, finalBackspaceActive, finalDigitsEnabled, finalExtraHighlighted, changed, defaults, (Composer2) scopeComposer, (Integer) ignored));
        }
    }

    /**
     * Lays out twelve keys. Each click lambda is remembered and rebuilt only when its callback
     * changes or the slot is empty, so KeyboardItem gets the same instance and can skip.
     * Remembered slots are read by position, so keys must not be reordered or made conditional.
     */
    public static Unit KeyboardContent(Function1 onDigitClick, boolean digitsEnabled, Function0 onExtraClick, Function0 onBackspaceClick, boolean extraHighlighted, boolean backspaceActive, FlowItemScope rowScope, Composer2 composer, int changed) {
        // Skips only when the group at bit 4 reads unchanged and bit 0 is clear.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(195789409, changed, -1, "uz.click.evo.designsystem.components.pincode.Keyboard.<anonymous> (Keyboard.kt:47)");
            }
            // Keys in order: 1-9, optional extra action, 0, backspace
            PinKeyboardComposables pinKeyboardComposables = PinKeyboardComposables.INSTANCE;
            Function2 digit1Label = pinKeyboardComposables.digit1();
            boolean digit1Changed = composer.changed(onDigitClick);
            Object digit1Click = composer.rememberedValue();
            if (digit1Changed || digit1Click == Composer2.Companion.getEmpty()) {
                digit1Click = (Function0) () -> pressDigit1(onDigitClick);
                composer.updateRememberedValue(digit1Click);
            }
            // changed 6 marks the label as static, and defaults 4 leaves the modifier at its
            // default. Keys 1-9 follow digitsEnabled.
            KeyboardItem(digit1Label, (Function0) digit1Click, null, digitsEnabled, composer, 6, 4);
            Function2 digit2Label = pinKeyboardComposables.digit2();
            boolean digit2Changed = composer.changed(onDigitClick);
            Object digit2Click = composer.rememberedValue();
            if (digit2Changed || digit2Click == Composer2.Companion.getEmpty()) {
                digit2Click = (Function0) () -> pressDigit2(onDigitClick);
                composer.updateRememberedValue(digit2Click);
            }
            KeyboardItem(digit2Label, (Function0) digit2Click, null, digitsEnabled, composer, 6, 4);
            Function2 digit3Label = pinKeyboardComposables.digit3();
            boolean digit3Changed = composer.changed(onDigitClick);
            Object digit3Click = composer.rememberedValue();
            if (digit3Changed || digit3Click == Composer2.Companion.getEmpty()) {
                digit3Click = (Function0) () -> pressDigit3(onDigitClick);
                composer.updateRememberedValue(digit3Click);
            }
            KeyboardItem(digit3Label, (Function0) digit3Click, null, digitsEnabled, composer, 6, 4);
            Function2 digit4Label = pinKeyboardComposables.digit4();
            boolean digit4Changed = composer.changed(onDigitClick);
            Object digit4Click = composer.rememberedValue();
            if (digit4Changed || digit4Click == Composer2.Companion.getEmpty()) {
                digit4Click = (Function0) () -> pressDigit4(onDigitClick);
                composer.updateRememberedValue(digit4Click);
            }
            KeyboardItem(digit4Label, (Function0) digit4Click, null, digitsEnabled, composer, 6, 4);
            Function2 digit5Label = pinKeyboardComposables.digit5();
            boolean digit5Changed = composer.changed(onDigitClick);
            Object digit5Click = composer.rememberedValue();
            if (digit5Changed || digit5Click == Composer2.Companion.getEmpty()) {
                digit5Click = (Function0) () -> pressDigit5(onDigitClick);
                composer.updateRememberedValue(digit5Click);
            }
            KeyboardItem(digit5Label, (Function0) digit5Click, null, digitsEnabled, composer, 6, 4);
            Function2 digit6Label = pinKeyboardComposables.digit6();
            boolean digit6Changed = composer.changed(onDigitClick);
            Object digit6Click = composer.rememberedValue();
            if (digit6Changed || digit6Click == Composer2.Companion.getEmpty()) {
                digit6Click = (Function0) () -> pressDigit6(onDigitClick);
                composer.updateRememberedValue(digit6Click);
            }
            KeyboardItem(digit6Label, (Function0) digit6Click, null, digitsEnabled, composer, 6, 4);
            Function2 digit7Label = pinKeyboardComposables.digit7();
            boolean digit7Changed = composer.changed(onDigitClick);
            Object digit7Click = composer.rememberedValue();
            if (digit7Changed || digit7Click == Composer2.Companion.getEmpty()) {
                digit7Click = (Function0) () -> pressDigit7(onDigitClick);
                composer.updateRememberedValue(digit7Click);
            }
            KeyboardItem(digit7Label, (Function0) digit7Click, null, digitsEnabled, composer, 6, 4);
            Function2 digit8Label = pinKeyboardComposables.digit8();
            boolean digit8Changed = composer.changed(onDigitClick);
            Object digit8Click = composer.rememberedValue();
            if (digit8Changed || digit8Click == Composer2.Companion.getEmpty()) {
                digit8Click = (Function0) () -> pressDigit8(onDigitClick);
                composer.updateRememberedValue(digit8Click);
            }
            KeyboardItem(digit8Label, (Function0) digit8Click, null, digitsEnabled, composer, 6, 4);
            Function2 digit9Label = pinKeyboardComposables.digit9();
            boolean digit9Changed = composer.changed(onDigitClick);
            Object digit9Click = composer.rememberedValue();
            if (digit9Changed || digit9Click == Composer2.Companion.getEmpty()) {
                digit9Click = (Function0) () -> pressDigit9(onDigitClick);
                composer.updateRememberedValue(digit9Click);
            }
            KeyboardItem(digit9Label, (Function0) digit9Click, null, digitsEnabled, composer, 6, 4);
            // The extra key is enabled only when an action exists.
            boolean extraEnabled = onExtraClick != null;
            Modifier3.Companion companion = Modifier3.Companion;
            boolean extraModifierChanged = composer.changed(onExtraClick);
            Object extraModifierClick = composer.rememberedValue();
            if (extraModifierChanged || extraModifierClick == Composer2.Companion.getEmpty()) {
                extraModifierClick = (Function0) () -> invokeIfNotNull(onExtraClick);
                composer.updateRememberedValue(extraModifierClick);
            }
            // Both this clickable modifier and the key's own onClick lead to onExtraClick, each
            // guarded against null.
            Modifier3 extraModifier = ClickableKt2.clickable(companion, null, null, false, null, null, (Function0) extraModifierClick, 28, null);
            ComposableLambda extraIcon = ComposableLambdaKt.rememberComposableLambda(-2052817349, true, (Function2) (iconComposer, iconChanged) -> drawHeaderIcon(onExtraClick, extraHighlighted, (Composer2) iconComposer, (Integer) iconChanged), composer, 54);
            boolean extraItemChanged = composer.changed(onExtraClick);
            Object extraItemClick = composer.rememberedValue();
            if (extraItemChanged || extraItemClick == Composer2.Companion.getEmpty()) {
                extraItemClick = (Function0) () -> invokeSecondaryIfNotNull(onExtraClick);
                composer.updateRememberedValue(extraItemClick);
            }
            // Defaults 0, so the extra key's modifier and enabled are used as given.
            KeyboardItem(extraIcon, (Function0) extraItemClick, extraModifier, extraEnabled, composer, 6, 0);
            Function2 digit0Label = pinKeyboardComposables.digit0();
            boolean digit0Changed = composer.changed(onDigitClick);
            Object digit0Click = composer.rememberedValue();
            if (digit0Changed || digit0Click == Composer2.Companion.getEmpty()) {
                digit0Click = (Function0) () -> pressDigit0(onDigitClick);
                composer.updateRememberedValue(digit0Click);
            }
            // Defaults 12 sets bits 4 and 8, so KeyboardItem replaces this false with true. Keys 0
            // and backspace stay tappable whatever digitsEnabled is.
            KeyboardItem(digit0Label, (Function0) digit0Click, null, false, composer, 6, 12);
            ComposableLambda backspaceIcon = ComposableLambdaKt.rememberComposableLambda(-2005485780, true, (Function2) (iconComposer, iconChanged) -> drawBackspaceIcon(backspaceActive, (Composer2) iconComposer, (Integer) iconChanged), composer, 54);
            boolean backspaceChanged = composer.changed(onBackspaceClick);
            Object backspaceClick = composer.rememberedValue();
            if (backspaceChanged || backspaceClick == Composer2.Companion.getEmpty()) {
                backspaceClick = (Function0) () -> runBackspaceAction(onBackspaceClick);
                composer.updateRememberedValue(backspaceClick);
            }
            KeyboardItem(backspaceIcon, (Function0) backspaceClick, null, false, composer, 6, 12);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
