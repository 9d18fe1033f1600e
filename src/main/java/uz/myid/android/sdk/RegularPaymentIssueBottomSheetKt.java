/*
 * Builds a Jetpack Compose bottom sheet that explains a problem with a recurring payment and
 * offers follow-up actions. regularPaymentIssueSheet opens the sheet and hands its content slot to
 * sheetContent, which places regularPaymentIssueContent in a scrolling column. That content stacks
 * an issue icon, title, description, the service details card, the payment card and the action
 * buttons, all read from one RegularPaymentIssueSheetState. Helpers such as iconStyle,
 * warningBackgroundColor, paymentDetailRows and availableActions turn the PaymentIssueType into
 * colors, rows and buttons. Each composable ends by registering a restart lambda that re-enters it
 * through its matching *Scoped method.
 */
package uz.myid.android.sdk;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

public abstract class RegularPaymentIssueBottomSheetKt {
    /**
     * Maps each PaymentIssueType to the drawable and tint that issueIcon draws. InsufficientFunds
     * and CardBlocked use Color.Unspecified, which Icon treats as "no tint", so the drawable keeps
     * its own colors. BankPaymentError and Unknown use the theme's accent icon color, and
     * TechnicalError uses the secondary one. Theme colors are looked up through the composer, so
     * this must be called during composition.
     */
    public static final IssueIconStyle iconStyle(PaymentIssueType issueType, Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-256938292, changed, -1,
                    "uz.click.evo.screens.main.regularpayment.iconStyle (RegularPaymentIssueBottomSheet.kt:438)");
        }
        IssueIconStyle style;
        switch (issueType) {
            case InsufficientFunds:
                // Each branch opens a replace group with its own key. When the issue type changes
                // between passes, the runtime swaps the whole group instead of matching one
                // branch's slots against another's. The first two branches read nothing, so their
                // groups open and close empty.
                composer.startReplaceGroup(-2104558262);
                composer.endReplaceGroup();
                style = new IssueIconStyle(DrawableIds.insufficientFundsIcon, Color.Companion.getUnspecified(), null);
                break;
            case CardBlocked:
                composer.startReplaceGroup(-2104552666);
                composer.endReplaceGroup();
                style = new IssueIconStyle(DrawableIds.cardBlockedIcon, Color.Companion.getUnspecified(), null);
                break;
            case BankPaymentError:
                composer.startReplaceGroup(-2104547041);
                // The theme lookup sits between startReplaceGroup and endReplaceGroup, so whatever
                // it records belongs to this branch's group. Moving it outside would leave the
                // groups unbalanced across branches.
                style = new IssueIconStyle(DrawableIds.bankErrorIcon,
                        ThemeAliasKt.getAppColor(composer, 0).getIcon().getAccent(), null);
                composer.endReplaceGroup();
                break;
            case TechnicalError:
                composer.startReplaceGroup(-2104541697);
                style = new IssueIconStyle(DrawableIds.technicalErrorIcon,
                        ThemeAliasKt.getAppColor(composer, 0).getIcon().getSecondary(), null);
                composer.endReplaceGroup();
                break;
            case Unknown:
                composer.startReplaceGroup(-2104536574);
                style = new IssueIconStyle(DrawableIds.unknownIssueIcon,
                        ThemeAliasKt.getAppColor(composer, 0).getIcon().getAccent(), null);
                composer.endReplaceGroup();
                break;
            default:
                // Fallback for an enum value that no case lists. The group is closed before
                // noMatch is called, so group starts and ends stay paired.
                composer.startReplaceGroup(-2104559663);
                composer.endReplaceGroup();
                unnamed.WhenBranches.noMatch();
                return null;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return style;
    }

    // Whether the card logo is drawn as active for the given issue type.
    public static final boolean isCardLogoActive(PaymentIssueType issueType) {
        // paymentMethodCard passes this result to paymentCardLogo. An enum value not listed here
        // goes through noMatch and then yields false.
        switch (issueType) {
            case InsufficientFunds:
            case TechnicalError:
            case Unknown:
                return true;
            case CardBlocked:
            case BankPaymentError:
                return false;
            default:
                unnamed.WhenBranches.noMatch();
                return false;
        }
    }

    /**
     * Produces the fixed label/value pairs that servicePaymentDetailsCard draws under its header,
     * in the order amount, payment date, schedule. The labels are string resources read through
     * the composer, so this runs only inside composition. The changed argument is used only for
     * tracing.
     */
    public static final List paymentDetailRows(RegularPaymentIssueSheetState state, Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1328154707, changed, -1,
                    "uz.click.evo.screens.main.regularpayment.paymentDetailRows (RegularPaymentIssueBottomSheet.kt:217)");
        }
        // The amount value is built by concatenating the amount, a space and the currency-suffix
        // resource. For example, amount 1500 with suffix S gives the text "1500 S". The date and
        // schedule strings from the state are used exactly as given.
        List list = Lists.listOf(new PaymentDetailRow[]{
                new PaymentDetailRow(StringResources.stringResource(SdkResourceIds.amountLabel, composer, 0),
                        state.getAmount() + " " + StringResources.stringResource(SdkResourceIds.currencySuffix, composer, 0)),
                new PaymentDetailRow(StringResources.stringResource(SdkResourceIds.paymentDateLabel, composer, 0),
                        state.getPaymentDate()),
                new PaymentDetailRow(StringResources.stringResource(SdkResourceIds.paymentScheduleLabel, composer, 0),
                        state.getPaymentSchedule())});
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return list;
    }

    /**
     * Chooses the background behind the warning text in paymentMethodCard. CardBlocked gets the
     * theme's error background, and the other four types share the warning background. The color
     * is returned as Compose's packed long form.
     */
    public static final long warningBackgroundColor(PaymentIssueType issueType, Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1207638275, changed, -1,
                    "uz.click.evo.screens.main.regularpayment.warningBackgroundColor (RegularPaymentIssueBottomSheet.kt:468)");
        }
        long color;
        switch (issueType) {
            case InsufficientFunds:
            case BankPaymentError:
            case TechnicalError:
            case Unknown:
                // The four warning types run identical code, so they share one group key.
                // CardBlocked has a separate key, so switching between the two colors replaces the
                // group.
                composer.startReplaceGroup(-899202746);
                color = ThemeAliasKt.getAppColor(composer, 0).getBackground().getWarning();
                composer.endReplaceGroup();
                break;
            case CardBlocked:
                composer.startReplaceGroup(-899200510);
                color = ThemeAliasKt.getAppColor(composer, 0).getBackground().getError();
                composer.endReplaceGroup();
                break;
            default:
                // Unlisted enum value: the group is closed, noMatch is called and 0L is returned.
                composer.startReplaceGroup(-899209711);
                composer.endReplaceGroup();
                unnamed.WhenBranches.noMatch();
                return 0L;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return color;
    }

    /**
     * Restart entry for detailRow, called by the lambda that detailRow registers at its end. It
     * passes the original arguments and defaults mask again. changed | 1 sets the low force bit,
     * and updateChangedFlags adjusts the flags before the body is re-entered. Returning Unit lets
     * the method fit Kotlin's function type.
     */
    public static Unit detailRowScoped(String label, String value, Modifier modifier, int changed, int defaults,
                                       Composer composer, int force) {
        detailRow(label, value, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for regularPaymentIssueSheet. It re-passes state, both callbacks, the modifier
     * resolved on the earlier pass and the original defaults mask. The force bit is set the same
     * way as in the other restart entries.
     */
    public static Unit regularPaymentIssueSheetScoped(RegularPaymentIssueSheetState state, Function1 onAction,
                                                      Function0 onDismissRequest, Modifier modifier, int changed,
                                                      int defaults, Composer composer, int force) {
        regularPaymentIssueSheet(state, onAction, onDismissRequest, modifier, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for issueIcon. It carries the issue type, resolved modifier and defaults mask,
     * with the force bit set.
     */
    public static Unit issueIconScoped(PaymentIssueType issueType, Modifier modifier, int changed, int defaults,
                                       Composer composer, int force) {
        issueIcon(issueType, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for actionButtons. It re-passes the same actions list and onAction callback
     * that were captured when the scope was registered.
     */
    public static Unit actionButtonsScoped(List actions, Function1 onAction, Modifier modifier, int changed,
                                           int defaults, Composer composer, int force) {
        actionButtons(actions, onAction, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for serviceLogo. The size argument is the value the earlier pass held after
     * default resolution. Because the defaults mask is passed again, an omitted size is still
     * reset to 64 dp.
     */
    public static Unit serviceLogoScoped(String logoUrl, Modifier modifier, float size, int changed, int defaults,
                                         Composer composer, int force) {
        serviceLogo(logoUrl, modifier, size, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Content block of the bottom sheet, invoked through the composable lambda that
     * regularPaymentIssueSheet remembers. It wraps regularPaymentIssueContent in a full-width,
     * vertically scrolling modifier. That modifier adds 16 dp horizontal padding and 16 dp bottom
     * padding.
     */
    public static Unit sheetContent(RegularPaymentIssueSheetState state, Function1 onAction, ColumnScope columnScope,
                                    Composer composer, int changed) {
        // The block is skipped only when the flags masked with 0x11 equal 16, meaning bit 4 is set
        // and the force bit is clear. Any other combination, including a forced recomposition,
        // runs it.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1110549234, changed, -1,
                        "uz.click.evo.screens.main.regularpayment.RegularPaymentIssueBottomSheet.<anonymous> (RegularPaymentIssueBottomSheet.kt:60)");
            }
            // Modifier order matters here. fillMaxWidth comes first, then verticalScroll, then the
            // paddings, so the padding sits inside the scroll container and scrolls with the
            // content. The scroll state is remembered, so the position survives recomposition. The
            // trailing ints are default masks: for the bottom padding, mask 7 leaves start, top
            // and end at their defaults and sets only bottom. Passing changed 0 and defaults 0
            // makes regularPaymentIssueContent compare every argument itself.
            regularPaymentIssueContent(state, onAction,
                    PaddingKt.paddingDefault(PaddingKt.paddingSymmetricDefault(ScrollKt.verticalScrollDefault(
                                    SizeModifiers.fillMaxWidthDefault(Modifier.Companion, 0.0F, 1, null),
                                    ScrollKt.rememberScrollStateDefault(0, composer, 0, 1), false, null, false, 14, null),
                            Dp.of(16.0F), 0.0F, 2, null), 0.0F, 0.0F, 0.0F, Dp.of(16.0F), 7, null), composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit paymentMethodCardScoped(RegularPaymentIssueSheetState state, Modifier modifier, int changed,
                                               int defaults, Composer composer, int force) {
        paymentMethodCard(state, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static Unit servicePaymentDetailsCardScoped(RegularPaymentIssueSheetState state, Modifier modifier,
                                                       int changed, int defaults, Composer composer, int force) {
        servicePaymentDetailsCard(state, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                defaults);
        return Unit.INSTANCE;
    }

    public static Unit regularPaymentIssueContentScoped(RegularPaymentIssueSheetState state, Function1 onAction,
                                                        Modifier modifier, int changed, int defaults,
                                                        Composer composer, int force) {
        regularPaymentIssueContent(state, onAction, modifier, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static Unit paymentCardLogoScoped(String logoUrl, boolean active, Modifier modifier, int changed,
                                             int defaults, Composer composer, int force) {
        paymentCardLogo(logoUrl, active, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                defaults);
        return Unit.INSTANCE;
    }

    public static Unit paymentDetailsDividerScoped(int changed, Composer composer, int force) {
        paymentDetailsDivider(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Lays out the action items in a full-width column with 8 dp between them. The first item
     * becomes a PrimaryButton and every later item a SecondaryButton, each full width and 48 dp
     * tall. Tapping any button calls onAction with that item's action. An empty list produces an
     * empty column with no buttons.
     */
    public static final void actionButtons(List actions, Function1 onAction, Modifier modifier,
                                           Composer parentComposer, int changed, int defaults) {
        // dirty starts as the caller's flags. actions, onAction and modifier own the three-bit
        // slots at bits 1-3, 4-6 and 7-9. Where the caller left a slot at zero, the composer
        // compares the argument with the previous pass and writes 4 or 2 (changed or same) for
        // actions, then 32 or 16 for onAction.
        int dirty = changed;
        Composer composer = parentComposer.startRestartGroup(-2022612153);
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(actions) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onAction) ? 32 : 16;
        }
        // Bit 2 of defaults means the caller omitted the modifier. Its slot is then marked 0x180
        // so it never counts as changed, and Modifier.Companion is substituted only once the body
        // actually runs.
        int modifierDefault = defaults & 4;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            currentModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            currentModifier = modifier;
            dirty |= composer.changed(modifier) ? 256 : 128;
        } else {
            currentModifier = modifier;
        }
        // 0x93 keeps the force bit and the "same" bit of each slot, and 146 is 2 + 16 + 128.
        // Example: actions same (2), onAction same (16) and modifier defaulted (0x180) give 146,
        // so the body is skipped. If actions changed (4), the masked value is 144 and the body
        // runs.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2022612153, dirty, -1,
                        "uz.click.evo.screens.main.regularpayment.ActionButtons (RegularPaymentIssueBottomSheet.kt:380)");
            }
            // The column's measure policy spaces children 8 dp apart and aligns them to the start.
            // The key hash, composition locals and materialized modifier read next are what the
            // layout node needs.
            Modifier columnModifier = SizeModifiers.fillMaxWidthDefault(currentModifier, 0.0F, 1, null);
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.spacedBy(Dp.of(8.0F)),
                    Alignment.Companion.getStart(), composer, 6);
            int keyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
            LayoutNodes.Companion nodes = LayoutNodes.Companion;
            Function0 factory = nodes.getConstructor();
            // Emitting a layout node needs an applier; invalidApplier is called if the composer
            // has none.
            if (composer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            // createNode builds a new layout node only while new content is being inserted.
            // Otherwise useNode reuses the node already at this position. This startReusableNode
            // must be matched by the endNode after the loop.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // setIfChanged pushes each value onto the node only when it differs from what the node
            // already holds, so a reused node is touched only where something changed.
            Composer updater = StateUtils.identity(composer);
            StateUtils.setIfChanged(updater, measurePolicy, nodes.getSetMeasurePolicy());
            StateUtils.setIfChanged(updater, localMap, nodes.getSetCompositionLocals());
            StateUtils.setIfChanged(updater, keyHash, nodes.getSetCompositeKeyHash());
            StateUtils.reconcile(updater, nodes.getApplyOnRecreate());
            StateUtils.setIfChanged(updater, materialized, nodes.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            composer.startReplaceGroup(1425349362);
            int index = 0;
            // The loop runs inside its own replace group, which is closed before the node is
            // ended.
            for (Object element : actions) {
                int nextIndex = index + 1;
                // If the running index ever wraps past Int.MAX_VALUE to a negative number,
                // throwIndexOverflow is called.
                if (index < 0) {
                    Lists.throwIndexOverflow();
                }
                RegularPaymentIssueActionItem item = (RegularPaymentIssueActionItem) element;
                Modifier buttonModifier = SizeModifiers.height(
                        SizeModifiers.fillMaxWidthDefault(Modifier.Companion, 0.0F, 1, null), Dp.of(48.0F));
                // The first action is the primary button, the rest are secondary.
                if (index == 0) {
                    // The primary and secondary branches use different group keys, so a primary
                    // button and a secondary button never share slots when the list changes.
                    composer.startReplaceGroup(1673071021);
                    String title = item.getTitle();
                    // The click lambda is cached in the composer. It is rebuilt only when
                    // onAction's slot was flagged changed (32), when the item instance differs
                    // from the last pass, or when nothing is cached yet. Otherwise the same lambda
                    // object goes to the button, so the button can skip. The non-short-circuit |
                    // makes changedInstance run on every pass, so the item is always recorded in
                    // its slot and later slots do not shift.
                    boolean invalid = (dirty & 0x70) == 32 | composer.changedInstance(item);
                    Object onClick = composer.rememberedValue();
                    if (invalid || onClick == Composer.Companion.getEmpty()) {
                        onClick = (Function0) () -> invokeFirstAction(onAction, item);
                        composer.updateRememberedValue(onClick);
                    }
                    // 384 is 0x180, which marks the modifier argument's slot as static. The mask
                    // 2040 leaves the remaining arguments at their defaults.
                    PrimaryButtonKt.PrimaryButton(title, (Function0) onClick, buttonModifier, null, null, false, false,
                            null, 0.0F, null, 0, composer, 384, 0, 2040);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(1673303273);
                    String title = item.getTitle();
                    // Same caching rule as the primary button, written with the item check first.
                    // Both operands are still evaluated on every pass because | does not
                    // short-circuit.
                    boolean actionChanged = (dirty & 0x70) == 32;
                    boolean invalid = composer.changedInstance(item) | actionChanged;
                    Object onClick = composer.rememberedValue();
                    if (invalid || onClick == Composer.Companion.getEmpty()) {
                        onClick = (Function0) () -> invokeOtherAction(onAction, item);
                        composer.updateRememberedValue(onClick);
                    }
                    // SecondaryButton takes the modifier as its first argument, so flag 6 marks
                    // that slot static. Mask 4076 leaves the other arguments at their defaults.
                    SecondaryButtonKt.SecondaryButton(buttonModifier, title, 0L, null, (Function0) onClick, 0.0F, null,
                            null, null, false, false, 0.0F, composer, 6, 0, 4076);
                    composer.endReplaceGroup();
                }
                index = nextIndex;
            }
            composer.endReplaceGroup();
            // Closes the column node opened before the loop. It must follow the loop group's end
            // so groups and nodes nest properly.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // endRestartGroup returns null when there is nothing to restart. Otherwise the lambda
        // re-invokes this method through actionButtonsScoped with the original flags.
        // currentModifier is copied first because a lambda can only capture an effectively final
        // local, and currentModifier may have been reassigned to the default.
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            Modifier scopeModifier = currentModifier;
            restartScope.updateScope((nextComposer, force) -> actionButtonsScoped(actions, onAction, scopeModifier,
                    changed, defaults, nextComposer, force));
        }
    }

    /**
     * Click target for the primary button. It hands the item's action to onAction and returns Unit
     * for the Kotlin function type.
     */
    public static final Unit invokeFirstAction(Function1 onAction, RegularPaymentIssueActionItem item) {
        onAction.invoke(item.getAction());
        return Unit.INSTANCE;
    }

    /**
     * Click target for the secondary buttons. It forwards the item's action to onAction in the
     * same way as invokeFirstAction.
     */
    public static final Unit invokeOtherAction(Function1 onAction, RegularPaymentIssueActionItem item) {
        onAction.invoke(item.getAction());
        return Unit.INSTANCE;
    }

    /**
     * Draws one label/value line inside the service details card. The label is on the left in
     * body-small secondary text; the value is right-aligned in body-medium primary text. Both get
     * weight 1, so each takes half the row, and the row is top-aligned with 12 dp between them and
     * 8 dp vertical padding. A value that wraps therefore grows downward while the label stays on
     * the first line.
     */
    public static final void detailRow(String label, String value, Modifier modifier, Composer parentComposer,
                                       int changed, int defaults) {
        int dirty = changed;
        Composer composer = parentComposer.startRestartGroup(603435440);
        if ((changed & 6) == 0) {
            dirty = (composer.changed(label) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(value) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            currentModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            currentModifier = modifier;
            dirty |= composer.changed(modifier) ? 256 : 128;
        } else {
            currentModifier = modifier;
        }
        // Same skip rule as actionButtons: 146 means label, value and modifier are all unchanged
        // and the force bit is clear.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(603435440, dirty, -1,
                        "uz.click.evo.screens.main.regularpayment.DetailRow (RegularPaymentIssueBottomSheet.kt:253)");
            }
            // The caller's modifier comes first, then full width, then vertical padding, so a
            // custom modifier is applied outside the padding.
            Modifier rowModifier = PaddingKt.paddingSymmetricDefault(
                    SizeModifiers.fillMaxWidthDefault(currentModifier, 0.0F, 1, null), 0.0F, Dp.of(8.0F), 1, null);
            Alignment.Vertical verticalAlignment = Alignment.Companion.getTop();
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.spacedBy(Dp.of(12.0F)),
                    verticalAlignment, composer, 54);
            int keyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            LayoutNodes.Companion nodes = LayoutNodes.Companion;
            Function0 factory = nodes.getConstructor();
            if (composer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = StateUtils.identity(composer);
            StateUtils.setIfChanged(updater, measurePolicy, nodes.getSetMeasurePolicy());
            StateUtils.setIfChanged(updater, localMap, nodes.getSetCompositionLocals());
            StateUtils.setIfChanged(updater, keyHash, nodes.getSetCompositeKeyHash());
            StateUtils.reconcile(updater, nodes.getApplyOnRecreate());
            StateUtils.setIfChanged(updater, materialized, nodes.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            TextStyle labelStyle = ThemeAliasKt.getAppTypo(composer, 0).getBodySmall();
            long labelColor = ThemeAliasKt.getAppColor(composer, 0).getText().getSecondary();
            Modifier.Companion companion = Modifier.Companion;
            // dirty & 0xe hands the label's slot straight to Text, because the label is Text's
            // first argument as well.
            TextKt.Text(label, RowScopeWeights.weightDefault(rowScope, companion, 1.0F, false, 2, null), labelColor, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, dirty & 0xe, 0,
                    65528);
            TextStyle valueStyle = ThemeAliasKt.getAppTypo(composer, 0).getBodyMedium();
            long valueColor = ThemeAliasKt.getAppColor(composer, 0).getText().getPrimary();
            int textAlign = TextAlign.Companion.getEnd();
            // dirty >> 3 & 0xe moves value's slot (bits 4-6) down into Text's first slot. Example:
            // value unchanged means slot bits equal 16, and 16 >> 3 = 2, so Text sees its text as
            // the same.
            TextKt.Text(value, RowScopeWeights.weightDefault(rowScope, companion, 1.0F, false, 2, null), valueColor, 0L,
                    null, null, null, 0L, null, TextAlign.box(textAlign), 0L, 0, false, 0, 0, null, valueStyle,
                    composer, dirty >> 3 & 0xe, 0, 65016);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            Modifier scopeModifier = currentModifier;
            restartScope.updateScope((nextComposer, force) -> detailRowScoped(label, value, scopeModifier, changed,
                    defaults, nextComposer, force));
        }
    }

    /**
     * Draws the issue symbol: a 64 dp circle filled with the card background and a 28 dp icon
     * centered in it. The drawable and tint come from iconStyle. The icon has no content
     * description.
     */
    public static final void issueIcon(PaymentIssueType issueType, Modifier modifier, Composer parentComposer,
                                       int changed, int defaults) {
        int dirty = changed;
        Composer composer = parentComposer.startRestartGroup(-968096650);
        if ((changed & 6) == 0) {
            // The enum is compared by its ordinal, an int, to decide whether the issue type
            // changed.
            dirty = (composer.changed(issueType.ordinal()) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            currentModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            currentModifier = modifier;
            dirty |= composer.changed(modifier) ? 32 : 16;
        } else {
            currentModifier = modifier;
        }
        // Only two slots here: 18 = 2 + 16, so the body is skipped only when the issue type and
        // modifier are both unchanged and the force bit is clear.
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-968096650, dirty, -1,
                        "uz.click.evo.screens.main.regularpayment.IssueIcon (RegularPaymentIssueBottomSheet.kt:114)");
            }
            // iconStyle receives the issue type's slot bits, which it uses only for tracing.
            IssueIconStyle style = iconStyle(issueType, composer, dirty & 0xe);
            // The size is set first, then the shape is clipped to a circle, then the background is
            // drawn, so the fill stays inside the circle. The caller's modifier is applied before
            // all three.
            Modifier boxModifier = BackgroundKt.backgroundDefault(
                    ClipKt.clip(SizeModifiers.size(currentModifier, Dp.of(64.0F)), new RoundShape()),
                    ThemeAliasKt.getAppColor(composer, 0).getBackground().getCard(), null, 2, null);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int keyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
            LayoutNodes.Companion nodes = LayoutNodes.Companion;
            Function0 factory = nodes.getConstructor();
            if (composer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = StateUtils.identity(composer);
            StateUtils.setIfChanged(updater, measurePolicy, nodes.getSetMeasurePolicy());
            StateUtils.setIfChanged(updater, localMap, nodes.getSetCompositionLocals());
            StateUtils.setIfChanged(updater, keyHash, nodes.getSetCompositeKeyHash());
            StateUtils.reconcile(updater, nodes.getApplyOnRecreate());
            StateUtils.setIfChanged(updater, materialized, nodes.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            Painter painter = PainterResources.painterResource(style.getIcon(), composer, 0);
            // With Color.Unspecified (InsufficientFunds, CardBlocked), the drawable is shown in
            // its own colors.
            long tint = style.getTint();
            IconKt.Icon(painter, null, SizeModifiers.size(Modifier.Companion, Dp.of(28.0F)), tint, composer,
                    Painter.STABILITY | 0x1b0, 0);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            Modifier scopeModifier = currentModifier;
            restartScope.updateScope((nextComposer, force) -> issueIconScoped(issueType, scopeModifier, changed,
                    defaults, nextComposer, force));
        }
    }

    /**
     * Draws a 48 dp tile clipped to the theme's small shape on the logo background, with a 36 by
     * 24 dp CardLogo centered inside. logoUrl and active are passed straight to CardLogo.
     */
    public static final void paymentCardLogo(String logoUrl, boolean active, Modifier modifier,
                                             Composer parentComposer, int changed, int defaults) {
        int dirty = changed;
        Composer composer = parentComposer.startRestartGroup(-1455184077);
        if ((changed & 6) == 0) {
            dirty = (composer.changed(logoUrl) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(active) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            currentModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            currentModifier = modifier;
            dirty |= composer.changed(modifier) ? 256 : 128;
        } else {
            currentModifier = modifier;
        }
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1455184077, dirty, -1,
                        "uz.click.evo.screens.main.regularpayment.PaymentCardLogo (RegularPaymentIssueBottomSheet.kt:356)");
            }
            Modifier boxModifier = BackgroundKt.backgroundDefault(
                    ClipKt.clip(SizeModifiers.size(currentModifier, Dp.of(48.0F)),
                            ThemeAliasKt.getAppShape(composer, 0).getSmall()),
                    ThemeAliasKt.getAppColor(composer, 0).getBackground().getLogo(), null, 2, null);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int keyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
            LayoutNodes.Companion nodes = LayoutNodes.Companion;
            Function0 factory = nodes.getConstructor();
            if (composer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = StateUtils.identity(composer);
            StateUtils.setIfChanged(updater, measurePolicy, nodes.getSetMeasurePolicy());
            StateUtils.setIfChanged(updater, localMap, nodes.getSetCompositionLocals());
            StateUtils.setIfChanged(updater, keyHash, nodes.getSetCompositeKeyHash());
            StateUtils.reconcile(updater, nodes.getApplyOnRecreate());
            StateUtils.setIfChanged(updater, materialized, nodes.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // The flags are shifted so each slot lines up with CardLogo's parameter order. dirty
            // << 9 & 0x1c00 moves logoUrl from bits 1-3 to bits 10-12, CardLogo's fourth argument.
            // dirty << 12 & 0x70000 moves active from bits 4-6 to bits 16-18, its sixth. Example:
            // active unchanged (16) becomes 0x10000, the same code in the new slot.
            CardLogoKt.CardLogo(SizeModifiers.height(SizeModifiers.width(Modifier.Companion, Dp.of(36.0F)),
                            Dp.of(24.0F)), null, null, logoUrl, null, active, false, false, true, false, composer,
                    dirty << 9 & 0x1c00 | 0x6000006 | dirty << 12 & 0x70000, 726);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            Modifier scopeModifier = currentModifier;
            restartScope.updateScope((nextComposer, force) -> paymentCardLogoScoped(logoUrl, active, scopeModifier,
                    changed, defaults, nextComposer, force));
        }
    }

    /**
     * Draws a full-width 1 dp HorizontalDivider in the theme's divider color.
     * servicePaymentDetailsCard places one above each detail row.
     */
    public static final void paymentDetailsDivider(Composer parentComposer, int changed) {
        Composer composer = parentComposer.startRestartGroup(-301671685);
        // With no parameters there is nothing to compare. The body runs whenever changed is
        // nonzero and may skip only when it is zero.
        if (composer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-301671685, changed, -1,
                        "uz.click.evo.screens.main.regularpayment.PaymentDetailsDivider (RegularPaymentIssueBottomSheet.kt:240)");
            }
            long color = ThemeAliasKt.getAppColor(composer, 0).getBorder().getDivider();
            float thickness = Dp.of(1.0F);
            DividerKt.HorizontalDivider(SizeModifiers.fillMaxWidthDefault(Modifier.Companion, 0.0F, 1, null), thickness,
                    color, composer, 54, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope((nextComposer, force) -> paymentDetailsDividerScoped(changed, nextComposer, force));
        }
    }

    /**
     * Renders the payment-card block. It has a heading, then a row with the card logo, card number
     * and expiry plus a small trailing icon. When the state carries warning text, a colored
     * warning strip follows. Nodes nest as outer Column, Row, info Column, expiry Row, and are
     * closed in reverse order.
     */
    public static final void paymentMethodCard(RegularPaymentIssueSheetState state, Modifier modifier,
                                               Composer parentComposer, int changed, int defaults) {
        Composer composer = parentComposer.startRestartGroup(1155906739);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(state) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            currentModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            currentModifier = modifier;
            dirty |= composer.changed(modifier) ? 32 : 16;
        } else {
            currentModifier = modifier;
        }
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1155906739, dirty, -1,
                        "uz.click.evo.screens.main.regularpayment.PaymentMethodCard (RegularPaymentIssueBottomSheet.kt:281)");
            }
            // Full width, clip to the card shape, fill with the card background, then 12 dp
            // padding. The padding is inside the fill, so the content is inset from the colored
            // edges.
            Modifier cardModifier = PaddingKt.padding(BackgroundKt.backgroundDefault(
                    ClipKt.clip(SizeModifiers.fillMaxWidthDefault(currentModifier, 0.0F, 1, null),
                            ThemeAliasKt.getAppShape(composer, 0).getCard()),
                    ThemeAliasKt.getAppColor(composer, 0).getBackground().getCard(), null, 2, null), Dp.of(12.0F));
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical top = arrangement.getTop();
            Alignment.Companion alignments = Alignment.Companion;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, alignments.getStart(), composer, 0);
            int columnKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, cardModifier);
            LayoutNodes.Companion nodes = LayoutNodes.Companion;
            Function0 columnFactory = nodes.getConstructor();
            if (composer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(columnFactory);
            } else {
                composer.useNode();
            }
            Composer columnUpdater = StateUtils.identity(composer);
            StateUtils.setIfChanged(columnUpdater, columnPolicy, nodes.getSetMeasurePolicy());
            StateUtils.setIfChanged(columnUpdater, columnLocals, nodes.getSetCompositionLocals());
            StateUtils.setIfChanged(columnUpdater, columnKeyHash, nodes.getSetCompositeKeyHash());
            StateUtils.reconcile(columnUpdater, nodes.getApplyOnRecreate());
            StateUtils.setIfChanged(columnUpdater, columnMaterialized, nodes.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            String heading = StringResources.stringResource(SdkResourceIds.paymentMethodTitle, composer, 0);
            TextStyle headingStyle = ThemeAliasKt.getAppTypo(composer, 0).getLabelMedium();
            TextKt.Text(heading, null, ThemeAliasKt.getAppColor(composer, 0).getText().getPrimary(), 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, headingStyle, composer, 0, 0, 65530);
            Modifier.Companion companion = Modifier.Companion;
            SpacerKt.Spacer(SizeModifiers.height(companion, Dp.of(12.0F)), composer, 6);
            Alignment.Vertical centerVertically = alignments.getCenterVertically();
            Modifier rowModifier = SizeModifiers.fillMaxWidthDefault(companion, 0.0F, 1, null);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically, composer, 48);
            int rowKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            Function0 rowFactory = nodes.getConstructor();
            if (composer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowFactory);
            } else {
                composer.useNode();
            }
            Composer rowUpdater = StateUtils.identity(composer);
            StateUtils.setIfChanged(rowUpdater, rowPolicy, nodes.getSetMeasurePolicy());
            StateUtils.setIfChanged(rowUpdater, rowLocals, nodes.getSetCompositionLocals());
            StateUtils.setIfChanged(rowUpdater, rowKeyHash, nodes.getSetCompositeKeyHash());
            StateUtils.reconcile(rowUpdater, nodes.getApplyOnRecreate());
            StateUtils.setIfChanged(rowUpdater, rowMaterialized, nodes.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // Passing a null modifier with defaults 4 makes paymentCardLogo use
            // Modifier.Companion. Flags 0 make it compare logoUrl and active itself. The active
            // state follows isCardLogoActive for the issue type.
            paymentCardLogo(state.getCardLogoUrl(), isCardLogoActive(state.getIssueType()), null, composer, 0, 4);
            SpacerKt.Spacer(SizeModifiers.width(companion, Dp.of(12.0F)), composer, 6);
            // Weight 1 gives the info column whatever width the 48 dp logo and 12 dp spacer leave.
            // A long card number is therefore cut by the single-line ellipsis rather than pushing
            // the row wider.
            Modifier infoModifier = RowScopeWeights.weightDefault(rowScope, companion, 1.0F, false, 2, null);
            MeasurePolicy infoPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignments.getStart(),
                    composer, 0);
            int infoKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap infoLocals = composer.getCurrentCompositionLocalMap();
            Modifier infoMaterialized = ComposedModifierKt.materializeModifier(composer, infoModifier);
            Function0 infoFactory = nodes.getConstructor();
            if (composer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(infoFactory);
            } else {
                composer.useNode();
            }
            Composer infoUpdater = StateUtils.identity(composer);
            StateUtils.setIfChanged(infoUpdater, infoPolicy, nodes.getSetMeasurePolicy());
            StateUtils.setIfChanged(infoUpdater, infoLocals, nodes.getSetCompositionLocals());
            StateUtils.setIfChanged(infoUpdater, infoKeyHash, nodes.getSetCompositeKeyHash());
            StateUtils.reconcile(infoUpdater, nodes.getApplyOnRecreate());
            StateUtils.setIfChanged(infoUpdater, infoMaterialized, nodes.getSetModifier());
            String cardNumber = state.getCardNumber();
            TextStyle cardNumberStyle = ThemeAliasKt.getAppTypo(composer, 0).getTitleSmall();
            long cardNumberColor = ThemeAliasKt.getAppColor(composer, 0).getText().getPrimary();
            TextOverflow.Companion overflows = TextOverflow.Companion;
            // Card number on a single line with an ellipsis, so it never wraps.
            TextKt.Text(cardNumber, null, cardNumberColor, 0L, null, null, null, 0L, null, null, 0L,
                    overflows.getEllipsis(), false, 1, 0, null, cardNumberStyle, composer, 0, 3120, 55290);
            SpacerKt.Spacer(SizeModifiers.height(companion, Dp.of(4.0F)), composer, 6);
            MeasurePolicy expiryPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignments.getTop(), composer,
                    0);
            int expiryKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap expiryLocals = composer.getCurrentCompositionLocalMap();
            Modifier expiryMaterialized = ComposedModifierKt.materializeModifier(composer, companion);
            Function0 expiryFactory = nodes.getConstructor();
            if (composer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(expiryFactory);
            } else {
                composer.useNode();
            }
            Composer expiryUpdater = StateUtils.identity(composer);
            StateUtils.setIfChanged(expiryUpdater, expiryPolicy, nodes.getSetMeasurePolicy());
            StateUtils.setIfChanged(expiryUpdater, expiryLocals, nodes.getSetCompositionLocals());
            StateUtils.setIfChanged(expiryUpdater, expiryKeyHash, nodes.getSetCompositeKeyHash());
            StateUtils.reconcile(expiryUpdater, nodes.getApplyOnRecreate());
            StateUtils.setIfChanged(expiryUpdater, expiryMaterialized, nodes.getSetModifier());
            String cardExpiry = state.getCardExpiry();
            TextStyle cardExpiryStyle = ThemeAliasKt.getAppTypo(composer, 0).getBodySmall();
            // Expiry uses the same single-line ellipsis rule in secondary text, followed by a 4 dp
            // gap and a 16 dp icon in the secondary icon color.
            TextKt.Text(cardExpiry, null, ThemeAliasKt.getAppColor(composer, 0).getText().getSecondary(), 0L, null,
                    null, null, 0L, null, null, 0L, overflows.getEllipsis(), false, 1, 0, null, cardExpiryStyle,
                    composer, 0, 3120, 55290);
            SpacerKt.Spacer(SizeModifiers.width(companion, Dp.of(4.0F)), composer, 6);
            Modifier iconModifier = SizeModifiers.size(companion, Dp.of(16.0F));
            IconKt.Icon(PainterResources.painterResource(DrawableIds.cardTrailingIcon, composer, 0), "", iconModifier,
                    ThemeAliasKt.getAppColor(composer, 0).getIcon().getSecondary(), composer,
                    Painter.STABILITY | 0x1b0, 0);
            // These three endNode calls close the expiry row, the info column and the logo row, in
            // that order. The outer column stays open for the warning.
            composer.endNode();
            composer.endNode();
            composer.endNode();
            String warningText = state.getWarningText();
            // A null warning produces an empty group. The two branch keys differ by one, so
            // showing or hiding the warning replaces the group instead of misreading slots.
            if (warningText == null) {
                composer.startReplaceGroup(1712876462);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1712876463);
                SpacerKt.Spacer(SizeModifiers.height(companion, Dp.of(12.0F)), composer, 6);
                TextStyle warningStyle = ThemeAliasKt.getAppTypo(composer, 0).getCaption();
                long warningColor = ThemeAliasKt.getAppColor(composer, 0).getText().getWarning();
                // The strip is full width, clipped to the small shape, and filled by
                // warningBackgroundColor: the error background for CardBlocked and the warning
                // background otherwise. Small horizontal and extra-small vertical theme padding
                // sit inside the fill, and the text uses caption style in the warning text color.
                TextKt.Text(warningText,
                        PaddingKt.paddingSymmetric(BackgroundKt.backgroundDefault(
                                        ClipKt.clip(SizeModifiers.fillMaxWidthDefault(companion, 0.0F, 1, null),
                                                ThemeAliasKt.getAppShape(composer, 0).getSmall()),
                                        warningBackgroundColor(state.getIssueType(), composer, 0), null, 2, null),
                                ThemeAliasKt.getAppPadding(composer, 0).getSmall(),
                                ThemeAliasKt.getAppPadding(composer, 0).getExtraSmall()),
                        warningColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, warningStyle,
                        composer, 0, 0, 65528);
                Unit result = Unit.INSTANCE;
                composer.endReplaceGroup();
            }
            // Closes the outer card column after the optional warning.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            Modifier scopeModifier = currentModifier;
            restartScope.updateScope((nextComposer, force) -> paymentMethodCardScoped(state, scopeModifier, changed,
                    defaults, nextComposer, force));
        }
    }

    /**
     * Entry point that shows the whole sheet. It opens an AppBottomSheet whose modifier fills the
     * width, and passes onDismissRequest straight through so the sheet reports dismissal to the
     * caller. Its content slot is a remembered composable lambda that calls sheetContent with the
     * same state and onAction.
     */
    public static final void regularPaymentIssueSheet(RegularPaymentIssueSheetState state, Function1 onAction,
                                                      Function0 onDismissRequest, Modifier modifier,
                                                      Composer parentComposer, int changed, int defaults) {
        int dirty = changed;
        Composer composer = parentComposer.startRestartGroup(-1468998538);
        if ((changed & 6) == 0) {
            dirty = (composer.changed(state) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onAction) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onDismissRequest) ? 256 : 128;
        }
        int modifierDefault = defaults & 8;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0xc00;
            currentModifier = modifier;
        } else if ((changed & 0xc00) == 0) {
            currentModifier = modifier;
            dirty |= composer.changed(modifier) ? 2048 : 1024;
        } else {
            currentModifier = modifier;
        }
        // Four slots here: 1170 = 2 + 16 + 128 + 1024. The body is skipped only when state,
        // onAction, onDismissRequest and modifier are all unchanged and the force bit is clear.
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1468998538, dirty, -1,
                        "uz.click.evo.screens.main.regularpayment.RegularPaymentIssueBottomSheet (RegularPaymentIssueBottomSheet.kt:53)");
            }
            // rememberComposableLambda keeps one lambda instance across passes and updates the
            // block it wraps, so the sheet sees a stable content parameter while state and
            // onAction stay current. dirty << 9 & 0x70000 moves onDismissRequest's slot (bits 7-9)
            // to bits 16-18, AppBottomSheet's sixth argument. Example: changed (256) shifted by 9
            // gives 0x20000.
            AppBottomSheetKt.AppBottomSheet(SizeModifiers.fillMaxWidthDefault(currentModifier, 0.0F, 1, null), "",
                    false, null, false, onDismissRequest, null, null, false, 0L, null,
                    ComposableLambdaKt.rememberComposableLambda(-1110549234, true,
                            (Function3) (scope, contentComposer, contentChanged) -> sheetContent(state, onAction,
                                    (ColumnScope) scope, (Composer) contentComposer, (Integer) contentChanged),
                            composer, 54),
                    composer, dirty << 9 & 0x70000 | 0xc00030, 48, 1884);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            Modifier scopeModifier = currentModifier;
            restartScope.updateScope((nextComposer, force) -> regularPaymentIssueSheetScoped(state, onAction,
                    onDismissRequest, scopeModifier, changed, defaults, nextComposer, force));
        }
    }

    /**
     * Lays out the sheet body as a column centered horizontally. It holds a 16 dp spacer, the
     * issue icon, a 16 dp spacer, the centered headline title, 6 dp, the centered secondary
     * description, 20 dp, the service card, 8 dp, the payment-method card, 16 dp, and the action
     * buttons. It sets no padding or scrolling of its own; sheetContent supplies those through the
     * modifier.
     */
    public static final void regularPaymentIssueContent(RegularPaymentIssueSheetState state, Function1 onAction,
                                                        Modifier modifier, Composer parentComposer, int changed,
                                                        int defaults) {
        int dirty = changed;
        Composer composer = parentComposer.startRestartGroup(1294581231);
        if ((changed & 6) == 0) {
            dirty = (composer.changed(state) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onAction) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            currentModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            currentModifier = modifier;
            dirty |= composer.changed(modifier) ? 256 : 128;
        } else {
            currentModifier = modifier;
        }
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1294581231, dirty, -1,
                        "uz.click.evo.screens.main.regularpayment.RegularPaymentIssueContent (RegularPaymentIssueBottomSheet.kt:77)");
            }
            Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(),
                    horizontalAlignment, composer, 48);
            int keyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            // The caller's modifier, possibly Modifier.Companion after default resolution, goes
            // directly onto the column node.
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, currentModifier);
            LayoutNodes.Companion nodes = LayoutNodes.Companion;
            Function0 factory = nodes.getConstructor();
            if (composer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = StateUtils.identity(composer);
            StateUtils.setIfChanged(updater, measurePolicy, nodes.getSetMeasurePolicy());
            StateUtils.setIfChanged(updater, localMap, nodes.getSetCompositionLocals());
            StateUtils.setIfChanged(updater, keyHash, nodes.getSetCompositeKeyHash());
            StateUtils.reconcile(updater, nodes.getApplyOnRecreate());
            StateUtils.setIfChanged(updater, materialized, nodes.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Modifier.Companion companion = Modifier.Companion;
            SpacerKt.Spacer(SizeModifiers.height(companion, Dp.of(16.0F)), composer, 6);
            issueIcon(state.getIssueType(), null, composer, 0, 2);
            SpacerKt.Spacer(SizeModifiers.height(companion, Dp.of(16.0F)), composer, 6);
            String title = state.getTitle();
            TextStyle titleStyle = ThemeAliasKt.getAppTypo(composer, 0).getHeadline();
            long titleColor = ThemeAliasKt.getAppColor(composer, 0).getText().getPrimary();
            TextAlign.Companion textAligns = TextAlign.Companion;
            TextKt.Text(title, null, titleColor, 0L, null, null, null, 0L, null, TextAlign.box(textAligns.getCenter()),
                    0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65018);
            SpacerKt.Spacer(SizeModifiers.height(companion, Dp.of(6.0F)), composer, 6);
            String description = state.getDescription();
            TextStyle descriptionStyle = ThemeAliasKt.getAppTypo(composer, 0).getBodySmall();
            TextKt.Text(description, null, ThemeAliasKt.getAppColor(composer, 0).getText().getSecondary(), 0L, null,
                    null, null, 0L, null, TextAlign.box(textAligns.getCenter()), 0L, 0, false, 0, 0, null,
                    descriptionStyle, composer, 0, 0, 65018);
            SpacerKt.Spacer(SizeModifiers.height(companion, Dp.of(20.0F)), composer, 6);
            // state is the first parameter of this method and of each child that receives it, so
            // its slot bits can be forwarded unchanged.
            int stateChanged = dirty & 0xe;
            servicePaymentDetailsCard(state, null, composer, stateChanged, 2);
            SpacerKt.Spacer(SizeModifiers.height(companion, Dp.of(8.0F)), composer, 6);
            paymentMethodCard(state, null, composer, stateChanged, 2);
            SpacerKt.Spacer(SizeModifiers.height(companion, Dp.of(16.0F)), composer, 6);
            // availableActions is evaluated on every run of this body, so the button list follows
            // the current state. dirty & 0x70 forwards onAction's slot as-is, because onAction is
            // the second parameter in both methods. defaults 4 makes actionButtons use its default
            // modifier.
            actionButtons(availableActions(state, composer, stateChanged), onAction, null, composer, dirty & 0x70, 4);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            Modifier scopeModifier = currentModifier;
            restartScope.updateScope((nextComposer, force) -> regularPaymentIssueContentScoped(state, onAction,
                    scopeModifier, changed, defaults, nextComposer, force));
        }
    }

    /**
     * Shows a square service logo of the given size, 64 dp when size is omitted, clipped to the
     * small theme shape on the logo background. The image is loaded asynchronously from logoUrl
     * and cropped to fill. The same placeholder drawable is shown while loading and on error.
     */
    public static final void serviceLogo(String logoUrl, Modifier modifier, float size, Composer parentComposer,
                                         int changed, int defaults) {
        int dirty = changed;
        Composer composer = parentComposer.startRestartGroup(-416290472);
        if ((changed & 6) == 0) {
            dirty = (composer.changed(logoUrl) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            currentModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            currentModifier = modifier;
            dirty |= composer.changed(modifier) ? 32 : 16;
        } else {
            currentModifier = modifier;
        }
        // Bit 4 of defaults means size was omitted. Its slot is then marked static, and size is
        // replaced by 64 dp inside the body; otherwise the float is compared with the previous
        // pass.
        int sizeDefault = defaults & 4;
        if (sizeDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.changed(size) ? 256 : 128;
        }
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (sizeDefault != 0) {
                size = Dp.of(64.0F);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-416290472, dirty, -1,
                        "uz.click.evo.screens.main.regularpayment.ServiceLogo (RegularPaymentIssueBottomSheet.kt:195)");
            }
            Modifier boxModifier = BackgroundKt.backgroundDefault(
                    ClipKt.clip(SizeModifiers.size(currentModifier, size),
                            ThemeAliasKt.getAppShape(composer, 0).getSmall()),
                    ThemeAliasKt.getAppColor(composer, 0).getBackground().getLogo(), null, 2, null);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int keyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
            LayoutNodes.Companion nodes = LayoutNodes.Companion;
            Function0 factory = nodes.getConstructor();
            if (composer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = StateUtils.identity(composer);
            StateUtils.setIfChanged(updater, measurePolicy, nodes.getSetMeasurePolicy());
            StateUtils.setIfChanged(updater, localMap, nodes.getSetCompositionLocals());
            StateUtils.setIfChanged(updater, keyHash, nodes.getSetCompositeKeyHash());
            StateUtils.reconcile(updater, nodes.getApplyOnRecreate());
            StateUtils.setIfChanged(updater, materialized, nodes.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            Painter placeholder = PainterResources.painterResource(DrawableIds.logoPlaceholder, composer, 0);
            Painter error = PainterResources.painterResource(DrawableIds.logoPlaceholder, composer, 0);
            ContentScale contentScale = ContentScale.Companion.getCrop();
            // The image is clipped to the same small shape and size as its box, so the cropped
            // picture matches the tile's corners.
            Modifier imageModifier = ClipKt.clip(SizeModifiers.size(Modifier.Companion, size),
                    ThemeAliasKt.getAppShape(composer, 0).getSmall());
            int painterStability = Painter.STABILITY;
            // dirty & 0xe forwards logoUrl's slot to AsyncImage's first argument. 0x30 marks the
            // null content description static. Painter.STABILITY is shifted by 9 and by 12 into
            // the placeholder and error slots, the fourth and fifth arguments.
            AsyncImageKt.AsyncImage(logoUrl, null, imageModifier, placeholder, error, null, null, null, null, null,
                    contentScale, 0.0F, null, 0, false, composer,
                    dirty & 0xe | 0x30 | painterStability << 9 | painterStability << 12, 6, 31712);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            Modifier scopeModifier = currentModifier;
            // size may have been reassigned to the default, so it is copied into an effectively
            // final local for the lambda.
            float scopeSize = size;
            restartScope.updateScope((nextComposer, force) -> serviceLogoScoped(logoUrl, scopeModifier, scopeSize,
                    changed, defaults, nextComposer, force));
        }
    }

    /**
     * Renders the service card. A header row holds a 48 dp service logo, a weighted column with
     * the service name and subtitle, and a success-style badge. Below it, each row from
     * paymentDetailRows is drawn with a divider above it. The card fills the width, uses the card
     * shape and background, and has medium theme padding on all sides.
     */
    public static final void servicePaymentDetailsCard(RegularPaymentIssueSheetState state, Modifier modifier,
                                                       Composer parentComposer, int changed, int defaults) {
        Composer composer = parentComposer.startRestartGroup(-1446188387);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(state) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            currentModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            currentModifier = modifier;
            dirty |= composer.changed(modifier) ? 32 : 16;
        } else {
            currentModifier = modifier;
        }
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1446188387, dirty, -1,
                        "uz.click.evo.screens.main.regularpayment.ServicePaymentDetailsCard (RegularPaymentIssueBottomSheet.kt:136)");
            }
            Modifier cardModifier = PaddingKt.paddingSymmetric(BackgroundKt.backgroundDefault(
                            ClipKt.clip(SizeModifiers.fillMaxWidthDefault(currentModifier, 0.0F, 1, null),
                                    ThemeAliasKt.getAppShape(composer, 0).getCard()),
                            ThemeAliasKt.getAppColor(composer, 0).getBackground().getCard(), null, 2, null),
                    ThemeAliasKt.getAppPadding(composer, 0).getMedium(),
                    ThemeAliasKt.getAppPadding(composer, 0).getMedium());
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical top = arrangement.getTop();
            Alignment.Companion alignments = Alignment.Companion;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, alignments.getStart(), composer, 0);
            int columnKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, cardModifier);
            LayoutNodes.Companion nodes = LayoutNodes.Companion;
            Function0 columnFactory = nodes.getConstructor();
            if (composer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(columnFactory);
            } else {
                composer.useNode();
            }
            Composer columnUpdater = StateUtils.identity(composer);
            StateUtils.setIfChanged(columnUpdater, columnPolicy, nodes.getSetMeasurePolicy());
            StateUtils.setIfChanged(columnUpdater, columnLocals, nodes.getSetCompositionLocals());
            StateUtils.setIfChanged(columnUpdater, columnKeyHash, nodes.getSetCompositeKeyHash());
            StateUtils.reconcile(columnUpdater, nodes.getApplyOnRecreate());
            StateUtils.setIfChanged(columnUpdater, columnMaterialized, nodes.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Modifier.Companion companion = Modifier.Companion;
            Modifier rowModifier = SizeModifiers.fillMaxWidthDefault(companion, 0.0F, 1, null);
            Alignment.Vertical centerVertically = alignments.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically, composer, 48);
            int rowKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            Function0 rowFactory = nodes.getConstructor();
            if (composer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowFactory);
            } else {
                composer.useNode();
            }
            Composer rowUpdater = StateUtils.identity(composer);
            StateUtils.setIfChanged(rowUpdater, rowPolicy, nodes.getSetMeasurePolicy());
            StateUtils.setIfChanged(rowUpdater, rowLocals, nodes.getSetCompositionLocals());
            StateUtils.setIfChanged(rowUpdater, rowKeyHash, nodes.getSetCompositeKeyHash());
            StateUtils.reconcile(rowUpdater, nodes.getApplyOnRecreate());
            StateUtils.setIfChanged(rowUpdater, rowMaterialized, nodes.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // Size 48 dp is passed explicitly and flags 384 (0x180) mark its slot static. Inside
            // serviceLogo that slot then contributes 128 to the skip check, so size never forces a
            // run. defaults 2 covers only the modifier, so the 48 dp is kept.
            serviceLogo(state.getServiceLogoUrl(), null, Dp.of(48.0F), composer, 384, 2);
            SpacerKt.Spacer(SizeModifiers.width(companion, Dp.of(12.0F)), composer, 6);
            Modifier infoModifier = RowScopeWeights.weightDefault(rowScope, companion, 1.0F, false, 2, null);
            MeasurePolicy infoPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignments.getStart(),
                    composer, 0);
            int infoKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap infoLocals = composer.getCurrentCompositionLocalMap();
            Modifier infoMaterialized = ComposedModifierKt.materializeModifier(composer, infoModifier);
            Function0 infoFactory = nodes.getConstructor();
            if (composer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(infoFactory);
            } else {
                composer.useNode();
            }
            Composer infoUpdater = StateUtils.identity(composer);
            StateUtils.setIfChanged(infoUpdater, infoPolicy, nodes.getSetMeasurePolicy());
            StateUtils.setIfChanged(infoUpdater, infoLocals, nodes.getSetCompositionLocals());
            StateUtils.setIfChanged(infoUpdater, infoKeyHash, nodes.getSetCompositeKeyHash());
            StateUtils.reconcile(infoUpdater, nodes.getApplyOnRecreate());
            StateUtils.setIfChanged(infoUpdater, infoMaterialized, nodes.getSetModifier());
            String serviceName = state.getServiceName();
            TextStyle serviceNameStyle = ThemeAliasKt.getAppTypo(composer, 0).getTitleSmall();
            long serviceNameColor = ThemeAliasKt.getAppColor(composer, 0).getText().getPrimary();
            TextOverflow.Companion overflows = TextOverflow.Companion;
            // Service name and subtitle are each limited to one line with an ellipsis, so a long
            // name cannot push the badge out of the row.
            TextKt.Text(serviceName, null, serviceNameColor, 0L, null, null, null, 0L, null, null, 0L,
                    overflows.getEllipsis(), false, 1, 0, null, serviceNameStyle, composer, 0, 3120, 55290);
            // A 4 dp square spacer; inside the column only its height separates the two lines.
            SpacerKt.Spacer(SizeModifiers.size(companion, Dp.of(4.0F)), composer, 6);
            String serviceSubtitle = state.getServiceSubtitle();
            TextStyle serviceSubtitleStyle = ThemeAliasKt.getAppTypo(composer, 0).getBodySmall();
            TextKt.Text(serviceSubtitle, null, ThemeAliasKt.getAppColor(composer, 0).getText().getSecondary(), 0L,
                    null, null, null, 0L, null, null, 0L, overflows.getEllipsis(), false, 1, 0, null,
                    serviceSubtitleStyle, composer, 0, 3120, 55290);
            // Closes the name/subtitle column. The 8 dp spacer and badge that follow still belong
            // to the header row, which the next endNode closes.
            composer.endNode();
            SpacerKt.Spacer(SizeModifiers.width(companion, Dp.of(8.0F)), composer, 6);
            // The badge text comes from a string resource and always uses BadgeStyle.SUCCESS,
            // whatever the issue type.
            String badgeText = StringResources.stringResource(SdkResourceIds.serviceStatusBadge, composer, 0);
            BadgeStyle badgeStyle = BadgeStyle.SUCCESS;
            BadgeKt.Badge(null, badgeText, ThemeAliasKt.getAppTypo(composer, 0).getBadge(), badgeStyle, 0.0F, 0.0F,
                    null, null, composer, 3072, 241);
            composer.endNode();
            // The gap under the header uses the medium theme padding as both width and height.
            SpacerKt.Spacer(SizeModifiers.size(companion, ThemeAliasKt.getAppPadding(composer, 0).getMedium()),
                    composer, 0);
            composer.startReplaceGroup(1014809660);
            // The divider comes before each row, so three rows give divider, amount, divider,
            // date, divider, schedule, with no divider after the last row. The loop sits in its
            // own replace group.
            for (PaymentDetailRow row : (List<PaymentDetailRow>) paymentDetailRows(state, composer, dirty & 0xe)) {
                paymentDetailsDivider(composer, 0);
                detailRow(row.getLabel(), row.getValue(), null, composer, 0, 4);
            }
            composer.endReplaceGroup();
            // Closes the card's outer column.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            Modifier scopeModifier = currentModifier;
            restartScope.updateScope((nextComposer, force) -> servicePaymentDetailsCardScoped(state, scopeModifier,
                    changed, defaults, nextComposer, force));
        }
    }

    /**
     * Decides which action buttons the sheet shows. InsufficientFunds and CardBlocked get only the
     * open-link item, and only if a URL exists. BankPaymentError gets open-link (if any) then
     * autopayment. TechnicalError gets autopayment alone, and Unknown gets none. Because
     * actionButtons makes the first item primary, a BankPaymentError without a URL shows
     * autopayment as the primary button.
     */
    public static final List availableActions(RegularPaymentIssueSheetState state, Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-778262200, changed, -1,
                    "uz.click.evo.screens.main.regularpayment.actions (RegularPaymentIssueBottomSheet.kt:407)");
        }
        // A null or blank action URL is treated as absent. For example, a URL of only spaces
        // becomes null, and no open-link item is built.
        String url = state.getActionUrl();
        // A blank action URL counts as missing.
        if (url == null || StringsKt.isBlank(url)) {
            url = null;
        }
        RegularPaymentIssueActionItem openUrlItem;
        if (url == null) {
            // The with-URL and without-URL branches use keys one apart, so the resource read in
            // the URL branch keeps its own group.
            composer.startReplaceGroup(-975559908);
            composer.endReplaceGroup();
            openUrlItem = null;
        } else {
            composer.startReplaceGroup(-975559907);
            openUrlItem = new RegularPaymentIssueActionItem(
                    StringResources.stringResource(SdkResourceIds.openLinkAction, composer, 0),
                    new RegularPaymentIssueAction.OpenUrl(url));
            composer.endReplaceGroup();
        }
        // The autopayment item is built for every issue type, reading its label resource each
        // time, and carries the state's autopayment id. It is discarded for types that do not list
        // it.
        RegularPaymentIssueActionItem autopaymentItem = new RegularPaymentIssueActionItem(
                StringResources.stringResource(SdkResourceIds.autopaymentAction, composer, 0),
                new RegularPaymentIssueAction.Autopayment(state.getAutopaymentId()));
        PaymentIssueType issueType = state.getIssueType();
        List list;
        switch (issueType) {
            case InsufficientFunds:
            case CardBlocked:
                // listOfNotNull drops a missing open-link item. With no URL, these two types get
                // an empty list, and actionButtons draws no buttons.
                list = Lists.listOfNotNull(openUrlItem);
                break;
            case BankPaymentError:
                // Order sets the button roles: open-link, when present, becomes the primary button
                // and autopayment the secondary one.
                list = Lists.listOfNotNull(new RegularPaymentIssueActionItem[]{openUrlItem, autopaymentItem});
                break;
            case TechnicalError:
                // Only autopayment is offered here; any action URL is ignored.
                list = kotlin.collections.CollectionsKt.listOf(autopaymentItem);
                break;
            case Unknown:
                // Unknown issues show no buttons, even when a URL is present.
                list = Lists.emptyList();
                break;
            default:
                // Unlisted enum value: noMatch is called and null is returned.
                unnamed.WhenBranches.noMatch();
                return null;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return list;
    }
}
