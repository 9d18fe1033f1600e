/*
 * Renders a small card tile through the composer API: a bordered, padded box whose background
 * comes from a hex color string, the theme's card color or its disabled color. The box holds an
 * optional icon, the card number prefixed with "*", an optional active/inactive status label and
 * an optional logo. CardMini folds per-parameter change bits into dirty, resolves defaults, then
 * either emits the box node and its children or skips. On exit it registers a restart lambda that
 * calls restartCardMini, which re-enters CardMini with the captured arguments when the composer
 * recomposes.
 */
package uz.myid.android.sdk;

import android.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Holds only static members; being abstract, the class cannot be instantiated directly.
 */
public abstract class CardMiniKt {
    /**
     * Restart entry point: ORs 1 into the original changed flags before updateChangedFlags and
     * passes the original defaults, so the rerun resolves the same defaulted parameters again.
     */
    public static Unit restartCardMini(Modifier3 modifier, String colorHex, String iconUrl, String logoUrl, String cardNumber, boolean isEnabled, boolean showStatus, boolean statusActive, boolean isLogoLarge, boolean isLoading, int changed, int defaults, Composer2 composer, int changedFlags) {
        CardMini(modifier, colorHex, iconUrl, logoUrl, cardNumber, isEnabled, showStatus, statusActive, isLogoLarge, isLoading, composer, ChangedFlags.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static final void CardMini(Modifier3 modifier, String colorHex, String iconUrl, String logoUrl, String cardNumber, boolean isEnabled, boolean showStatus, boolean statusActive, boolean isLogoLarge, boolean isLoading, Composer2 composer, final int changed, final int defaults) {
        // dirty starts as the caller's flags; each parameter owns one bit group: 6 for modifier,
        // 48 for colorHex, 384 for iconUrl, and so on up to 805306368 for isLoading.
        int dirty = changed;
        // Opens the restart group under this composable's fixed key; the matching endRestartGroup
        // is reached on both the execute and skip paths.
        Composer2 restartingComposer = composer.startRestartGroup(-405862815);
        int modifierDefault = defaults & 1;
        Modifier3 currentModifier;
        // A defaulted parameter gets its whole bit group set so it is not compared. A group the
        // caller left at 0 is compared by the composer and recorded as 4 for changed or 2 for
        // same, shifted into place. A non-zero group from the caller is kept.
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = (restartingComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        int colorHexDefault = defaults & 2;
        String currentColorHex;
        if (colorHexDefault != 0) {
            dirty |= 48;
            currentColorHex = colorHex;
        } else if ((changed & 48) == 0) {
            currentColorHex = colorHex;
            dirty |= restartingComposer.changed(colorHex) ? 32 : 16;
        } else {
            currentColorHex = colorHex;
        }
        int iconUrlDefault = defaults & 4;
        String currentIconUrl;
        if (iconUrlDefault != 0) {
            dirty |= 384;
            currentIconUrl = iconUrl;
        } else if ((changed & 384) == 0) {
            currentIconUrl = iconUrl;
            dirty |= restartingComposer.changed(iconUrl) ? 256 : 128;
        } else {
            currentIconUrl = iconUrl;
        }
        int logoUrlDefault = defaults & 8;
        if (logoUrlDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= restartingComposer.changed(logoUrl) ? 2048 : 1024;
        }
        int cardNumberDefault = defaults & 16;
        String currentCardNumber;
        if (cardNumberDefault != 0) {
            dirty |= 24576;
            currentCardNumber = cardNumber;
        } else if ((changed & 24576) == 0) {
            currentCardNumber = cardNumber;
            dirty |= restartingComposer.changed(cardNumber) ? 16384 : 8192;
        } else {
            currentCardNumber = cardNumber;
        }
        int isEnabledDefault = defaults & 32;
        if (isEnabledDefault != 0) {
            dirty |= 196608;
        } else if ((changed & 196608) == 0) {
            dirty |= restartingComposer.changed(isEnabled) ? 131072 : 65536;
        }
        int showStatusDefault = defaults & 64;
        if (showStatusDefault != 0) {
            dirty |= 1572864;
        } else if ((changed & 1572864) == 0) {
            dirty |= restartingComposer.changed(showStatus) ? 1048576 : 524288;
        }
        int statusActiveDefault = defaults & 128;
        if (statusActiveDefault != 0) {
            dirty |= 12582912;
        } else if ((changed & 12582912) == 0) {
            dirty |= restartingComposer.changed(statusActive) ? 8388608 : 4194304;
        }
        int isLogoLargeDefault = defaults & 256;
        if (isLogoLargeDefault != 0) {
            dirty |= 100663296;
        } else if ((changed & 100663296) == 0) {
            dirty |= restartingComposer.changed(isLogoLarge) ? 67108864 : 33554432;
        }
        int isLoadingDefault = defaults & 512;
        if (isLoadingDefault != 0) {
            dirty |= 805306368;
        } else if ((changed & 805306368) == 0) {
            dirty |= restartingComposer.changed(isLoading) ? 536870912 : 268435456;
        }
        String currentLogoUrl;
        // The body runs unless the composer decides, from dirty against its mask and the low force
        // bit, that the arguments are unchanged and skipping is allowed.
        if (restartingComposer.shouldExecute((dirty & 306783379) != 306783378, dirty & 1)) {
            // Defaults are filled in only here, after the skip decision: no modifier, null color
            // and URLs, an empty card number, enabled, no status, small logo and not loading.
            if (modifierDefault != 0) {
                currentModifier = Modifier3.Companion;
            }
            if (colorHexDefault != 0) {
                currentColorHex = null;
            }
            if (iconUrlDefault != 0) {
                currentIconUrl = null;
            }
            if (logoUrlDefault != 0) {
                currentLogoUrl = null;
            } else {
                currentLogoUrl = logoUrl;
            }
            String emptyText = "";
            if (cardNumberDefault != 0) {
                currentCardNumber = "";
            }
            if (isEnabledDefault != 0) {
                isEnabled = true;
            }
            if (showStatusDefault != 0) {
                showStatus = false;
            }
            if (statusActiveDefault != 0) {
                statusActive = false;
            }
            if (isLogoLargeDefault != 0) {
                isLogoLarge = false;
            }
            isLoading = isLoadingDefault != 0 ? false : isLoading;
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-405862815, dirty, -1, "uz.click.evo.designsystem.components.card.CardMini (CardMini.kt:42)");
            }
            // True only when the composer saw colorHex change, meaning bit group 112 equals 32.
            boolean colorHexChanged = (dirty & 112) == 32;
            Object remembered = restartingComposer.rememberedValue();
            // The parsed color is cached across recompositions and rebuilt only when colorHex
            // changed or nothing is stored yet. Null or empty gives null, and a string
            // Color.parseColor cannot read throws. Example: "FF0000" is parsed as "#FF0000".
            if (colorHexChanged || remembered == Composer2.Companion.getEmpty()) {
                if (currentColorHex != null && currentColorHex.length() != 0) {
                    remembered = Color2.box(ColorConversions.fromArgb(Color.parseColor("#" + currentColorHex)));
                } else {
                    remembered = null;
                }
                restartingComposer.updateRememberedValue(remembered);
            }
            Color2 customColor = (Color2) remembered;
            // Applies the theme border, then shimmer tied to isLoading; (dirty >> 24) & 112 moves
            // isLoading's bits into the callee's second-parameter group, for example 536870912 >>
            // 24 = 32.
            Modifier3 shimmerModifier = ShimmerLoadingKt.shimmerLoading(BorderModifiers.border(currentModifier, ThemeAliasKt.borders(restartingComposer, 0).cardBorder()), isLoading, 0, restartingComposer, (dirty >> 24) & 112, 2);
            long backgroundColor;
            // Enabled cards use the parsed custom color if there is one, otherwise the theme card
            // default; disabled cards use the theme disabled background. Each branch opens its own
            // replace group, closed by the shared endReplaceGroup below.
            if (isEnabled) {
                restartingComposer.startReplaceGroup(-725450366);
                if (customColor == null) {
                    restartingComposer.startReplaceGroup(807883112);
                    backgroundColor = ThemeAliasKt.colors(restartingComposer, 0).card().defaultBackground();
                    restartingComposer.endReplaceGroup();
                } else {
                    restartingComposer.startReplaceGroup(807882368);
                    restartingComposer.endReplaceGroup();
                    backgroundColor = customColor.unbox();
                }
            } else {
                restartingComposer.startReplaceGroup(807883913);
                backgroundColor = ThemeAliasKt.colors(restartingComposer, 0).disabled().background();
            }
            restartingComposer.endReplaceGroup();
            // Background is chained after the border and shimmer, followed by 8dp symmetric
            // padding.
            Modifier3 paddedModifier = PaddingModifiers.symmetricPadding(BackgroundModifiers.background(shimmerModifier, backgroundColor, null, 2, null), DpUnits.dp(8.0f), 0.0f, 2, null);
            Alignment2.AlignmentCompanion alignment = Alignment2.Companion;
            // Children stack at top-start unless they set their own alignment.
            LayoutMeasurePolicy measurePolicy = BoxLayouts.measurePolicy(alignment.topStart(), false);
            int keyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(restartingComposer, 0));
            LocalValuesMap compositionLocals = restartingComposer.getCurrentLocalValues();
            Modifier3 materializedModifier = ModifierMaterializer.materialize(restartingComposer, paddedModifier);
            UiNodeFactory.Setters setters = UiNodeFactory.Companion;
            Function0 factory = setters.getFactory();
            // The node is created only while inserting and reused otherwise. Its measure policy,
            // composition locals, key hash and modifier are pushed into it before the children are
            // emitted, and endNode closes it.
            if (restartingComposer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            restartingComposer.startReusableNode();
            if (restartingComposer.getInserting()) {
                restartingComposer.createNode(factory);
            } else {
                restartingComposer.useNode();
            }
            Composer2 updater = StateUtils.updater(restartingComposer);
            StateUtils.set(updater, measurePolicy, setters.getSetMeasurePolicy());
            StateUtils.set(updater, compositionLocals, setters.getSetLocalValues());
            StateUtils.set(updater, keyHash, setters.getSetKeyHash());
            StateUtils.apply(updater, setters.getApplyKeyHash());
            StateUtils.set(updater, materializedModifier, setters.getSetModifier());
            BoxContentScope boxScope = BoxScopeImpl.INSTANCE;
            // Icon is shown only for a non-empty URL, 14dp tall at top-start with 8dp padding;
            // ((dirty >> 6) & 14) | 48 hands iconUrl's change bits to the image's first parameter
            // and fills the group of the null second argument.
            if (currentIconUrl != null && currentIconUrl.length() != 0) {
                restartingComposer.startReplaceGroup(-1263848515);
                ImageComposables.image(currentIconUrl, null,
                        SizeModifiers.height(PaddingModifiers.sidePadding(boxScope.align(Modifier3.Companion, alignment.topStart()), 0.0f, DpUnits.dp(8.0f), 0.0f, 0.0f, 13, null), DpUnits.dp(14.0f)),
                        null, null, null, null, 0.0f, null, 0, false, restartingComposer, ((dirty >> 6) & 14) | 48, 0, 2040);
            } else {
                // Empty branches still open a placeholder group with a shared key so each
                // endReplaceGroup stays balanced.
                restartingComposer.startReplaceGroup(-1265955461);
            }
            restartingComposer.endReplaceGroup();
            // Example: "4521" renders as "*4521"; an empty number renders as empty text.
            String maskedNumber = currentCardNumber.length() > 0 ? "*" + currentCardNumber : emptyText;
            long numberColor = ThemeAliasKt.colors(restartingComposer, 0).text().primary();
            TextStyle2 numberStyle = ThemeAliasKt.typography(restartingComposer, 0).cardNumber();
            Modifier3.ModifierCompanion companion = Modifier3.Companion;
            // Card number sits at bottom-start with 4dp padding and carries the "card_numb" tag.
            TextComposables.text(maskedNumber, ModifierExtKt.withTag(boxScope.align(PaddingModifiers.sidePadding(companion, 0.0f, 0.0f, 0.0f, DpUnits.dp(4.0f), 7, null), alignment.bottomStart()), "card_numb"), numberColor, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, numberStyle, restartingComposer, 0, 3072, 57336);
            // Status label at top-end, with text from the active or inactive string resource.
            if (showStatus) {
                restartingComposer.startReplaceGroup(-1263134647);
                String statusText;
                if (statusActive) {
                    restartingComposer.startReplaceGroup(-1263096796);
                    statusText = StringResourceLoader.stringResource(SdkResourceIds.statusActiveLabel, restartingComposer, 0);
                    restartingComposer.endReplaceGroup();
                } else {
                    restartingComposer.startReplaceGroup(-1263004540);
                    statusText = StringResourceLoader.stringResource(SdkResourceIds.statusInactiveLabel, restartingComposer, 0);
                    restartingComposer.endReplaceGroup();
                }
                long statusColor = ThemeAliasKt.colors(restartingComposer, 0).text().primary();
                TextStyle2 statusStyle = ThemeAliasKt.typography(restartingComposer, 0).caption();
                TextComposables.text(statusText, boxScope.align(PaddingModifiers.sidePadding(companion, 0.0f, DpUnits.dp(8.0f), 0.0f, 0.0f, 13, null), alignment.topEnd()), statusColor, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 1, 0, null, statusStyle, restartingComposer, 0, 3072, 57336);
            } else {
                restartingComposer.startReplaceGroup(-1265955461);
            }
            restartingComposer.endReplaceGroup();
            // Logo is shown only for a non-empty URL: isLogoLarge gives a 40dp square at
            // center-end, otherwise it is 14dp tall at bottom-center with 8dp padding; (dirty >>
            // 9) & 14 forwards logoUrl's change bits.
            if (currentLogoUrl != null && currentLogoUrl.length() != 0) {
                restartingComposer.startReplaceGroup(-1262586009);
                ImageComposables.image(currentLogoUrl, null,
                        isLogoLarge ? SizeModifiers.size(boxScope.align(companion, alignment.centerEnd()), DpUnits.dp(40.0f))
                        : SizeModifiers.height(PaddingModifiers.sidePadding(boxScope.align(companion, alignment.bottomCenter()), 0.0f, 0.0f, 0.0f, DpUnits.dp(8.0f), 7, null), DpUnits.dp(14.0f)), null,
                        null, null, null, 0.0f, null, 0, false, restartingComposer, ((dirty >> 9) & 14) | 48, 0, 2040);
            } else {
                restartingComposer.startReplaceGroup(-1265955461);
            }
            restartingComposer.endReplaceGroup();
            restartingComposer.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // Skip path: nothing is emitted, and logoUrl is taken as passed so the restart lambda
            // still receives it.
            restartingComposer.skipToGroupEnd();
            currentLogoUrl = logoUrl;
        }
        // Non-null only when the group may recompose; the lambda captures the resolved arguments
        // plus the original changed and defaults, so a restart repeats the same default handling.
        RestartScope scope = restartingComposer.endRestartGroup();
        if (scope != null) {
            final Modifier3 finalModifier = currentModifier;
            final String finalColorHex = currentColorHex;
            final String finalIconUrl = currentIconUrl;
            final String finalLogoUrl = currentLogoUrl;
            final String finalCardNumber = currentCardNumber;
            final boolean finalIsEnabled = isEnabled;
            final boolean finalShowStatus = showStatus;
            final boolean finalStatusActive = statusActive;
            final boolean finalIsLogoLarge = isLogoLarge;
            final boolean finalIsLoading = isLoading;
            scope.updateScope(new Function2() {
                @Override
                public final Object invoke(Object composerArg, Object changedArg) {
                    return CardMiniKt.restartCardMini(finalModifier, finalColorHex, finalIconUrl, finalLogoUrl, finalCardNumber, finalIsEnabled, finalShowStatus, finalStatusActive, finalIsLogoLarge, finalIsLoading, changed, defaults, (Composer2) composerArg, ((Integer) changedArg).intValue());
                }
            });
        }
    }
}
