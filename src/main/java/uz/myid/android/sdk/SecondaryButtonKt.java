/*
 * Two Compose buttons in a secondary style: one takes painters for the leading and trailing icons
 * plus an icon size and a line limit, the other takes composable slots. Each full overload records
 * in bit flags which arguments changed and skips the body when nothing did. It fills omitted
 * arguments from the bits of defaults and resolves missing colors and text style from the theme.
 * It then forwards everything to a shared base button with repacked flags. The Unit-returning
 * overloads are re-entry points that the restart scope calls to replay the same arguments.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class SecondaryButtonKt {
    /**
     * Restart entry for the painter variant: it sets bit 0 of changed so the full overload takes
     * its restart path, passes both flag words through ChangedFlags.update, and ignores
     * unusedFlags.
     */
    public static Unit SecondaryButton(String label, Function0 onClick, Modifier modifier, float iconSize,
            Painter leadingIcon, Painter trailingIcon, boolean enabled, boolean loading, PaddingValues contentPadding,
            float horizontalPadding, ButtonColors colors, TextStyle textStyle, TextAlign textAlign, int maxLines,
            int changed, int changed1, int defaults, Composer composer, int unusedFlags) {
        SecondaryButton(label, onClick, modifier, iconSize, leadingIcon, trailingIcon, enabled, loading,
                contentPadding, horizontalPadding, colors, textStyle, textAlign, maxLines, composer,
                ChangedFlags.update(changed | 1), ChangedFlags.update(changed1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for the slot variant; the lambda stored at the end of that overload calls it
     * with its captured arguments.
     */
    public static Unit SecondaryButton(String label, Function0 onClick, Modifier modifier, Function2 leadingSlot,
            Function2 trailingSlot, boolean enabled, boolean loading, PaddingValues contentPadding,
            float horizontalPadding, ButtonColors colors, TextStyle textStyle, TextAlign textAlign, int changed,
            int changed1, int defaults, Composer composer, int unusedFlags) {
        SecondaryButton(label, onClick, modifier, leadingSlot, trailingSlot, enabled, loading, contentPadding,
                horizontalPadding, colors, textStyle, textAlign, composer, ChangedFlags.update(changed | 1),
                ChangedFlags.update(changed1), defaults);
        return Unit.INSTANCE;
    }

    // Resolves default arguments and recomposition flags, then delegates to the shared button.
    public static final void SecondaryButton(String label, Function0 onClick, Modifier modifier, float iconSize,
            Painter leadingIcon, Painter trailingIcon, boolean enabled, boolean loading, PaddingValues contentPadding,
            float horizontalPadding, ButtonColors colors, TextStyle textStyle, TextAlign textAlign, int maxLines,
            Composer composer, int changed, int changed1, int defaults) {
        // dirty and dirty1 start from the caller's flags and gain one result per parameter. Each
        // parameter owns three bits from bit 1 upward: label uses 2 for same and 4 for changed,
        // onClick uses 16 and 32, modifier 128 and 256, and so on.
        int dirty = changed;
        int dirty1 = changed1;
        // Opens the restart group whose scope is read back by endRestartGroup; both the run and
        // skip paths reach that call.
        Composer restartComposer = composer.startRestartGroup(-85191236);
        // A parameter is compared only when the caller left its bits empty; bits the caller
        // already set are kept as they are.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(label) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            // onClick is compared by instance, so a new lambda object counts as changed.
            dirty |= restartComposer.changedInstance(onClick) ? 32 : 16;
        }
        // Bits of defaults mark omitted arguments by parameter position: modifier sits at position
        // 2 and uses 4, iconSize uses 8, and so on up to maxLines at 0x2000.
        int modifierDefault = defaults & 4;
        int changedFlag = 256;
        Modifier actualModifier;
        // An omitted argument gets both bits set. The skip test looks only at the lower one, so an
        // omitted argument counts as unchanged.
        if (modifierDefault != 0) {
            dirty |= 0x180;
            actualModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            actualModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 256 : 128;
        } else {
            actualModifier = modifier;
        }
        int iconSizeDefault = defaults & 8;
        int unchangedFlag = 1024;
        if (iconSizeDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= restartComposer.changedFloat(iconSize) ? 2048 : 1024;
        }
        int leadingIconDefault = defaults & 0x10;
        if (leadingIconDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            // The third bit of leadingIcon's group, 0x8000 in changed, selects changedInstance
            // instead of changed for the comparison.
            dirty |= ((0x8000 & changed) == 0 ? restartComposer.changed(leadingIcon)
                    : restartComposer.changedInstance(leadingIcon)) ? 16384 : 8192;
        }
        int trailingIconDefault = defaults & 0x20;
        // Preloaded with the omitted-argument pattern 0x30000; it is replaced by the compare
        // result when trailingIcon is passed and still unflagged.
        int trailingIconFlags = 196608;
        if (trailingIconDefault == 0) {
            if ((changed & 0x30000) == 0) {
                trailingIconFlags = ((changed & 0x40000) == 0 ? restartComposer.changed(trailingIcon)
                        : restartComposer.changedInstance(trailingIcon)) ? 131072 : 65536;
                dirty |= trailingIconFlags;
            }
        } else {
            dirty |= trailingIconFlags;
        }
        int enabledDefault = defaults & 0x40;
        if (enabledDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            // Booleans use changedBoolean; enabled owns bits 19-21 and loading owns bits 22-24.
            dirty |= restartComposer.changedBoolean(enabled) ? 1048576 : 524288;
        }
        int loadingDefault = defaults & 0x80;
        if (loadingDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= restartComposer.changedBoolean(loading) ? 8388608 : 4194304;
        }
        int contentPaddingDefault = defaults & 0x100;
        if (contentPaddingDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0x6000000) == 0) {
            dirty |= restartComposer.changed(contentPadding) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            // An omitted horizontalPadding, bit 0x200 of defaults, is marked same (0x10000000)
            // without comparing, since its value will come from the theme.
            dirty |= (defaults & 0x200) == 0 && restartComposer.changedFloat(horizontalPadding) ? 536870912 : 268435456;
        }
        int colorsDefault = defaults & 0x400;
        if (colorsDefault != 0) {
            // Flags for colors, textStyle, textAlign and maxLines go in the second word, dirty1,
            // starting again at bit 1.
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (restartComposer.changed(colors) ? 4 : 2);
        }
        int textStyleDefault = defaults & 0x800;
        if (textStyleDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x30) == 0) {
            dirty1 |= restartComposer.changed(textStyle) ? 32 : 16;
        }
        int textAlignDefault = defaults & 0x1000;
        if (textAlignDefault != 0) {
            dirty1 |= 0x180;
        } else if ((changed1 & 0x180) == 0) {
            // textAlign writes 128 for same and 256 for changed, the same values modifier uses in
            // the first word.
            dirty1 |= !restartComposer.changed(textAlign) ? 128 : changedFlag;
        }
        int maxLinesDefault = defaults & 0x2000;
        if (maxLinesDefault != 0) {
            dirty1 |= 0xc00;
        } else if ((changed1 & 0xc00) == 0) {
            dirty1 |= restartComposer.changedInt(maxLines) ? 2048 : unchangedFlag;
        }
        ButtonColors actualColors;
        TextStyle actualTextStyle;
        Painter actualLeadingIcon;
        Painter actualTrailingIcon;
        PaddingValues actualContentPadding;
        TextAlign actualTextAlign;
        // Skip test: dirty masked with 0x12492493 equals 0x12492492 only when bit 0 is clear and
        // each parameter's same bit (2, 16, 128 and so on) is set; dirty1 with 0x493 against 0x492
        // does the same for its four parameters. A new label sets 4 but not 2, so the masked value
        // differs and the body runs.
        if (restartComposer.shouldExecute((dirty & 0x12492493) != 306783378 || (dirty1 & 0x493) != 1170, dirty & 1)) {
            restartComposer.startDefaults();
            // On a restart (bit 0 set) with defaults still valid, the arguments already hold the
            // values chosen in an earlier pass, so they are reused as they come in.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                // Clearing bits 0x70000000 drops the flags recorded for a theme-supplied
                // horizontalPadding, so they are not forwarded as if the caller had passed it.
                if ((defaults & 0x200) != 0) {
                    dirty &= 0x8fffffff;
                }
                actualLeadingIcon = leadingIcon;
                actualTrailingIcon = trailingIcon;
                actualContentPadding = contentPadding;
                actualColors = colors;
                actualTextStyle = textStyle;
                actualTextAlign = textAlign;
            } else {
                // First run or invalid defaults: omitted arguments become Modifier.DEFAULT, a 20
                // dp icon size, no icons, enabled, not loading and one line; padding, colors, text
                // style and alignment stay null.
                if (modifierDefault != 0) {
                    actualModifier = Modifier.DEFAULT;
                }
                if (iconSizeDefault != 0) {
                    iconSize = Dp.of(20.0F);
                }
                // actualTextAlign starts null and keeps the argument only when the caller passed
                // one.
                actualTextAlign = null;
                actualLeadingIcon = leadingIconDefault != 0 ? null : leadingIcon;
                if (trailingIconDefault != 0) {
                    actualTrailingIcon = null;
                } else {
                    actualTrailingIcon = trailingIcon;
                }
                if (enabledDefault != 0) {
                    enabled = true;
                }
                if (loadingDefault != 0) {
                    loading = false;
                }
                if (contentPaddingDefault != 0) {
                    actualContentPadding = null;
                } else {
                    actualContentPadding = contentPadding;
                }
                if ((defaults & 0x200) != 0) {
                    // An omitted horizontalPadding is read from the theme dimensions through this
                    // composer.
                    horizontalPadding = DesignTheme.dimensions(restartComposer, 0).buttonHorizontalPadding();
                    dirty &= 0x8fffffff;
                }
                if (colorsDefault != 0) {
                    actualColors = null;
                } else {
                    actualColors = colors;
                }
                if (textStyleDefault != 0) {
                    actualTextStyle = null;
                } else {
                    actualTextStyle = textStyle;
                }
                if (textAlignDefault == 0) {
                    actualTextAlign = textAlign;
                }
                if (maxLinesDefault != 0) {
                    maxLines = 1;
                }
            }
            restartComposer.endDefaults();
            // Trace events run only while a composition trace is active, and they bracket the body
            // with this group's key and flags.
            if (CompositionTracing.isTraceInProgress()) {
                CompositionTracing.traceEventStart(-85191236, dirty, dirty1,
                        "uz.click.evo.designsystem.components.button.SecondaryButton (SecondaryButton.kt:37)");
            }
            ButtonColors resolvedColors;
            // A missing color set is built from the palette's four colors. Each branch uses its
            // own replace-group key, so the composer can tell which one ran.
            if (actualColors == null) {
                restartComposer.startReplaceGroup(-264375245);
                ButtonDefaults buttonDefaults = ButtonDefaults.INSTANCE;
                ButtonPalette palette = ButtonPalette.INSTANCE;
                resolvedColors = buttonDefaults.buttonColors(palette.containerColor(restartComposer, 6),
                        palette.contentColor(restartComposer, 6), palette.disabledContainerColor(restartComposer, 6),
                        palette.disabledContentColor(restartComposer, 6), restartComposer,
                        ButtonDefaults.STABILITY << 12, 0);
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(-264376020);
                restartComposer.endReplaceGroup();
                resolvedColors = actualColors;
            }
            TextStyle resolvedTextStyle;
            // A missing text style falls back to the theme's button text style.
            if (actualTextStyle == null) {
                restartComposer.startReplaceGroup(-264361239);
                resolvedTextStyle = DesignTheme.typography(restartComposer, 0).buttonText();
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(-264361890);
                restartComposer.endReplaceGroup();
                resolvedTextStyle = actualTextStyle;
            }
            // Repacks flags for painterButton, whose order puts colors before contentPadding and
            // adds an argument after textStyle. Bits 1-12 (label through iconSize) pass as is, and
            // the icon bits pass with Painter.STABILITY shifted by 12 and 15. enabled and loading
            // keep bits 19-24, and contentPadding moves from bits 25-27 to 28-30.
            int dirtyLow = dirty & 0x1ffe;
            int painterStability = Painter.STABILITY;
            int shiftedDirty1 = dirty1 << 3;
            // The second word carries horizontalPadding, moved from bits 28-30 to bits 7-9, and
            // textAlign and maxLines from dirty1 shifted left by 3. The defaults word 2048 sets
            // bit 11, marking the null argument at position 11 as omitted.
            BaseButton.painterButton(label, onClick, actualModifier, iconSize, actualLeadingIcon, actualTrailingIcon,
                    enabled, loading, resolvedColors, actualContentPadding, resolvedTextStyle, null, horizontalPadding,
                    actualTextAlign, maxLines, restartComposer,
                    dirtyLow | painterStability << 12 | dirty & 0xe000 | painterStability << 15 | 0x70000 & dirty
                    | 0x380000 & dirty | 0x1c00000 & dirty | dirty << 3 & 0x70000000,
                    dirty >> 21 & 0x380 | shiftedDirty1 & 0x1c00 | shiftedDirty1 & 0xe000, 2048);
            if (CompositionTracing.isTraceInProgress()) {
                CompositionTracing.traceEventEnd();
            }
        } else {
            // Skipped: nothing runs again, and the incoming arguments are kept as the values to
            // capture.
            restartComposer.skipToGroupEnd();
            actualLeadingIcon = leadingIcon;
            actualTrailingIcon = trailingIcon;
            actualContentPadding = contentPadding;
            actualColors = colors;
            actualTextAlign = textAlign;
            actualTextStyle = textStyle;
        }
        // A null scope means no restart lambda is registered.
        RestartScope restartScope = restartComposer.endRestartGroup();
        if (restartScope != null) {
            // The lambda captures the values after defaults were applied but before colors and
            // style were resolved, and replays the original changed and defaults; the restart
            // entry then sets bit 0 so those stored values are reused.
            Modifier capturedModifier = actualModifier;
            float capturedIconSize = iconSize;
            Painter capturedLeadingIcon = actualLeadingIcon;
            Painter capturedTrailingIcon = actualTrailingIcon;
            boolean capturedEnabled = enabled;
            boolean capturedLoading = loading;
            PaddingValues capturedContentPadding = actualContentPadding;
            float capturedHorizontalPadding = horizontalPadding;
            ButtonColors capturedColors = actualColors;
            TextStyle capturedTextStyle = actualTextStyle;
            TextAlign capturedTextAlign = actualTextAlign;
            int capturedMaxLines = maxLines;
            restartScope.updateScope((innerComposer, innerFlags) -> SecondaryButton(label, onClick, capturedModifier,
                    capturedIconSize, capturedLeadingIcon, capturedTrailingIcon, capturedEnabled, capturedLoading,
                    capturedContentPadding, capturedHorizontalPadding, capturedColors, capturedTextStyle,
                    capturedTextAlign, capturedMaxLines, changed, changed1, defaults, innerComposer, innerFlags));
        }
    }

    public static final void SecondaryButton(String label, Function0 onClick, Modifier modifier, Function2 leadingSlot,
            Function2 trailingSlot, boolean enabled, boolean loading, PaddingValues contentPadding,
            float horizontalPadding, ButtonColors colors, TextStyle textStyle, TextAlign textAlign, Composer composer,
            int changed, int changed1, int defaults) {
        // Same scheme as the painter variant, but with composable slots for leading and trailing
        // content, no icon size or line limit, and only textStyle and textAlign in dirty1.
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(-197970645);
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(label) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changedInstance(onClick) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        Modifier actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            actualModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            actualModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 256 : 128;
        } else {
            actualModifier = modifier;
        }
        // Slots are compared by instance only.
        int leadingSlotDefault = defaults & 8;
        Function2 actualLeadingSlot;
        if (leadingSlotDefault != 0) {
            dirty |= 0xc00;
            actualLeadingSlot = leadingSlot;
        } else if ((changed & 0xc00) == 0) {
            actualLeadingSlot = leadingSlot;
            dirty |= restartComposer.changedInstance(leadingSlot) ? 2048 : 1024;
        } else {
            actualLeadingSlot = leadingSlot;
        }
        int trailingSlotDefault = defaults & 0x10;
        Function2 actualTrailingSlot;
        if (trailingSlotDefault != 0) {
            dirty |= 0x6000;
            actualTrailingSlot = trailingSlot;
        } else if ((changed & 0x6000) == 0) {
            actualTrailingSlot = trailingSlot;
            dirty |= restartComposer.changedInstance(trailingSlot) ? 16384 : 8192;
        } else {
            actualTrailingSlot = trailingSlot;
        }
        int enabledDefault = defaults & 0x20;
        if (enabledDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x30000) == 0) {
            dirty |= restartComposer.changedBoolean(enabled) ? 131072 : 65536;
        }
        int loadingDefault = defaults & 0x40;
        if (loadingDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirty |= restartComposer.changedBoolean(loading) ? 1048576 : 524288;
        }
        int contentPaddingDefault = defaults & 0x80;
        if (contentPaddingDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= restartComposer.changed(contentPadding) ? 8388608 : 4194304;
        }
        // An omitted horizontalPadding, bit 0x100 of defaults, again counts as same (0x2000000)
        // without comparing.
        if ((changed & 0x6000000) == 0) {
            dirty |= (defaults & 0x100) == 0 && restartComposer.changedFloat(horizontalPadding) ? 67108864 : 33554432;
        }
        int colorsDefault = defaults & 0x200;
        if (colorsDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x30000000) == 0) {
            dirty |= restartComposer.changed(colors) ? 536870912 : 268435456;
        }
        int textStyleDefault = defaults & 0x400;
        int dirty1;
        if (textStyleDefault != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (restartComposer.changed(textStyle) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        int textAlignDefault = defaults & 0x800;
        if (textAlignDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x30) == 0) {
            dirty1 |= restartComposer.changed(textAlign) ? 32 : 16;
        }
        // defaultEnabled stays true unless enabled was passed, and it is copied into enabled once
        // defaults are settled.
        boolean defaultEnabled = true;
        PaddingValues actualContentPadding;
        TextAlign actualTextAlign;
        TextStyle actualTextStyle;
        ButtonColors actualColors;
        // Skip test as in the painter variant: 0x12492493 against 0x12492492 for dirty, and 0x13
        // against 0x12 for the two parameters in dirty1.
        if (restartComposer.shouldExecute((dirty & 0x12492493) != 306783378 || (dirty1 & 0x13) != 18, dirty & 1)) {
            restartComposer.startDefaults();
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                // Both branches keep the incoming values; the only difference is that bits 25-27,
                // the horizontalPadding flags, are cleared when the theme supplied that value.
                if ((defaults & 0x100) != 0) {
                    dirty &= 0xf1ffffff;
                    actualContentPadding = contentPadding;
                    actualColors = colors;
                    actualTextStyle = textStyle;
                    actualTextAlign = textAlign;
                } else {
                    actualContentPadding = contentPadding;
                    actualColors = colors;
                    actualTextStyle = textStyle;
                    actualTextAlign = textAlign;
                }
            } else {
                // Defaults for this variant: Modifier.DEFAULT, no slots, enabled, not loading and
                // the theme's horizontal padding; padding, colors, style and alignment stay null.
                if (modifierDefault != 0) {
                    actualModifier = Modifier.DEFAULT;
                }
                if (leadingSlotDefault != 0) {
                    actualLeadingSlot = null;
                }
                if (trailingSlotDefault != 0) {
                    actualTrailingSlot = null;
                }
                if (enabledDefault == 0) {
                    defaultEnabled = enabled;
                }
                if (loadingDefault != 0) {
                    loading = false;
                }
                if (contentPaddingDefault != 0) {
                    actualContentPadding = null;
                } else {
                    actualContentPadding = contentPadding;
                }
                if ((defaults & 0x100) != 0) {
                    horizontalPadding = DesignTheme.dimensions(restartComposer, 0).buttonHorizontalPadding();
                    dirty &= 0xf1ffffff;
                }
                actualColors = colorsDefault != 0 ? null : colors;
                actualTextStyle = textStyleDefault != 0 ? null : textStyle;
                if (textAlignDefault != 0) {
                    actualTextAlign = null;
                } else {
                    actualTextAlign = textAlign;
                }
                enabled = defaultEnabled;
            }
            restartComposer.endDefaults();
            if (CompositionTracing.isTraceInProgress()) {
                CompositionTracing.traceEventStart(-197970645, dirty, dirty1,
                        "uz.click.evo.designsystem.components.button.SecondaryButton (SecondaryButton.kt:75)");
            }
            ButtonColors resolvedColors;
            if (actualColors == null) {
                restartComposer.startReplaceGroup(-1271205726);
                ButtonDefaults buttonDefaults = ButtonDefaults.INSTANCE;
                ButtonPalette palette = ButtonPalette.INSTANCE;
                resolvedColors = buttonDefaults.buttonColors(palette.containerColor(restartComposer, 6),
                        palette.contentColor(restartComposer, 6), palette.disabledContainerColor(restartComposer, 6),
                        palette.disabledContentColor(restartComposer, 6), restartComposer,
                        ButtonDefaults.STABILITY << 12, 0);
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(-1271206501);
                restartComposer.endReplaceGroup();
                resolvedColors = actualColors;
            }
            TextStyle resolvedTextStyle;
            if (actualTextStyle == null) {
                restartComposer.startReplaceGroup(-1271191720);
                resolvedTextStyle = DesignTheme.typography(restartComposer, 0).buttonText();
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(-1271192371);
                restartComposer.endReplaceGroup();
                resolvedTextStyle = actualTextStyle;
            }
            // Repacks for slotButton: bits 1-21 (label through loading) pass as is, and
            // contentPadding shifts from bits 22-24 to 25-27, past the colors position.
            // horizontalPadding moves to bits 4-6 and textAlign to bits 7-9 of the second word.
            // The value 9216 sets bits 10 and 13, marking the null argument and the literal 0 as
            // omitted.
            BaseButton.slotButton(label, onClick, actualModifier, actualLeadingSlot, actualTrailingSlot, enabled,
                    loading, resolvedColors, actualContentPadding, resolvedTextStyle, null, horizontalPadding,
                    actualTextAlign, 0, restartComposer, dirty & 0x3ffffe | dirty << 3 & 0xe000000,
                    dirty >> 21 & 0x70 | dirty1 << 3 & 0x380, 9216);
            if (CompositionTracing.isTraceInProgress()) {
                CompositionTracing.traceEventEnd();
            }
        } else {
            // Skipped: the incoming arguments are kept as the values to capture.
            restartComposer.skipToGroupEnd();
            actualTextAlign = textAlign;
            actualContentPadding = contentPadding;
            actualColors = colors;
            actualTextStyle = textStyle;
        }
        RestartScope restartScope = restartComposer.endRestartGroup();
        if (restartScope != null) {
            // The captured values replay through the Unit-returning slot overload, which sets bit
            // 0 so a restart reuses them instead of recomputing defaults.
            Modifier capturedModifier = actualModifier;
            Function2 capturedLeadingSlot = actualLeadingSlot;
            Function2 capturedTrailingSlot = actualTrailingSlot;
            boolean capturedEnabled = enabled;
            boolean capturedLoading = loading;
            PaddingValues capturedContentPadding = actualContentPadding;
            float capturedHorizontalPadding = horizontalPadding;
            ButtonColors capturedColors = actualColors;
            TextStyle capturedTextStyle = actualTextStyle;
            TextAlign capturedTextAlign = actualTextAlign;
            restartScope.updateScope((innerComposer, innerFlags) -> SecondaryButton(label, onClick, capturedModifier,
                    capturedLeadingSlot, capturedTrailingSlot, capturedEnabled, capturedLoading,
                    capturedContentPadding, capturedHorizontalPadding, capturedColors, capturedTextStyle,
                    capturedTextAlign, changed, changed1, defaults, innerComposer, innerFlags));
        }
    }
}
