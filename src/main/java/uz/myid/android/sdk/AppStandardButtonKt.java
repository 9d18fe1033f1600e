/*
 * Draws a themed button whose row shows either a progress indicator or, when not loading, optional
 * leading content, a text label and optional trailing content. appStandardButtonWithIcons turns
 * its two optional painters into leading and trailing slot lambdas and passes everything on to
 * appStandardButtonWithSlots. appStandardButtonWithSlots fills in defaults, sets the height, wraps
 * the click so it does nothing while loading, and hands the row lambda buttonContent to
 * BaseButton.button. Both entry points pack per-argument change bits into two int words, skip
 * their body when every argument reports unchanged, and register a forward function so the
 * composer can rerun them alone. Every replaceable group opened is closed before the function
 * returns.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Holds only static functions and no fields, so the only state kept between calls is what the
 * composer remembers.
 */
public abstract class AppStandardButtonKt {
    /**
     * Row body of the button, called through the remembered lambda in appStandardButtonWithSlots
     * with the values captured there plus the RowScope and composer supplied by the row.
     */
    public static Unit buttonContent$AppStandardButtonKt(boolean loading, Function2 leadingContent, TextAlign textAlign,
            String text, int maxLines, TextStyle2 textStyle, Function2 trailingContent, RowScope2 rowScope,
            Composer2 composer, int changed) {
        // A zero rowScope slot in bits 1-2 means the caller gave no information, so the composer
        // compares rowScope itself and records 4 (changed) or 2 (same).
        if ((changed & 6) == 0) {
            changed |= composer.changed(rowScope) ? 4 : 2;
        }
        // The body is skipped only when the bits under mask 0x13 equal 18 (0b10010), that is, the
        // "same" flags are set and force bit 0 is clear.
        if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1196550243, changed, -1,
                        "uz.click.evo.designsystem.components.button.AppStandardButton.<anonymous> (AppStandardButton.kt:114)");
            }
            // While loading, the indicator replaces the icons and the label entirely, so none of
            // leadingContent, text or trailingContent is composed.
            if (loading) {
                composer.startReplaceableGroup(1800295923);
                // The indicator is sized by a 24 dp modifier; the trailing 6 and 510 are the flag
                // and defaults words for the call.
                LoadingIndicatorSpec.logoProgressIndicator(
                        SizeModifiers.fillMaxSize(Modifier3.Companion, Dp.constructor_impl(24.0F)), 0.0F, false, 0L, 0L,
                        0.0F, 0, 0, 0, composer, 6, 510);
                composer.endReplaceableGroup();
            } else {
                // Each branch uses its own group key so the composer can tell the loading and
                // non-loading layouts apart when loading flips.
                composer.startReplaceableGroup(1800423395);
                // Both branches open a group that the single end call below closes, so an absent
                // leadingContent still leaves an empty group in place.
                if (leadingContent == null) {
                    composer.startReplaceableGroup(1800439452);
                } else {
                    composer.startReplaceableGroup(1166457349);
                    leadingContent.invoke(composer, 0);
                }
                composer.endReplaceableGroup();
                // The label gets a weight of 1 only when textAlign is non-null, so it fills the
                // remaining row width and the alignment has space to act; with a null textAlign it
                // takes only the width it needs.
                Text.text(text,
                        textAlign != null
                                ? RowScope2.weight$default(rowScope, Modifier3.Companion, 1.0F, false, 2, null)
                                : Modifier3.Companion,
                        0L, 0L, null, null, null, 0L, null, textAlign, 0L, TextAlign2.Companion.getDefaultColor(), false,
                        maxLines, 0, null, textStyle, composer, 0, 48, 54780);
                // Unlike the leading slot, each branch here closes its own group; a null
                // trailingContent produces an empty group and nothing is drawn.
                if (trailingContent == null) {
                    composer.startReplaceableGroup(1800776732);
                    composer.endReplaceableGroup();
                } else {
                    composer.startReplaceableGroup(1166468229);
                    trailingContent.invoke(composer, 0);
                    composer.endReplaceableGroup();
                }
                // Closes the group opened for the non-loading layout.
                composer.endReplaceableGroup();
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // Nothing changed, so the composer keeps what this group drew last time.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry registered by appStandardButtonWithIcons: it replays the call with the
     * arguments that were already resolved there.
     */
    public static Unit forwardAppStandardButton(String text, Function0 onClick, Modifier3 modifier, float iconSize,
            Painter leadingIcon, Painter trailingIcon, boolean enabled, boolean loading, ButtonColors colors,
            PaddingValues2 contentPadding, TextStyle2 textStyle, String testTag, float minHeight, TextAlign textAlign,
            int maxLines, int changed, int changed1, int defaults, Composer2 composer, int flags) {
        // Setting bit 0 of changed forces the rerun to execute its body, and because defaults are
        // not marked invalid the rerun keeps the passed resolved values instead of recomputing
        // defaults.
        appStandardButtonWithIcons(text, onClick, modifier, iconSize, leadingIcon, trailingIcon, enabled, loading,
                colors, contentPadding, textStyle, testTag, minHeight, textAlign, maxLines, composer,
                ComposableLambdaKt.updateChangedFlags(changed | 1), ComposableLambdaKt.updateChangedFlags(changed1),
                defaults);
        return Unit.INSTANCE;
    }

    /**
     * Leading slot body built from a painter: the icon, then an 8 dp spacer between it and the
     * label.
     */
    public static Unit leadingIcon$AppStandardButtonKt(Painter painter, float iconSize, Composer2 composer, int changed) {
        // Skips when the flags report unchanged (bit 1 set) and bit 0 is clear, that is, when
        // changed & 3 equals 2.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1987371261, changed, -1,
                        "uz.click.evo.designsystem.components.button.AppStandardButton.<anonymous> (AppStandardButton.kt:53)");
            }
            // With a null painter only an empty group is opened, so neither the icon nor its
            // spacer takes up space.
            if (painter != null) {
                composer.startReplaceableGroup(346983520);
                Modifier3.Companion companion = Modifier3.Companion;
                // The null second argument is the content description; the icon is sized by
                // iconSize.
                Icon.icon(painter, null, SizeModifiers.fillMaxSize(companion, iconSize), 0L, composer,
                        Painter.$stable | 0x30, 8);
                SpacerKt2.spacer(SizeModifiers.heightInBounds(companion, Dp.constructor_impl(8.0F)), composer, 6);
            } else {
                composer.startReplaceableGroup(344957887);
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
     * Restart entry registered by appStandardButtonWithSlots, forwarding the resolved arguments
     * with bit 0 of changed set the same way as forwardAppStandardButton.
     */
    public static Unit forwardAppStandardButtonWithSlots(String text, Function0 onClick, Modifier3 modifier,
            Function2 leadingContent, Function2 trailingContent, boolean enabled, boolean loading, ButtonColors colors,
            PaddingValues2 contentPadding, TextStyle2 textStyle, String testTag, float minHeight, TextAlign textAlign,
            int maxLines, int changed, int changed1, int defaults, Composer2 composer, int flags) {
        appStandardButtonWithSlots(text, onClick, modifier, leadingContent, trailingContent, enabled, loading, colors,
                contentPadding, textStyle, testTag, minHeight, textAlign, maxLines, composer,
                ComposableLambdaKt.updateChangedFlags(changed | 1), ComposableLambdaKt.updateChangedFlags(changed1),
                defaults);
        return Unit.INSTANCE;
    }

    /**
     * Trailing counterpart of the leading icon body, with the order reversed: the 8 dp spacer
     * first, so it sits between the label and the icon.
     */
    public static Unit trailingIcon$AppStandardButtonKt(Painter painter, float iconSize, Composer2 composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1929388988, changed, -1,
                        "uz.click.evo.designsystem.components.button.AppStandardButton.<anonymous> (AppStandardButton.kt:63)");
            }
            if (painter != null) {
                composer.startReplaceableGroup(1120023425);
                Modifier3.Companion companion = Modifier3.Companion;
                SpacerKt2.spacer(SizeModifiers.heightInBounds(companion, Dp.constructor_impl(8.0F)), composer, 6);
                Icon.icon(painter, null, SizeModifiers.fillMaxSize(companion, iconSize), 0L, composer,
                        Painter.$stable | 0x30, 8);
            } else {
                // A null painter gives an empty group and draws nothing.
                composer.startReplaceableGroup(1117677438);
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
     * Painter-based button: it resolves defaults, then builds the leading and trailing slots from
     * the painters and iconSize, and delegates everything else to appStandardButtonWithSlots.
     */
    public static final void appStandardButtonWithIcons(String text, Function0 onClick, Modifier3 modifier,
            float iconSize, Painter leadingIcon, Painter trailingIcon, boolean enabled, boolean loading,
            ButtonColors colors, PaddingValues2 contentPadding, TextStyle2 textStyle, String testTag, float minHeight,
            TextAlign textAlign, int maxLines, Composer2 composer, int changed, int changed1, int defaults) {
        // $dirty covers the first ten parameters and $dirty1 the last five. Each parameter has a
        // 3-bit slot after bit 0: 2 means same, 4 means changed, and both bits set mean the value
        // is known in advance.
        int $dirty = changed;
        int $dirty1 = changed1;
        Composer2 $composer2 = composer.startRestartGroup(-562905979);
        // A slot the caller left at zero is unknown, so the composer compares the value itself;
        // slots the caller already filled are kept as given.
        if ((changed & 6) == 0) {
            $dirty = ($composer2.changed(text) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            $dirty |= $composer2.changedInstance(onClick) ? 32 : 16;
        }
        // The defaults word has one bit per parameter starting at bit 2 for modifier (4 modifier,
        // 8 iconSize, 0x10 leadingIcon and so on up to 0x4000 maxLines). A defaulted parameter is
        // marked with both slot bits, so it never counts as changed.
        int modifierDefault = defaults & 4;
        Modifier3 modifier2 = modifier;
        if (modifierDefault != 0) {
            $dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            $dirty |= $composer2.changed(modifier) ? 256 : 128;
        }
        int iconSizeDefault = defaults & 8;
        if (iconSizeDefault != 0) {
            $dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            $dirty |= $composer2.changed(iconSize) ? 2048 : 1024;
        }
        int leadingIconDefault = defaults & 0x10;
        if (leadingIconDefault != 0) {
            $dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            // Bit 0x8000 from the caller selects an identity comparison with changedInstance
            // instead of changed for leadingIcon; bit 0x40000 does the same for trailingIcon
            // below.
            $dirty |= ((0x8000 & changed) == 0 ? $composer2.changed(leadingIcon)
                    : $composer2.changedInstance(leadingIcon)) ? 16384 : 8192;
        }
        int trailingIconDefault = defaults & 0x20;
        if (trailingIconDefault == 0) {
            if ((changed & 0x30000) == 0) {
                $dirty |= ((changed & 0x40000) == 0 ? $composer2.changed(trailingIcon)
                        : $composer2.changedInstance(trailingIcon)) ? 131072 : 65536;
            }
        } else {
            $dirty |= 196608;
        }
        int enabledDefault = defaults & 0x40;
        if (enabledDefault != 0) {
            $dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            $dirty |= $composer2.changed(enabled) ? 1048576 : 524288;
        }
        int loadingDefault = defaults & 0x80;
        if (loadingDefault != 0) {
            $dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            $dirty |= $composer2.changed(loading) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            // A defaulted colors argument is recorded as 2 (same) here, and its slot is cleared
            // once the default is actually computed.
            $dirty |= (defaults & 0x100) == 0 && $composer2.changed(colors) ? 67108864 : 33554432;
        }
        int contentPaddingDefault = defaults & 0x200;
        if (contentPaddingDefault != 0) {
            $dirty |= 0x30000000;
        } else if ((changed & 0x30000000) == 0) {
            $dirty |= $composer2.changed(contentPadding) ? 536870912 : 268435456;
        }
        if ((changed1 & 6) == 0) {
            $dirty1 = changed1 | ((defaults & 0x400) == 0 && $composer2.changed(textStyle) ? 4 : 2);
        }
        int testTagDefault = defaults & 0x800;
        if (testTagDefault != 0) {
            $dirty1 |= 0x30;
        } else if ((changed1 & 0x30) == 0) {
            $dirty1 |= $composer2.changed(testTag) ? 32 : 16;
        }
        if ((changed1 & 0x180) == 0) {
            // The sense of the test is inverted compared with its neighbours: a defaulted or
            // unchanged minHeight records 128 (same), anything else 256.
            $dirty1 |= (defaults & 0x1000) != 0 || !$composer2.changed(minHeight) ? 128 : 256;
        }
        int textAlignDefault = defaults & 0x2000;
        if (textAlignDefault != 0) {
            $dirty1 |= 0xc00;
        } else if ((changed1 & 0xc00) == 0) {
            $dirty1 |= !$composer2.changed(textAlign) ? 1024 : 2048;
        }
        int maxLinesDefault = defaults & 0x4000;
        if (maxLinesDefault != 0) {
            $dirty1 |= 0x6000;
        } else if ((changed1 & 0x6000) == 0) {
            $dirty1 |= $composer2.changed(maxLines) ? 16384 : 8192;
        }
        Painter trailingIcon2;
        ButtonColors colors2;
        PaddingValues2 contentPadding2;
        TextStyle2 textStyle2;
        String testTag2;
        TextAlign textAlign2;
        Painter leadingIcon2;
        // 0x12492493 picks bit 0 plus the "same" bit of each of the ten slots, and 306783378
        // (0x12492492) is that pattern with bit 0 clear. The body therefore runs unless every
        // argument in both words reports unchanged and no rerun is forced; for $dirty1 the pair
        // 0x2493 and 9362 covers the five slots.
        if ($composer2.shouldExecute(($dirty & 0x12492493) != 306783378 || ($dirty1 & 0x2493) != 9362, $dirty & 1)) {
            // Default values are computed inside their own defaults group so a forced rerun can
            // skip them as a unit.
            $composer2.startDefaults();
            // On a forced rerun with valid defaults, the arguments are already the resolved values
            // captured by the restart lambda, so they are taken as they are.
            if ((changed & 1) != 0 && !$composer2.getDefaultsInvalid()) {
                $composer2.skipToGroupEnd();
                if ((defaults & 0x100) != 0) {
                    // Clears the colors slot (bits 25-27) to unknown, because a default computed
                    // from the theme cannot be compared with the caller's flags; the textStyle and
                    // minHeight slots are cleared the same way.
                    $dirty &= 0xf1ffffff;
                }
                if ((defaults & 0x400) != 0) {
                    $dirty1 &= ~0xe;
                }
                leadingIcon2 = leadingIcon;
                trailingIcon2 = trailingIcon;
                contentPadding2 = contentPadding;
                textStyle2 = textStyle;
                testTag2 = testTag;
                textAlign2 = textAlign;
                $dirty1 = (defaults & 0x1000) != 0 ? $dirty1 & ~0x380 : $dirty1;
                colors2 = colors;
            } else {
                modifier2 = modifierDefault != 0 ? Modifier3.Companion : modifier2;
                // Default icon size is 20 dp; below, enabled defaults to true, loading to false
                // and maxLines to 1.
                iconSize = iconSizeDefault != 0 ? Dp.constructor_impl(20.0F) : iconSize;
                leadingIcon2 = leadingIconDefault != 0 ? null : leadingIcon;
                trailingIcon2 = trailingIconDefault != 0 ? null : trailingIcon;
                if (enabledDefault != 0) {
                    enabled = true;
                }
                if (loadingDefault != 0) {
                    loading = false;
                }
                if ((defaults & 0x100) != 0) {
                    // Default colors and textStyle are read from the theme during composition,
                    // which is why their change bits are reset after being filled in.
                    colors2 = ButtonDefaults.Companion.buttonColors($composer2, ButtonDefaults.$stable);
                    $dirty &= 0xf1ffffff;
                } else {
                    colors2 = colors;
                }
                contentPadding2 = contentPaddingDefault != 0 ? null : contentPadding;
                if ((defaults & 0x400) != 0) {
                    textStyle2 = ThemeAliasKt.getAppTypo($composer2, 0).toTextStyle();
                    $dirty1 &= ~0xe;
                } else {
                    textStyle2 = textStyle;
                }
                if (testTagDefault != 0) {
                    testTag2 = null;
                } else {
                    testTag2 = testTag;
                }
                if ((defaults & 0x1000) != 0) {
                    // Default minHeight comes from the app size entry of the theme.
                    minHeight = ThemeAliasKt.getAppSize($composer2, 0).toFloat();
                    $dirty1 &= ~0x380;
                }
                if (textAlignDefault != 0) {
                    textAlign2 = null;
                } else {
                    textAlign2 = textAlign;
                }
                if (maxLinesDefault != 0) {
                    maxLines = 1;
                }
            }
            $composer2.endDefaults();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-562905979, $dirty, $dirty1,
                        "uz.click.evo.designsystem.components.button.AppStandardButton (AppStandardButton.kt:47)");
            }
            Painter leadingIcon3 = leadingIcon2;
            float iconSize2 = iconSize;
            // The leading lambda is remembered under a fixed key and captures the resolved painter
            // and icon size. The copies into fresh locals exist because a lambda may capture only
            // variables that are never reassigned.
            ComposableLambda2 leadingContent = ComposableLambdaFactory.rememberComposableLambda(-1987371261, true,
                    (Function2<Composer2, Integer, Unit>) (scopeComposer, flags) -> leadingIcon$AppStandardButtonKt(
                            leadingIcon3, iconSize2, scopeComposer, flags),
                    $composer2, 54);
            Painter trailingIcon3 = trailingIcon2;
            ComposableLambda2 trailingContent = ComposableLambdaFactory.rememberComposableLambda(-1929388988, true,
                    (Function2<Composer2, Integer, Unit>) (scopeComposer, flags) -> trailingIcon$AppStandardButtonKt(
                            trailingIcon3, iconSize2, scopeComposer, flags),
                    $composer2, 54);
            // Remaps flags into the callee's layout. text, onClick and modifier keep their slots;
            // 0x6c00 marks both slot lambdas as known. Shifting right by 3 moves enabled, loading,
            // colors and contentPadding down one slot, which drops the iconSize slot. $dirty1 <<
            // 27 moves textStyle into bits 28-30, and $dirty1 >> 3 & 0x1ffe moves testTag,
            // minHeight, textAlign and maxLines down one slot. For example a changed textAlign
            // (0x800 in $dirty1) becomes 0x100, the "changed" value of the callee's textAlign
            // slot.
            int shifted = $dirty >> 3;
            appStandardButtonWithSlots(text, onClick, modifier2, leadingContent, trailingContent, enabled, loading,
                    colors2, contentPadding2, textStyle2, testTag2, minHeight, textAlign2, maxLines, $composer2,
                    $dirty & 0xe | 0x6c00 | $dirty & 0x70 | $dirty & 0x380 | 0x70000 & shifted | 0x380000 & shifted
                    | 0x1c00000 & shifted | shifted & 0xe000000 | $dirty1 << 27 & 0x70000000,
                    $dirty1 >> 3 & 0x1ffe, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // When skipping, the un-resolved arguments are copied so the restart lambda below
            // still has a value for each parameter.
            $composer2.skipToGroupEnd();
            trailingIcon2 = trailingIcon;
            contentPadding2 = contentPadding;
            textStyle2 = textStyle;
            testTag2 = testTag;
            textAlign2 = textAlign;
            colors2 = colors;
            leadingIcon2 = leadingIcon;
        }
        // If the composer returns a scope, this call can be rerun on its own; the lambda captures
        // the resolved values so a rerun reuses them.
        ScopeUpdateScope scopeUpdateScope = $composer2.endRestartGroup();
        if (scopeUpdateScope != null) {
            Modifier3 modifier3 = modifier2;
            float iconSize3 = iconSize;
            Painter leadingIcon4 = leadingIcon2;
            Painter trailingIcon4 = trailingIcon2;
            boolean enabled2 = enabled;
            boolean loading2 = loading;
            ButtonColors colors3 = colors2;
            PaddingValues2 contentPadding3 = contentPadding2;
            TextStyle2 textStyle3 = textStyle2;
            String testTag3 = testTag2;
            float minHeight2 = minHeight;
            TextAlign textAlign3 = textAlign2;
            int maxLines2 = maxLines;
            scopeUpdateScope.updateScope((Function2<Composer2, Integer, Unit>) (scopeComposer,
                    flags) -> forwardAppStandardButton(text, onClick, modifier3, iconSize3, leadingIcon4, trailingIcon4,
                            enabled2, loading2, colors3, contentPadding3, textStyle3, testTag3, minHeight2, textAlign3,
                            maxLines2, changed, changed1, defaults, scopeComposer, flags));
        }
    }

    /**
     * Slot-based button: it resolves defaults, sets the height and test tag, guards the click
     * against loading, and draws the row through BaseButton.button.
     */
    public static final void appStandardButtonWithSlots(String text, Function0 onClick, Modifier3 modifier,
            Function2 leadingContent, Function2 trailingContent, boolean enabled, boolean loading, ButtonColors colors,
            PaddingValues2 contentPadding, TextStyle2 textStyle, String testTag, float minHeight, TextAlign textAlign,
            int maxLines, Composer2 composer, int changed, int changed1, int defaults) {
        // The slot layout differs from the painter version: $dirty holds text up to textStyle (ten
        // slots) and $dirty1 holds testTag, minHeight, textAlign and maxLines. The defaults bits
        // run from 4 for modifier to 0x2000 for maxLines.
        int $dirty = changed;
        int $dirty1 = changed1;
        Composer2 $composer2 = composer.startRestartGroup(1111202733);
        if ((changed & 6) == 0) {
            $dirty = ($composer2.changed(text) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            $dirty |= $composer2.changedInstance(onClick) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        Modifier3 modifier2 = modifier;
        if (modifierDefault != 0) {
            $dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            $dirty |= $composer2.changed(modifier) ? 256 : 128;
        }
        int leadingContentDefault = defaults & 8;
        Function2 leadingContent2 = leadingContent;
        if (leadingContentDefault != 0) {
            $dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            // Slot lambdas are compared by identity, so a new lambda instance counts as changed
            // even if it draws the same thing.
            $dirty |= $composer2.changedInstance(leadingContent) ? 2048 : 1024;
        }
        int trailingContentDefault = defaults & 0x10;
        Function2 trailingContent2 = trailingContent;
        if (trailingContentDefault != 0) {
            $dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            $dirty |= $composer2.changedInstance(trailingContent) ? 16384 : 8192;
        }
        int enabledDefault = defaults & 0x20;
        if (enabledDefault != 0) {
            $dirty |= 0x30000;
        } else if ((changed & 0x30000) == 0) {
            $dirty |= $composer2.changed(enabled) ? 131072 : 65536;
        }
        int loadingDefault = defaults & 0x40;
        if (loadingDefault != 0) {
            $dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            $dirty |= $composer2.changed(loading) ? 1048576 : 524288;
        }
        ButtonColors colors2 = colors;
        if ((changed & 0xc00000) == 0) {
            // As in the painter version, a defaulted colors argument records 4194304 (same) until
            // the theme value replaces it and its slot is cleared.
            $dirty |= (defaults & 0x80) == 0 && $composer2.changed(colors) ? 8388608 : 4194304;
        }
        int contentPaddingDefault = defaults & 0x100;
        if (contentPaddingDefault != 0) {
            $dirty |= 0x6000000;
        } else if ((changed & 0x6000000) == 0) {
            $dirty |= $composer2.changed(contentPadding) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            $dirty |= (defaults & 0x200) == 0 && $composer2.changed(textStyle) ? 536870912 : 268435456;
        }
        int testTagDefault = defaults & 0x400;
        if (testTagDefault != 0) {
            // A defaulted testTag sets both flag bits of its slot; when the caller already
            // supplied a testTag slot it is kept untouched.
            $dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            $dirty1 = changed1 | ($composer2.changed(testTag) ? 4 : 2);
        }
        if ((changed1 & 0x30) == 0) {
            $dirty1 |= (defaults & 0x800) == 0 && $composer2.changed(minHeight) ? 32 : 16;
        }
        int textAlignDefault = defaults & 0x1000;
        if (textAlignDefault != 0) {
            $dirty1 |= 0x180;
        } else if ((changed1 & 0x180) == 0) {
            $dirty1 |= $composer2.changed(textAlign) ? 256 : 128;
        }
        int maxLinesDefault = defaults & 0x2000;
        if (maxLinesDefault != 0) {
            $dirty1 |= 0xc00;
        } else if ((changed1 & 0xc00) == 0) {
            $dirty1 |= $composer2.changed(maxLines) ? 2048 : 1024;
        }
        PaddingValues2 contentPadding2;
        TextAlign textAlign2;
        String testTag2;
        TextStyle2 textStyle2;
        // Same skip test as the painter version; 0x493 against 1170 (0x492) covers the four slots
        // of $dirty1.
        if ($composer2.shouldExecute(($dirty & 0x12492493) != 306783378 || ($dirty1 & 0x493) != 1170, $dirty & 1)) {
            $composer2.startDefaults();
            if ((changed & 1) != 0 && !$composer2.getDefaultsInvalid()) {
                $composer2.skipToGroupEnd();
                if ((defaults & 0x80) != 0) {
                    // 0xfe3fffff clears the colors slot (bits 22-24); 0x8fffffff below clears
                    // textStyle (bits 28-30) and ~0x70 clears minHeight in $dirty1.
                    $dirty &= 0xfe3fffff;
                }
                contentPadding2 = contentPadding;
                textStyle2 = textStyle;
                $dirty1 = (defaults & 0x800) != 0 ? $dirty1 & ~0x70 : $dirty1;
                $dirty = (defaults & 0x200) != 0 ? $dirty & 0x8fffffff : $dirty;
                testTag2 = testTag;
                textAlign2 = textAlign;
            } else {
                // Defaults: no modifier, no slot content, enabled, not loading, theme colors, no
                // padding override, theme text style, no test tag, theme minimum height, no
                // alignment and one line.
                if (modifierDefault != 0) {
                    modifier2 = Modifier3.Companion;
                }
                if (leadingContentDefault != 0) {
                    leadingContent2 = null;
                }
                if (trailingContentDefault != 0) {
                    trailingContent2 = null;
                }
                if (enabledDefault != 0) {
                    enabled = true;
                }
                if (loadingDefault != 0) {
                    loading = false;
                }
                if ((defaults & 0x80) != 0) {
                    colors2 = ButtonDefaults.Companion.buttonColors($composer2, ButtonDefaults.$stable);
                    $dirty &= 0xfe3fffff;
                }
                if (contentPaddingDefault != 0) {
                    contentPadding2 = null;
                } else {
                    contentPadding2 = contentPadding;
                }
                if ((defaults & 0x200) != 0) {
                    textStyle2 = ThemeAliasKt.getAppTypo($composer2, 0).toTextStyle();
                    $dirty &= 0x8fffffff;
                } else {
                    textStyle2 = textStyle;
                }
                testTag2 = testTagDefault != 0 ? null : testTag;
                if ((defaults & 0x800) != 0) {
                    minHeight = ThemeAliasKt.getAppSize($composer2, 0).toFloat();
                    $dirty1 &= ~0x70;
                }
                if (textAlignDefault != 0) {
                    textAlign2 = null;
                } else {
                    textAlign2 = textAlign;
                }
                if (maxLinesDefault != 0) {
                    maxLines = 1;
                }
            }
            $composer2.endDefaults();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1111202733, $dirty, $dirty1,
                        "uz.click.evo.designsystem.components.button.AppStandardButton (AppStandardButton.kt:100)");
            }
            Modifier3.Companion companion = Modifier3.Companion;
            // The caller's modifier is applied first and the height and test tag are chained after
            // it.
            Modifier3 combinedModifier = companion.then(modifier2);
            Modifier3 heightModifier;
            // Multi-line buttons only get a minimum height, single-line ones a fixed height.
            if (maxLines > 1) {
                // The trailing 2 marks the maximum height as defaulted, so only a minimum is set.
                // For example maxLines 3 gives at least minHeight and room to grow, while maxLines
                // 1 gives exactly minHeight.
                heightModifier = SizeModifiers.heightIn$default(companion, minHeight, 0.0F, 2, null);
            } else {
                heightModifier = SizeModifiers.height(companion, minHeight);
            }
            Modifier3 buttonModifier = SemanticsModifiers.testTag(combinedModifier.then(heightModifier), testTag2);
            Shape2 shape = ThemeAliasKt.getAppShapes($composer2, 0).getButton();
            // A null contentPadding falls back to the library's inner padding for buttons.
            PaddingValues2 padding = contentPadding2 == null ? ButtonDefaults.Companion.innerPadding() : contentPadding2;
            // The cached click lambda is rebuilt when the onClick slot reads exactly 32 (changed
            // instance) or the loading slot reads exactly 1048576 (changed). Without this the
            // remembered lambda would keep an old onClick or an old loading value.
            int invalid = (($dirty & 0x70) == 32 ? 1 : 0) | (($dirty & 0x380000) == 1048576 ? 1 : 0);
            Object remembered = $composer2.rememberedValue();
            // The first composition finds the empty marker and always builds the lambda.
            if (invalid != 0 || remembered == Composer2.Companion.getEmpty()) {
                boolean loading2 = loading;
                remembered = (Function0<Unit>) () -> invokeIfEnabled$AppStandardButtonKt(loading2, onClick);
                $composer2.updateRememberedValue(remembered);
            }
            Function0 onButtonClick = (Function0) remembered;
            boolean loading3 = loading;
            Function2 leadingContent3 = leadingContent2;
            TextAlign textAlign3 = textAlign2;
            int maxLines2 = maxLines;
            TextStyle2 textStyle3 = textStyle2;
            Function2 trailingContent3 = trailingContent2;
            // The row lambda is remembered under a fixed key and captures the resolved slot
            // content, alignment, line count, style and loading state; text is captured directly
            // because it is never reassigned.
            ComposableLambda2 content = ComposableLambdaFactory.rememberComposableLambda(-1196550243, true,
                    (Function3<RowScope2, Composer2, Integer, Unit>) (rowScope, scopeComposer,
                            flags) -> buttonContent$AppStandardButtonKt(loading3, leadingContent3, textAlign3, text,
                                    maxLines2, textStyle3, trailingContent3, rowScope, scopeComposer, flags),
                    $composer2, 54);
            // Shifting right by 9 moves enabled (bits 16-18) to bits 7-9 and colors (bits 22-24)
            // to bits 13-15, the slots for the third and fifth arguments of BaseButton.button.
            // 0x30000000 marks the content lambda as known, and 352 (0x160) marks arguments 5, 6
            // and 8, the three nulls, as defaulted.
            int shifted = $dirty >> 9;
            // enabled is passed on as given, so a loading button still looks enabled; only the
            // click guard and the indicator react to loading.
            BaseButton.button(onButtonClick, buttonModifier, enabled, shape, colors2, null, null, padding, null, content,
                    $composer2, shifted & 0xe000 | (shifted & 0x380 | 0x30000000), 352);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // When skipping, the raw arguments stand in for the resolved ones in the restart
            // lambda.
            $composer2.skipToGroupEnd();
            contentPadding2 = contentPadding;
            textStyle2 = textStyle;
            testTag2 = testTag;
            textAlign2 = textAlign;
        }
        // As above, the restart lambda replays this call with the resolved values if the composer
        // supplies a scope.
        ScopeUpdateScope scopeUpdateScope = $composer2.endRestartGroup();
        if (scopeUpdateScope != null) {
            Modifier3 modifier3 = modifier2;
            Function2 leadingContent4 = leadingContent2;
            Function2 trailingContent4 = trailingContent2;
            boolean enabled2 = enabled;
            boolean loading4 = loading;
            ButtonColors colors3 = colors2;
            PaddingValues2 contentPadding3 = contentPadding2;
            TextStyle2 textStyle4 = textStyle2;
            String testTag3 = testTag2;
            float minHeight2 = minHeight;
            TextAlign textAlign4 = textAlign2;
            int maxLines3 = maxLines;
            scopeUpdateScope.updateScope((Function2<Composer2, Integer, Unit>) (scopeComposer,
                    flags) -> forwardAppStandardButtonWithSlots(text, onClick, modifier3, leadingContent4,
                            trailingContent4, enabled2, loading4, colors3, contentPadding3, textStyle4, testTag3,
                            minHeight2, textAlign4, maxLines3, changed, changed1, defaults, scopeComposer, flags));
        }
    }

    // Clicks are ignored while the button shows its progress indicator.
    public static final Unit invokeIfEnabled$AppStandardButtonKt(boolean loading, Function0 onClick) {
        // loading is the value captured when the click lambda was last rebuilt, which happens
        // whenever loading reports changed.
        if (!loading) {
            onClick.invoke();
        }
        return Unit.INSTANCE;
    }
}
