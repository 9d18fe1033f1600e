/*
 * Compose UI for a small card tile: a rounded box with the card's mini logo, a spacer, then a
 * content block with a balance or status line, the card name and a row holding the card-type logo
 * and the formatted card number. miniHorizontalCard builds the outer layout and calls balanceRow
 * and then cardTypeRow. It passes each of them the slices of its dirty flags for their shared
 * parameters, so they can skip their own comparisons. Each composable opens a restart group and,
 * on leaving it, registers a lambda that calls the matching update function. That function
 * re-invokes the composable with the force bit set.
 */
package uz.myid.android.sdk;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class MiniHorizontalCardKt {

    /**
     * Restart entry for miniHorizontalCard. ORing 1 into $changed sets the low bit, which
     * shouldExecute receives as $dirty & 1, so the recomposed call runs even if every parameter
     * compares equal. $default is forwarded as it is, so a defaulted modifier is defaulted again.
     */
    public static Unit updateMiniHorizontalCard(CardUIState card, boolean awaitingBalance, Modifier3 modifier, int $changed, int $default, Composer nextComposer, int nextChanged) {
        miniHorizontalCard(card, awaitingBalance, modifier, nextComposer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry registered by the early exit of cardTypeRow for cards with a status of 0 or
     * less.
     */
    public static Unit updateCardTypeRow(CardUIState card, int $changed, Composer nextComposer, int nextChanged) {
        cardTypeRow(card, nextComposer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Restart entry registered by the normal exit of cardTypeRow; it behaves the same as
     * updateCardTypeRow.
     */
    public static Unit updateCardTypeRowAgain(CardUIState card, int $changed, Composer nextComposer, int nextChanged) {
        cardTypeRow(card, nextComposer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for balanceRow, with the same force bit as the other entries.
     */
    public static Unit updateBalanceRow(CardUIState card, boolean awaitingBalance, int $changed, Composer nextComposer, int nextChanged) {
        balanceRow(card, awaitingBalance, nextComposer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Shows one of five states, checked in this order. A status of 0 or less shows the status text
     * even while the balance is loading. Otherwise, awaiting a balance shows nothing, a
     * send-allowed card shows an 18 dp divider, an unavailable balance shows a load-failure
     * message, and any other card shows its formatted balance.
     */
    public static final void balanceRow(CardUIState card, boolean awaitingBalance, Composer composer, final int $changed) {
        int $dirty = $changed;
        Composer $composer = composer.startRestartGroup(1171135319);
        // Each parameter has a three-bit slot in $changed. If the caller has not already settled a
        // slot, the composer is asked and the slot records 4 for changed or 2 for the same, or 32
        // and 16 for the second parameter.
        if (($changed & 6) == 0) {
            $dirty |= $composer.changed(card) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer.changed(awaitingBalance) ? 32 : 16;
        }
        // The body is skipped only when both parameters were the same: 2 | 16 = 18 and 18 & 19
        // stays 18, which makes the first argument false unless force bit 1 is set.
        if ($composer.shouldExecute(($dirty & 19) != 18, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1171135319, $dirty, -1, "uz.click.evo.screens.payment.confirmation.BalanceRow (MiniHorizontalCard.kt:84)");
            }

            // Every branch opens a replace group with its own key, so moving to a different branch
            // replaces the previous branch's slots instead of reusing them.
            if (card.getCardStatus() <= 0) {
                $composer.startReplaceGroup(1273073185);
                String statusText = card.getCardStatusText();
                TextStyle style = ColorTheme.getAppTypo($composer, 0).getCaption();
                TextKt.b(statusText, null, ColorTheme.getAppColor($composer, 0).getText().getTertiary(), 0L, null, null, null, 0L, null, null, 0L, TextAlign2.Companion.b(), false, 2, 0, null, style, $composer, 0, 3120, 55290);
                $composer.endReplaceGroup();
            } else if (awaitingBalance) {
                // This empty group keeps the loading state distinct from the other branches while
                // drawing nothing in this row.
                $composer.startReplaceGroup(179622875);
                $composer.endReplaceGroup();
            } else if (card.isSendAllowed()) {
                $composer.startReplaceGroup(1273380984);
                DividerComposables.divider(SizeModifiers.fillMaxSize(Modifier3.Companion, Dp.h(18.0f)), 0L, 0.0f, $composer, 6, 6);
                $composer.endReplaceGroup();
            } else if (!card.isAvailableBalance()) {
                $composer.startReplaceGroup(1273517136);
                String failedText = StringResources2.stringResource(R.string.as_failed_load_balance, $composer, 0);
                TextStyle style = ColorTheme.getAppTypo($composer, 0).getCaption();
                TextKt.b(failedText, null, ColorTheme.getAppColor($composer, 0).getText().getSecondary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, style, $composer, 0, 3072, 57338);
                $composer.endReplaceGroup();
            } else {
                $composer.startReplaceGroup(1273767864);
                final BigDecimal balance = card.getBalance();
                // A missing balance is shown as zero rather than being left out.
                final BigDecimal amount = balance == null ? BigDecimal.ZERO : balance;
                // The amount is formatted with the subtitle and caption text styles and the
                // currency abbreviation from CardKt.abbrText.
                TextKt.c(AmountFormatter2.formatAmount(amount, ColorTheme.getAppTypo($composer, 0).getSubtitle(), ColorTheme.getAppTypo($composer, 0).getCaption(), CardKt.abbrText(card.getCardCurrency(), $composer, 0), null, null, 24, null), null, ColorTheme.getAppColor($composer, 0).getText().getPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, null, $composer, 0, 3072, 253946);
                $composer.endReplaceGroup();
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing changed, so skipToGroupEnd keeps the content that was emitted earlier.
            $composer.skipToGroupEnd();
        }
        // The null check covers groups that ended without a restart scope, in which case no
        // restart lambda is registered.
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((nextComposer, nextChanged) -> updateBalanceRow(card, awaitingBalance, $changed, nextComposer, nextChanged));
        }
    }

    /**
     * Renders nothing for cards with a status of 0 or less. Otherwise it emits a row node with the
     * optional card-type logo and the formatted card number.
     */
    public static final void cardTypeRow(CardUIState card, Composer composer, final int $changed) {
        int $dirty = $changed;
        Composer $composer = composer.startRestartGroup(-939592559);
        if (($changed & 6) == 0) {
            $dirty |= $composer.changed(card) ? 4 : 2;
        }
        // With one parameter the skip test reduces to ($dirty & 3) != 2, so the body is skipped
        // only when the card is reported unchanged and the force bit is not set.
        if ($composer.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-939592559, $dirty, -1, "uz.click.evo.screens.payment.confirmation.CardTypeRow (MiniHorizontalCard.kt:126)");
            }

            // This early exit must close tracing and the restart group itself and register its own
            // restart lambda, because the return bypasses the shared epilogue below.
            if (card.getCardStatus() <= 0) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
                if (endRestartGroup != null) {
                    endRestartGroup.updateScope((nextComposer, nextChanged) -> updateCardTypeRow(card, $changed, nextComposer, nextChanged));
                    return;
                }
                return;
            }

            Alignment2.Vertical verticalAlignment = Alignment2.Companion.i();
            final Modifier3.Companion modifier = Modifier3.Companion;
            final MeasurePolicy measurePolicy = BoxLayout.rowMeasurePolicy(Arrangement.INSTANCE.l(), verticalAlignment, $composer, 48);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            final Modifier3 materialized = ComposedModifierKt.materializeModifier($composer, modifier);
            final NodeApplier.Companion companion = NodeApplier.Companion;
            final Function0 constructor = companion.getNodeProvider();
            // A node may be emitted only under a composer with an applier; invalidApplier is
            // called otherwise.
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Starts the row node: during insertion a new node is created from the companion's
            // provider, and on recomposition the existing node is reused.
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            // Pushes the measure policy, the composition-local map, the composite key hash and the
            // materialized modifier onto the node through the companion's setters, and runs its
            // initializer. These calls must sit between startReusableNode and endNode.
            Composer composer2 = NodeUpdater.wrap($composer);
            NodeUpdater.set(composer2, measurePolicy, companion.getMeasurePolicySetter());
            NodeUpdater.set(composer2, localMap, companion.getZIndexSetter());
            NodeUpdater.set(composer2, compositeKeyHash, companion.getDeactivatedNodeCheck());
            NodeUpdater.init(composer2, companion.getNodeInitializer());
            NodeUpdater.set(composer2, materialized, companion.getLayoutDirectionSetter());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            final CharSequence url = card.getCardTypeLogoUrl();
            // The logo and its 4 dp spacer appear only for a non-null, non-empty URL. The else
            // branch opens an empty group under another key, and the single endReplaceGroup below
            // closes whichever group was opened.
            if (url != null && url.length() != 0) {
                $composer.startReplaceGroup(-960489000);
                Modifier3 m = SizeModifiers.fillMaxSize(modifier, Dp.h(16.0f));
                ImageComposables.asyncImage(card.getCardTypeLogoUrl(), null, m, null, null, null, ContentScale.Companion.e(), 0.0f, null, 0, false, $composer, 1573296, 0, 1976);
                SpacerKt2.a(SizeModifiers.heightInBounds(modifier, Dp.h(4.0f)), $composer, 6);
            } else {
                $composer.startReplaceGroup(-964877267);
            }
            $composer.endReplaceGroup();
            String cardNumber = AmountFormatter.formatCardNumber(card.getCardNumber());
            TextStyle style = ColorTheme.getAppTypo($composer, 0).getCaption();
            TextKt.b(cardNumber, null, ColorTheme.getAppColor($composer, 0).getText().getPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, style, $composer, 0, 3072, 57338);
            // Closes the row node opened by startReusableNode, so the logo and text stay its
            // children.
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup2 = $composer.endRestartGroup();
        if (endRestartGroup2 != null) {
            endRestartGroup2.updateScope((nextComposer, nextChanged) -> updateCardTypeRowAgain(card, $changed, nextComposer, nextChanged));
        }
    }

    /**
     * The third parameter is optional: bit 4 of $default marks modifier as not supplied, and
     * inside the executing branch it then becomes Modifier3.Companion.
     */
    public static final void miniHorizontalCard(CardUIState card, boolean awaitingBalance, Modifier3 modifier, Composer composer, final int $changed, final int $default) {
        int $dirty = $changed;
        Composer $composer = composer.startRestartGroup(-931863245);
        if (($changed & 6) == 0) {
            $dirty |= $composer.changed(card) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer.changed(awaitingBalance) ? 32 : 16;
        }
        int modifierDefault = $default & 4;
        Modifier3 modifier4;
        if (modifierDefault != 0) {
            // A defaulted modifier sets its slot to 384, and 384 & 147 = 128, the same bit an
            // unchanged modifier leaves, so a default alone never forces the body to run.
            $dirty |= 384;
            modifier4 = modifier;
        } else if (($changed & 384) == 0) {
            modifier4 = modifier;
            $dirty |= $composer.changed(modifier) ? 256 : 128;
        } else {
            modifier4 = modifier;
        }
        // The body is skipped only if card, awaitingBalance and modifier are all unchanged: 2 | 16
        // | 128 = 146, which stays 146 when masked with 147.
        if ($composer.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
            if (modifierDefault != 0) {
                modifier4 = Modifier3.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-931863245, $dirty, -1, "uz.click.evo.screens.payment.confirmation.MiniHorizontalCard (MiniHorizontalCard.kt:38)");
            }

            // Built on the caller's modifier: requiredWidth 75 dp, then th4.a with a 16 dp rounded
            // shape, BackgroundKt.d with the surface color, and PaddingKt.n with 10 dp and 5 dp.
            final Modifier3 card2 = PaddingKt.n(BackgroundKt.d(th4.a(SizeModifiers.requiredWidth(modifier4, Dp.h(75.0f)), PaddingDefaults.roundedShape(Dp.h(16.0f))), ColorTheme.getAppColor($composer, 0).getBackground().getSurface(), null, 2, null), Dp.h(10.0f), Dp.h(5.0f));
            Alignment2.Companion alignments = Alignment2.Companion;
            Alignment2.Vertical alignment = alignments.i();
            Arrangement arrangement = Arrangement.INSTANCE;
            final MeasurePolicy measurePolicy = BoxLayout.rowMeasurePolicy(arrangement.l(), alignment, $composer, 48);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            final Modifier3 modifier6 = ComposedModifierKt.materializeModifier($composer, card2);
            final NodeApplier.Companion companion = NodeApplier.Companion;
            final Function0 constructor = companion.getNodeProvider();
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Outer row node. It stays open until the last endNode, so the box, the spacer and the
            // content block all become its children.
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            Composer composer2 = NodeUpdater.wrap($composer);
            NodeUpdater.set(composer2, measurePolicy, companion.getMeasurePolicySetter());
            NodeUpdater.set(composer2, localMap, companion.getZIndexSetter());
            NodeUpdater.set(composer2, compositeKeyHash, companion.getDeactivatedNodeCheck());
            NodeUpdater.init(composer2, companion.getNodeInitializer());
            NodeUpdater.set(composer2, modifier6, companion.getLayoutDirectionSetter());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            Modifier3.Companion modifierCompanion = Modifier3.Companion;
            // Modifier for the left block: sized with 52 dp, given a 6 dp rounded shape and the
            // surface color.
            Modifier3 leftBlock = BackgroundKt.d(th4.a(SizeModifiers.fillMaxSize(modifierCompanion, Dp.h(52.0f)), PaddingDefaults.roundedShape(Dp.h(6.0f))), ColorTheme.getAppColor($composer, 0).getBackground().getSurface(), null, 2, null);
            MeasurePolicy measurePolicy$iv = BoxKt.h(alignments.e(), false);
            int compositeKeyHash$iv = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap localMap$iv = $composer.getCurrentCompositionLocalMap();
            final Modifier3 modifier$iv = ComposedModifierKt.materializeModifier($composer, leftBlock);
            final Function0 constructor$iv = companion.getNodeProvider();
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Box node for the mini logo. It is closed right after the image, so the spacer that
            // follows lands back in the outer row.
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor$iv);
            } else {
                $composer.useNode();
            }
            Composer composer$iv = NodeUpdater.wrap($composer);
            NodeUpdater.set(composer$iv, measurePolicy$iv, companion.getMeasurePolicySetter());
            NodeUpdater.set(composer$iv, localMap$iv, companion.getZIndexSetter());
            NodeUpdater.set(composer$iv, compositeKeyHash$iv, companion.getDeactivatedNodeCheck());
            NodeUpdater.init(composer$iv, companion.getNodeInitializer());
            NodeUpdater.set(composer$iv, modifier$iv, companion.getLayoutDirectionSetter());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            Modifier3 miniLogoModifier = PaddingKt.m(SizeModifiers.fillMaxWidth(modifierCompanion, 0.0f, 1, null), Dp.h(2.0f));
            ImageComposables.asyncImage(card.getMiniLogoUrl(), null, miniLogoModifier, null, null, null, ContentScale.Companion.e(), 0.0f, null, 0, false, $composer, 1573296, 0, 1976);
            $composer.endNode();
            // 16 dp spacer between the logo box and the content block.
            SpacerKt2.a(SizeModifiers.heightInBounds(modifierCompanion, Dp.h(16.0f)), $composer, 6);
            Modifier3 contentBlock = SizeModifiers.fillMaxWidth(modifierCompanion, 0.0f, 1, null);
            MeasurePolicy measurePolicy2 = vo4.a(arrangement.g(), alignments.k(), $composer, 6);
            int compositeKeyHash2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap localMap2 = $composer.getCurrentCompositionLocalMap();
            Modifier3 modifier7 = ComposedModifierKt.materializeModifier($composer, contentBlock);
            Function0 constructor2 = companion.getNodeProvider();
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Content node, opened after the box closes; it holds the balance line, the card name
            // and the card-type row.
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor2);
            } else {
                $composer.useNode();
            }
            Composer composer2$iv = NodeUpdater.wrap($composer);
            NodeUpdater.set(composer2$iv, measurePolicy2, companion.getMeasurePolicySetter());
            NodeUpdater.set(composer2$iv, localMap2, companion.getZIndexSetter());
            NodeUpdater.set(composer2$iv, compositeKeyHash2, companion.getDeactivatedNodeCheck());
            NodeUpdater.init(composer2$iv, companion.getNodeInitializer());
            NodeUpdater.set(composer2$iv, modifier7, companion.getLayoutDirectionSetter());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // $dirty & 126 passes the card and awaitingBalance slots (bits 1 to 6), so balanceRow
            // reuses the comparison results of this call.
            balanceRow(card, awaitingBalance, $composer, $dirty & 126);
            String cardName = card.getCardName();
            TextStyle style = ColorTheme.getAppTypo($composer, 0).getCaption();
            TextKt.b(cardName, null, ColorTheme.getAppColor($composer, 0).getText().getSecondary(), 0L, null, null, null, 0L, null, null, 0L, TextAlign2.Companion.b(), false, 1, 0, null, style, $composer, 0, 3120, 55290);
            // $dirty & 14 passes only the card slot, since cardTypeRow has no other parameter.
            cardTypeRow(card, $composer, $dirty & 14);
            // The two endNode calls close the content node and then the outer row, the reverse of
            // the order in which they were started.
            $composer.endNode();
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // A new local is needed because modifier4 is reassigned and a lambda may capture only
            // effectively final variables. The restart also passes the original $default, so a
            // defaulted modifier is resolved again.
            Modifier3 modifier5 = modifier4;
            endRestartGroup.updateScope((nextComposer, nextChanged) -> updateMiniHorizontalCard(card, awaitingBalance, modifier5, $changed, $default, nextComposer, nextChanged));
        }
    }
}
