/*
 * Builds a widget layout from composable functions: a bordered card with a header row (label,
 * balance line, prompt and an icon) above a row of four actions for transfer, history, top-up and
 * scan. widgetAppContent, widgetHeader, widgetActions and widgetAction each open a restart group,
 * fold per-parameter change bits into their flags to run or skip, and register a restart lambda
 * that calls the matching Updated helper. The lambda bodies emit children inside Column, Row and
 * Box containers. Text comes from string resources, and the header wording depends on an observed
 * authentication flag and UserPreferences.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class WidgetUi {

    /**
     * Restart entry for widgetAction: passes the original defaults mask and sets the lowest flag
     * bit, which each composable hands to shouldExecute as its second argument.
     */
    public static Unit widgetActionUpdated(ComposeModifier modifier, ActionIcon icon, String text, Intent intent, int changed, int changed1, Composer2 composer2, int changed2) {
        widgetAction(modifier, icon, text, intent, composer2, ChangedFlags.updateChangedFlags(changed | 1), changed1);
        return Unit.INSTANCE;
    }

    /**
     * Same restart pattern for widgetActions, with the original flags plus bit 0.
     */
    public static Unit widgetActionsUpdated(WidgetIntentSource intentSource, int changed, Composer2 composer2, int changed1) {
        widgetActions(intentSource, composer2, ChangedFlags.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Body of one action column: a 24dp icon tinted with the theme icon color, an 8dp spacer, then
     * the label at 12sp in the theme text color.
     */
    public static Unit actionContent(ActionIcon iconPainter, String label, ColumnContentScope columnScope, Composer2 composer, int changed) {
        // Trace start and end are paired by the same check; the key -2137350241 matches the lambda
        // key used in widgetAction.
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-2137350241, changed, -1, "uz.click.evo.widgets.ui.WidgetAction.<anonymous> (WidgetApp.kt:210)");
        }
        ComposeModifier.Companion companion = ComposeModifier.Companion;
        WidgetIcons.Icon(iconPainter, null, ModifierSizes.sizeDp(ModifierSizes.paddingDp(companion, DpUnit.of(24.0f)), DpUnit.of(24.0f)), ContentScale2.Companion.getFit(), IconTint.Companion.tint(AppTheme.currentColors().getIconColor()), composer, (IconTint.MASK << 12) | 48, 0);
        Spacers.spacer(ModifierSizes.sizeDp(companion, DpUnit.of(8.0f)), composer, 0, 0);
        WidgetText.Text(label, null, new TextStyle3(AppTheme.currentColors().getTextColor(), TextUnitValue.box(TextUnits.sp(12)), null, null, null, null, null, 124, null), 1, composer, 3072, 2);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same restart pattern for widgetAppContent.
     */
    public static Unit widgetAppContentUpdated(UserPreferences userPreferences, WidgetIntentSource intentSource, PreferenceStore2 preferenceStore, int changed, Composer2 composer2, int changed1) {
        widgetAppContent(userPreferences, intentSource, preferenceStore, composer2, ChangedFlags.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    public static Unit appContentBody(UserPreferences $userPreferences, PreferenceStore2 $preferenceStore, WidgetIntentSource $intentSource, Composer2 $composer, int $changed) {
        // (changed & 3) != 2 is false only when the flags mark the input unchanged, letting the
        // composer skip this body.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-218069036, $changed, -1, "uz.click.evo.widgets.ui.WidgetAppContent.<anonymous> (WidgetApp.kt:76)");
            }
            // The lambda key -419296694 matches the trace key in appContentColumn, which receives
            // the captured arguments plus the column scope.
            WidgetColumn.Column(ModifierSizes.fillMax(ComposeModifier.Companion), 0, 0, ComposableLambdas.rememberComposableLambda(-419296694, true, (Function3) (some0, some1, some2) -> {
                return appContentColumn($userPreferences, $preferenceStore, $intentSource, (ColumnContentScope) some0, (Composer2) some1, (Integer) some2);
            }, $composer, 54), $composer, 3072, 6);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // Skipping keeps the content emitted earlier for this group.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit headerBody(ClickModifier clickModifier, String label, String balanceText, String authPrompt, RowContentScope rowScope, Composer2 composer, int changed) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(1808116255, changed, -1, "uz.click.evo.widgets.ui.WidgetHeader.<anonymous> (WidgetApp.kt:123)");
        }
        ComposeModifier.Companion companion = ComposeModifier.Companion;
        // The text column takes the remaining width through weight, so the fixed-size icon that
        // follows ends the row.
        WidgetColumn.Column(rowScope.weight(companion), 0, 0, ComposableLambdas.rememberComposableLambda(1701865237, true, (Function3) (some0, some1, some2) -> {
            return headerTexts(label, balanceText, authPrompt,
                    (ColumnContentScope) some0, (Composer2) some1, (Integer) some2);
        }, composer, 54), composer, 3072, 6);
        // The icon gets its own click modifier, separate from the whole-row click set in
        // widgetHeader, sized with 50dp values and padded by 13dp.
        ComposeModifier iconModifier = ModifierActions.appendModifier(companion, clickModifier);
        ComposeModifier sizedIcon = ModifierSizes.sizeDp(ModifierSizes.paddingDp(iconModifier, DpUnit.of(50.0f)), DpUnit.of(50.0f));
        ComposeModifier paddedIcon = PaddingUtils.paddingAll(sizedIcon, DpUnit.of(13.0f));
        WidgetIcons.Icon(WidgetIcons.iconPainter(DrawableIds.headerIcon), null, paddedIcon, ContentScale2.Companion.getFit(), IconTint.Companion.tint(AppTheme.currentColors().getTextColor()), composer, (IconTint.MASK << 12) | 48, 0);

        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same restart pattern for widgetHeader.
     */
    public static Unit widgetHeaderUpdated(UserPreferences userPreferences, PreferenceStore2 preferenceStore, ClickModifier leaseInteractions, ClickModifier headerInteractions, int changed, Composer2 composer2, int changed1) {
        widgetHeader(userPreferences, preferenceStore, leaseInteractions, headerInteractions, composer2, ChangedFlags.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    public static Unit actionsBody(WidgetIntentSource $intentSource, RowContentScope $this$Row, Composer2 $composer, int $changed) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-1184369638, $changed, -1, "uz.click.evo.widgets.ui.WidgetActions.<anonymous> (WidgetApp.kt:162)");
        }
        // Four actions share the window width left after 100dp of margins
        float actionWidth = DpUnit.of(DpUnit.of(WindowDpSize.widthOf(((WindowDpSize) $composer.consume(CompositionLocals.localWindowSize())).getWidth()) - DpUnit.of(100.0f)) / 4.0f);
        ComposeModifier.Companion companion = ComposeModifier.Companion;
        // Each action is weighted in the row and sized by actionWidth; a 420dp window gives (420 −
        // 100) / 4 = 80dp.
        ComposeModifier sized = ModifierSizes.sizeDp($this$Row.weight(companion), actionWidth);
        // One modifier, with 8dp padding and a divider-color border, is reused by all four
        // actions.
        ComposeModifier actionModifier2 = ModifierBorders.border(ModifierPaddings.padding(sized, DpUnit.of(8.0f)), AppTheme.currentColors().getDividerColor());
        ActionIcon painter = WidgetIcons.iconPainter(DrawableIds.transferIcon);
        String actionTransfer = WidgetUpdateKt.glanceStringResource(SdkResourceIds.actionTransfer, $composer, 0);
        // Each action pairs a drawable, a string resource and an intent from WidgetIntentSource,
        // separated by 8dp spacers; the call order is the on-screen order.
        widgetAction(actionModifier2, painter, actionTransfer, $intentSource.transferIntent(), $composer, 0, 0);
        Spacers.spacer(ModifierSizes.paddingDp(companion, DpUnit.of(8.0f)), $composer, 0, 0);
        ActionIcon painter2 = WidgetIcons.iconPainter(DrawableIds.historyIcon);
        String actionHistory = WidgetUpdateKt.glanceStringResource(SdkResourceIds.actionHistory, $composer, 0);
        widgetAction(actionModifier2, painter2, actionHistory, $intentSource.historyIntent(), $composer, 0, 0);
        Spacers.spacer(ModifierSizes.paddingDp(companion, DpUnit.of(8.0f)), $composer, 0, 0);
        ActionIcon painter3 = WidgetIcons.iconPainter(DrawableIds.topUpIcon);
        String actionTopUp = WidgetUpdateKt.glanceStringResource(SdkResourceIds.actionTopUp, $composer, 0);
        widgetAction(actionModifier2, painter3, actionTopUp, $intentSource.topUpIntent(), $composer, 0, 0);
        Spacers.spacer(ModifierSizes.paddingDp(companion, DpUnit.of(8.0f)), $composer, 0, 0);
        ActionIcon painter4 = WidgetIcons.iconPainter(DrawableIds.scanIcon);
        String actionScan = WidgetUpdateKt.glanceStringResource(SdkResourceIds.actionScan, $composer, 0);
        widgetAction(actionModifier2, painter4, actionScan, $intentSource.scanIntent(), $composer, 0, 0);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    public static final void widgetAction(ComposeModifier modifier, ActionIcon iconPainter, String label, Intent intent, Composer2 $composer, int i, int changed) {
        int i2 = i;
        // The group key is also the trace key; startRestartGroup is balanced by endRestartGroup
        // below on both the run and skip paths.
        Composer2 composer = $composer.startRestartGroup(-1360755883);
        // Bit 0 of changed means the caller omitted modifier; its slot is then marked with 6 and
        // the default replaces it.
        int defaultModifier = changed & 1;
        if (defaultModifier != 0) {
            i2 = i | 6;
        } else if ((i & 6) == 0) {
            i2 = i | (composer.changed(modifier) ? 4 : 2);
        }
        if ((i & 48) == 0) {
            i2 |= composer.changedInstance(iconPainter) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composer.changed(label) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i2 |= composer.changedInstance(intent) ? 2048 : 1024;
        }
        // 1171 covers bit 0 plus the four unchanged bits; the first argument is false only when i2
        // & 1171 equals 1170, that is every parameter unchanged and bit 0 clear.
        if (composer.shouldExecute((i2 & 1171) != 1170, i2 & 1)) {
            if (defaultModifier != 0) {
                modifier = ComposeModifier.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1360755883, i2, -1, "uz.click.evo.widgets.ui.WidgetAction (WidgetApp.kt:204)");
            }
            // The click modifier built from the intent is appended, so the whole column carries
            // the action.
            ComposeModifier actionModifier = ModifierActions.appendModifier(modifier, IntentFlows.fromIntentWithDefaults(intent, null, 2, null));
            int horizontal = Alignment3.Companion.getHorizontal();
            WidgetColumn.Column(actionModifier, Alignment3.Companion.getVertical(), horizontal, ComposableLambdas.rememberComposableLambda(-2137350241, true, (Function3) (some0, some1, some2) -> {
                return actionContent(iconPainter, label, (ColumnContentScope) some0, (Composer2) some1, (Integer) some2);
            }, composer, 54), composer, 3072, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // A separate final copy is needed because modifier is reassigned above, and the restart
        // lambda must capture the value after the default was applied.
        ComposeModifier restartModifier = modifier;
        RecomposeScopeHandle endRestartGroup = composer.endRestartGroup();
        // When a restart scope exists, the lambda lets the composer re-run this function alone
        // with the original i and changed.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((some0, some1) -> {
                return widgetActionUpdated(restartModifier, iconPainter, label, intent, i, changed, (Composer2) some0, (Integer) some1);
            });
        }
    }

    public static final void widgetActions(WidgetIntentSource intentSource, Composer2 $composer, int i) {
        int i2;
        int i3 = i;
        Composer2 composer = $composer.startRestartGroup(219290038);
        if ((i3 & 6) == 0) {
            // Bit 8 selects identity comparison (changedInstance) instead of equality (changed)
            // for intentSource.
            i2 = i3 | (((i3 & 8) != 0 ? composer.changedInstance(intentSource) : composer.changed(intentSource)) ? 4 : 2);
        } else {
            i2 = i3;
        }
        // (i2 & 3) != 2 is false only when intentSource is unchanged and bit 0 is clear.
        if (composer.shouldExecute((i2 & 3) != 2, i2 & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(219290038, i2, -1, "uz.click.evo.widgets.ui.WidgetActions (WidgetApp.kt:156)");
            }
            // A full-width row padded with 8, 4, 8 and 8 dp values; its content is actionsBody.
            WidgetRow.Row(PaddingUtils.paddingEach(ModifierSizes.fillMax(ComposeModifier.Companion), DpUnit.of(8.0f), DpUnit.of(4.0f), DpUnit.of(8.0f), DpUnit.of(8.0f)), 0, 0, ComposableLambdas.rememberComposableLambda(-1184369638, true, (Function3) (some0, some1, some2) -> {
                return actionsBody(intentSource, (RowContentScope) some0, (Composer2) some1, (Integer) some2);
            }, composer, 54), composer, 3072, 6);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScopeHandle endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((some0, some1) -> {
                return widgetActionsUpdated(intentSource, i, (Composer2) some0, (Integer) some1);
            });
        }
    }

    public static final void widgetAppContent(UserPreferences $userPreferences, WidgetIntentSource $intentSource, PreferenceStore2 $preferenceStore, Composer2 $composer, int $changed) {
        int i;
        Composer2 composer = $composer.startRestartGroup(1494850802);
        if ((6 & $changed) == 0) {
            i = $changed | (composer.changedInstance($userPreferences) ? 4 : 2);
        } else {
            i = $changed;
        }
        if ((48 & $changed) == 0) {
            // Here bit 64 picks changedInstance, otherwise changed, for intentSource; the other
            // two parameters always use changedInstance.
            i |= (($changed & 64) == 0 ? composer.changed($intentSource) : composer.changedInstance($intentSource)) ? 32 : 16;
        }
        if ((384 & $changed) == 0) {
            i |= composer.changedInstance($preferenceStore) ? 256 : 128;
        }
        // 147 is bit 0 plus the three unchanged bits (2, 16, 128); the body is skipped only when i
        // & 147 equals 146.
        if (composer.shouldExecute((i & 147) != 146, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1494850802, i, -1, "uz.click.evo.widgets.ui.WidgetAppContent (WidgetApp.kt:71)");
            }
            // A full-size box with 8dp padding and a card-color border whose content is
            // appContentBody.
            WidgetBox.Box(ModifierBorders.border(ModifierPaddings.padding(ModifierSizes.fillMax(ComposeModifier.Companion), DpUnit.of(8.0f)), AppTheme.currentColors().getCardColor()), null, ComposableLambdas.rememberComposableLambda(-218069036, true, (Function2) (some0, some1) -> {
                return appContentBody($userPreferences, $preferenceStore, $intentSource,
                        (Composer2) some0, (Integer) some1);
            }, composer, 54), composer, 384, 2);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScopeHandle endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((some0, some1) -> {
                // This restart passes the incoming $changed, not the computed i.
                return widgetAppContentUpdated($userPreferences, $intentSource, $preferenceStore, $changed, (Composer2) some0, (Integer) some1);
            });
        }
    }

    public static final Unit appContentColumn(UserPreferences $userPreferences, PreferenceStore2 $preferenceStore, WidgetIntentSource $intentSource, ColumnContentScope $this$Column, Composer2 $composer, int $changed) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-419296694, $changed, -1, "uz.click.evo.widgets.ui.WidgetAppContent.<anonymous>.<anonymous> (WidgetApp.kt:79)");
        }
        // The header gets two click modifiers from separate intents, one for the whole row and one
        // for its icon; widgetActions follows below it in the column.
        widgetHeader($userPreferences, $preferenceStore, IntentFlows.fromIntentWithDefaults($intentSource.headerIntent(), null, 2, null), IntentFlows.fromIntentWithDefaults($intentSource.headerIconIntent(), null, 2, null), $composer, 0);
        widgetActions($intentSource, $composer, 0);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    public static final void widgetHeader(UserPreferences $userPreferences, PreferenceStore2 $preferenceStore, ClickModifier clickModifier, ClickModifier clickModifier2, Composer2 $composer, int i) {
        int i2;
        String balanceText;
        String leaseLabel;
        int i4 = i;
        Composer2 composer = $composer.startRestartGroup(-561850949);
        // Four slots, userPreferences (6), preferenceStore (48), clickModifier (384) and
        // clickModifier2 (3072), all compared with changedInstance.
        if ((i4 & 6) == 0) {
            i2 = i4 | (composer.changedInstance($userPreferences) ? 4 : 2);
        } else {
            i2 = i4;
        }
        if ((i4 & 48) == 0) {
            i2 |= composer.changedInstance($preferenceStore) ? 32 : 16;
        }
        if ((i4 & 384) == 0) {
            i2 |= composer.changedInstance(clickModifier) ? 256 : 128;
        }
        if ((i4 & 3072) == 0) {
            i2 |= composer.changedInstance(clickModifier2) ? 2048 : 1024;
        }
        if (composer.shouldExecute((i2 & 1171) != 1170, i2 & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-561850949, i2, -1, "uz.click.evo.widgets.ui.WidgetHeader (WidgetApp.kt:96)");
            }
            Boolean defaultValue = Boolean.FALSE;
            // FALSE is passed as the default value of the collected authentication state.
            ObservedState isAuthenticatedState = ComposeStateHelper.collectState($preferenceStore.observeState(), defaultValue, null, composer, 48, 2);
            // Label is headerWelcome when authenticated without accepted terms, and headerSignIn
            // in every other case, including authenticated with terms accepted.
            if (isStateTrue(isAuthenticatedState) && !$userPreferences.isTermsAccepted()) {
                composer.startReplaceGroup(1227130457);
                leaseLabel = WidgetUpdateKt.glanceStringResource(SdkResourceIds.headerWelcome, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1227132986);
                leaseLabel = WidgetUpdateKt.glanceStringResource(SdkResourceIds.headerSignIn, composer, 0);
                composer.endReplaceGroup();
            }
            boolean isAuthenticated = isStateTrue(isAuthenticatedState);
            String authPrompt = "";
            // Balance line: empty when authenticated with terms accepted, the balance formatted
            // with "#,###" plus the currency label when authenticated without them, otherwise
            // balanceHint.
            if (isAuthenticated && $userPreferences.isTermsAccepted()) {
                // The empty replace group still records which branch ran, so switching branches
                // replaces the right group.
                composer.startReplaceGroup(-613410397);
                composer.endReplaceGroup();
                balanceText = "";
            } else if (isStateTrue(isAuthenticatedState) && !$userPreferences.isTermsAccepted()) {
                composer.startReplaceGroup(-613318635);
                String formattedBalance = FormatUtils.formatDecimal($userPreferences.getBalance(), "#,###", 0, 0, 6, null);
                balanceText = formattedBalance + " " + WidgetUpdateKt.glanceStringResource(SdkResourceIds.currencyLabel, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1227145666);
                balanceText = WidgetUpdateKt.glanceStringResource(SdkResourceIds.balanceHint, composer, 0);
                composer.endReplaceGroup();
            }
            // authPrompt stays empty unless authenticated without accepted terms; then it is the
            // last-OTP label plus getLastOtpTime formatted relative to now with the composition's
            // Context.
            if (isStateTrue(isAuthenticatedState) && !$userPreferences.isTermsAccepted()) {
                composer.startReplaceGroup(1227151069);
                authPrompt = WidgetUpdateKt.glanceStringResource(SdkResourceIds.lastOtpLabel, composer, 0) + " " + TimeFormatter.INSTANCE.formatRelative((Context) composer.consume(CompositionLocals.localContext()), $userPreferences.getLastOtpTime());
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-612849917);
                composer.endReplaceGroup();
            }
            // The whole header row carries clickModifier, separate from the icon's clickModifier2.
            ComposeModifier headerModifier = ModifierActions.appendModifier(ModifierSizes.fillMax(ComposeModifier.Companion), clickModifier);
            ComposeModifier paddedModifier = PaddingUtils.paddingWithDefaults(headerModifier, DpUnit.of(16.0f), DpUnit.of(8.0f), DpUnit.of(16.0f), 0.0f, 8, null);
            int vertical = Alignment3.Companion.getVertical();
            // Final copies are needed because the three strings are assigned in branches, and the
            // lambda below can only capture effectively final values.
            String headerLabel = leaseLabel;
            String headerBalance = balanceText;
            String headerPrompt = authPrompt;
            WidgetRow.Row(paddedModifier, 0, vertical, ComposableLambdas.rememberComposableLambda(1808116255, true, (Function3) (some0, some1, some2) -> {
                return headerBody(clickModifier2,
                        headerLabel, headerBalance, headerPrompt, (RowContentScope) some0, (Composer2) some1,
                        (Integer) some2);
            }, composer, 54), composer, 3072, 2);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScopeHandle endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((some0, some1) -> {
                return widgetHeaderUpdated($userPreferences, $preferenceStore, clickModifier, clickModifier2, i, (Composer2) some0, (Integer) some1);
            });
        }
    }

    public static final boolean isStateTrue(ObservedState state) {
        // Unboxes the observed Boolean; a null value would throw NullPointerException here.
        return (Boolean) state.getValue();
    }

    /**
     * Stacks three texts: label at 12sp and prompt at 10sp in the header color, balance at 18sp in
     * the text color; an empty string still emits its Text.
     */
    public static final Unit headerTexts(String leaseLabel, String balanceText, String authPrompt, ColumnContentScope columnScope, Composer2 $composer, int $changed) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(1701865237, $changed, -1, "uz.click.evo.widgets.ui.WidgetHeader.<anonymous>.<anonymous> (WidgetApp.kt:124)");
        }
        WidgetText.Text(leaseLabel, null, new TextStyle3(AppTheme.currentColors().getHeaderColor(), TextUnitValue.box(TextUnits.sp(12)), null, null, null, null, null, 124, null), 1, $composer, 3072, 2);
        WidgetText.Text(balanceText, null, new TextStyle3(AppTheme.currentColors().getTextColor(), TextUnitValue.box(TextUnits.sp(18)), null, null, null, null, null, 124, null), 1, $composer, 3072, 2);
        WidgetText.Text(authPrompt, null, new TextStyle3(AppTheme.currentColors().getHeaderColor(), TextUnitValue.box(TextUnits.sp(10)), null, null, null, null, null, 124, null), 1, $composer, 3072, 2);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
