/*
 * Draws three kinds of autopayment tiles as composable functions: a filled card for an existing
 * autopayment, an outlined empty-state card and an add tile, all sized cardWidth by cardHeight.
 * Each composable opens a restart group and folds per-parameter change bits into a local flags
 * value. If nothing it checks has changed, the composer may skip the body; otherwise the body
 * builds column and row layout nodes by hand and reads colors, type, padding and shapes from
 * ThemeAliasKt. SmpAutopaymentCard puts AutopaymentStatus in its top row, and that function picks
 * the status text color from the PaymentStatus2 value. Every path through a composable calls
 * endRestartGroup once, and if a scope comes back it registers a lambda that re-enters through the
 * matching update method, so the runtime can rerun the composable with the same arguments.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public abstract class AutopaymentCardKt {

    /**
     * All three tiles pass cardWidth and cardHeight to SizeModifiers.size, so changing either
     * value resizes the add, filled and empty-state tiles together (158 by 176 dp).
     */
    public static final float cardWidth = Dp2.fromFloat(158.0F);

    public static final float cardHeight = Dp2.fromFloat(176.0F);

    // Restart entry for the recompose scope: runs the composable again with the call marked as changed.
    public static Unit updateAutopaymentStatus(PaymentStatus2 paymentStatus2, String str, Modifier3 modifier3, int i, int i2, Composer2 composer2, int i3) {
        // updateChangedFlags(i | 1) keeps the caller's original flags rather than the locally
        // computed ones and sets bit 0, which makes shouldExecute run the body. i2 is passed
        // through untouched, so a defaulted modifier is defaulted again on the rerun.
        AutopaymentStatus(paymentStatus2, str, modifier3, composer2, ChangedFlags.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Rerun entry for SmpAutopaymentCard. The handler it receives is the one resolved on the last
     * run, so a defaulted click handler comes back as the remembered no-op; i2 still marks it as
     * defaulted, so the body swaps in the remembered value again.
     */
    public static Unit updateAutopaymentCard(SmpHomeUiItem.Card.Content content, Modifier3 modifier3, Function0 function0, int i, int i2, Composer2 composer2, int i3) {
        SmpAutopaymentCard(content, modifier3, function0, composer2, ChangedFlags.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Rerun entry for SmpAutopaymentEmptyStateCard; it forwards the flags the same way as
     * updateAutopaymentStatus, so the body is forced to run.
     */
    public static Unit updateEmptyStateCard(SmpHomeUiItem.Card.Content content, Modifier3 modifier3, Function0 function0, int i, int i2, Composer2 composer2, int i3) {
        SmpAutopaymentEmptyStateCard(content, modifier3, function0, composer2, ChangedFlags.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Rerun entry for SmpAutopaymentAddCard; here only the modifier can be defaulted, through bit
     * 1 of i2, never the click handler.
     */
    public static Unit updateAddCard(Function0 function0, Modifier3 modifier3, int i, int i2, Composer2 composer2, int i3) {
        SmpAutopaymentAddCard(function0, modifier3, composer2, ChangedFlags.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Called only from the early-exit path of AutopaymentStatus; it forwards its arguments exactly
     * as updateAutopaymentStatus does.
     */
    public static Unit updateAutopaymentStatusFlags(PaymentStatus2 status, String str, Modifier3 modifier3, int i, int i2, Composer2 composer2, int i3) {
        AutopaymentStatus(status, str, modifier3, composer2, ChangedFlags.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Shows the status text centered across the full width of the given modifier, in the heading
     * style and a color chosen from the status. In the flags, bit 0 forces a run, and then each
     * parameter gets three bits starting at bit 1, where the lower bit of the pair means unchanged
     * and the higher means changed. Status uses bits 1-3, str bits 4-6 and the modifier bits 7-9.
     */
    public static final void AutopaymentStatus(PaymentStatus2 status, String str, Modifier3 modifier3, Composer2 composer2, int i, int i2) {
        int i3 = i;
        Composer2 composer = composer2.startRestartGroup(1078669841);
        // Status bits are computed only when the caller left them empty. Status is compared by its
        // ordinal, giving 4 when it differs from the last run and 2 when it matches.
        if ((i & 6) == 0) {
            i3 = (composer.changed(status.ordinal()) ? 4 : 2) | i;
        }
        // str uses the same scheme one slot up: 32 when it changed, 16 when it did not.
        if ((i & 0x30) == 0) {
            i3 |= composer.changed(str) ? 32 : 16;
        }
        int i4 = i2 & 4;
        Modifier3 modifier;
        // Bit 2 of i2 means the caller omitted the modifier. 0x180 marks that slot as static, and
        // the real default, Modifier3.INSTANCE, is substituted only once the body runs.
        if (i4 != 0) {
            i3 |= 0x180;
            modifier = modifier3;
        } else if ((i & 0x180) == 0) {
            modifier = modifier3;
            i3 |= composer.changed(modifier3) ? 256 : 128;
        } else {
            modifier = modifier3;
        }
        ScopeUpdateScope endRestartGroup;
        Function2 restart;
        // 0x93 keeps the force bit and the unchanged bit of each slot. With status, str and
        // modifier all unchanged the value is 2 + 16 + 128 = 146, and the composer may skip; a
        // changed slot or the force bit makes the value differ, and the body runs.
        if (composer.shouldExecute((i3 & 0x93) != 146, i3 & 1)) {
            if (i4 != 0) {
                modifier = Modifier3.INSTANCE;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1078669841, i3, -1,
                        "uz.click.evo.screens.smp.main.screen.widget.autopayment.AutopaymentStatus (SmpAutopaymentCard.kt:136)");
            }
            // Nothing is shown without a text or once the autopayment has finished.
            if (str == null || StringsKt.t0(str) || status == PaymentStatus2.COMPLETED || status == PaymentStatus2.CANCELED) {
                // This return bypasses the shared tail, so it ends the trace and the restart group
                // here; every start on the composer has to be matched exactly once.
                Modifier3 modifierArg = modifier;
                if (ComposerTracing.isTraceInProgress()) {
                    ComposerTracing.traceEventEnd();
                }
                endRestartGroup = composer.endRestartGroup();
                if (endRestartGroup != null) {
                    restart = (composerArg, changedArg) -> updateAutopaymentStatusFlags(status, str, modifierArg, i, i2,
                            (Composer2) composerArg, ((Integer) changedArg).intValue());
                    endRestartGroup.updateScope(restart);
                    return;
                }
                return;
            }
            long color;
            // ACTIVE uses the primary content color, INACTIVE the secondary text color, RETRYING
            // and PENDING the warning color, and the five failure states the error text color.
            switch (status) {
                case ACTIVE:
                    // Each branch reads the theme inside its own replace group with a distinct
                    // key, so when the status switches branches between runs, that group is
                    // replaced rather than reusing slots stored by another branch.
                    composer.startReplaceGroup(1514609179);
                    color = ThemeAliasKt.appColor(composer, 0).getPrimaryColors().getContent();
                    composer.endReplaceGroup();
                    break;
                case INACTIVE:
                    composer.startReplaceGroup(1514611194);
                    color = ThemeAliasKt.appColor(composer, 0).getTextColors().getSecondary();
                    composer.endReplaceGroup();
                    break;
                case RETRYING:
                case PENDING:
                    composer.startReplaceGroup(1514614586);
                    color = ThemeAliasKt.appColor(composer, 0).getTextColors().getWarning();
                    composer.endReplaceGroup();
                    break;
                case CHARGE_ERROR:
                case FAILED:
                case INSUFFICIENT_FUNDS:
                case OVERDUE:
                case ERROR:
                    composer.startReplaceGroup(1514621750);
                    color = ThemeAliasKt.appColor(composer, 0).getTextColors().getError();
                    composer.endReplaceGroup();
                    break;
                // Any status not listed still renders its text, laid out at full width but drawn
                // in a transparent color.
                default:
                    composer.startReplaceGroup(1514622684);
                    composer.endReplaceGroup();
                    color = Color2.INSTANCE.getTransparent();
                    break;
            }
            TextStyle2 heading = ThemeAliasKt.appTypo(composer, 0).getHeading();
            int center = TextAlign2.INSTANCE.getCenter();
            // The flags argument i3 >> 3 & 0xe moves str's bits down to Text's first slot. For a
            // changed str, i3 holds 32; 32 >> 3 = 4, and 4 & 0xe = 4, which Text reads as its text
            // having changed.
            Text.Text(str, SizeModifiers.fillMaxWidthDefaults(modifier, 0.0F, 1, null), color, 0L, null, null, null, 0L, null,
                    TextAlign2.box(center), 0L, 0, false, 0, 0, null, heading, composer, i3 >> 3 & 0xe, 0, 65016);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // Nothing checked has changed, so the text emitted earlier is kept as it is.
            composer.skipToGroupEnd();
        }
        endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        Modifier3 modifierArg = modifier;
        // Registers the rerun lambda; it captures the resolved modifier together with the caller's
        // original i and i2.
        restart = (composerArg, changedArg) -> updateAutopaymentStatus(status, str, modifierArg, i, i2,
                (Composer2) composerArg, ((Integer) changedArg).intValue());
        endRestartGroup.updateScope(restart);
    }

    /**
     * Draws the add tile: a card-shaped 1 dp outline in the border color, clickable without a
     * ripple. It holds a centered column with the add icon, a small gap and the label from
     * SdkResourceIds.resIdPulseAddCard. onClick is slot 0 and the modifier is slot 1, defaulted
     * through bit 1 of i2.
     */
    public static final void SmpAutopaymentAddCard(Function0 onClick, Modifier3 modifier3, Composer2 composer2, int i, int i2) {
        int i3 = i;
        Composer2 composer = composer2.startRestartGroup(594449280);
        // The handler is compared by instance, so a lambda the caller rebuilds on each
        // recomposition counts as changed every time and prevents skipping.
        if ((i & 6) == 0) {
            i3 = (composer.changedInstance(onClick) ? 4 : 2) | i;
        }
        int i4 = i2 & 2;
        Modifier3 modifier;
        if (i4 != 0) {
            i3 |= 0x30;
            modifier = modifier3;
        } else if ((i & 0x30) == 0) {
            modifier = modifier3;
            i3 |= composer.changed(modifier3) ? 32 : 16;
        } else {
            modifier = modifier3;
        }
        // 0x13 covers the force bit and both unchanged bits; only 2 + 16 = 18 lets the composer
        // skip.
        if (composer.shouldExecute((i3 & 0x13) != 18, i3 & 1)) {
            if (i4 != 0) {
                modifier = Modifier3.INSTANCE;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(594449280, i3, -1,
                        "uz.click.evo.screens.smp.main.screen.widget.autopayment.SmpAutopaymentAddCard (SmpAutopaymentCard.kt:233)");
            }
            // The modifier order matters: size and test tag first, then the click area, then the
            // border, then the screen padding. As a result, the whole tile is clickable, and the
            // padding insets only the content inside the border.
            Modifier3 modifierPadding = PaddingModifiers.paddingValues(BorderDrawing.borderWithColor(
                    ModifierExtKt.clickableWithOutRippleDefaults(ModifierExtKt.testTagIfEnabled(
                            SizeModifiers.size(modifier, cardWidth, cardHeight), "pulse_add_auto_payment_carousel"), false,
                            onClick, 1, null),
                    Dp2.fromFloat(1.0F), ThemeAliasKt.appColor(composer, 0).getBorderColors().getBorderColor(),
                    ThemeAliasKt.appShape(composer, 0).getCardShape()), ThemeAliasKt.appPadding(composer, 0).getScreen());
            Alignment2.Horizontal centerHorizontally = Alignment2.INSTANCE.getCenterHorizontally();
            // Content is centered on both axes of the column.
            MeasurePolicy2 measurePolicy = BoxLayout.columnMeasurePolicy(Arrangements.INSTANCE.getCenter(), centerHorizontally, composer, 54);
            int currentCompositeKeyHash = Long.hashCode(ComposablesKt2.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap2 compositionLocalMap = composer.currentCompositionLocalMap();
            Modifier3 materialized = ComposedModifierKt.materialize(composer, modifierPadding);
            NodeApplier.Companion nodeFactory = NodeApplier.INSTANCE;
            Function0 constructor = nodeFactory.getConstructor();
            // Every hand-built node in this file follows the same steps: check the applier, start
            // a reusable node, and create it when inserting or reuse the existing one. Then the
            // updater pushes the measure policy, composition locals, key hash and materialized
            // modifier before any children are emitted, and endNode closes the node.
            if (composer.getApplier() == null) {
                ComposablesKt2.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer2 updater = UpdaterKt.of(composer);
            UpdaterKt.set(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
            UpdaterKt.set(updater, compositionLocalMap, nodeFactory.getSetResolvedCompositionLocals());
            UpdaterKt.set(updater, currentCompositeKeyHash, nodeFactory.getSetResolvedCompositeKeyHash());
            UpdaterKt.init(updater, nodeFactory.getApplyCompositeKeyHash());
            UpdaterKt.set(updater, materialized, nodeFactory.getSetModifier());
            ColumnScopeImpl columnScope = ColumnScopeImpl.INSTANCE;
            Painter2 painterResource = PainterResources.painterResource(DrawableIds.addIcon, composer, 0);
            Modifier3.Companion modifierCompanion = Modifier3.INSTANCE;
            // The icon is 24 dp and tinted with the primary content color; the null second
            // argument gives it no content description.
            Icon.Icon(painterResource, null, SizeModifiers.size(modifierCompanion, Dp2.fromFloat(24.0F)),
                    ThemeAliasKt.appColor(composer, 0).getPrimaryColors().getContent(), composer, Painter2.STABILITY | 0x1b0, 0);
            SpacerKt2.Spacer(SizeModifiers.height(modifierCompanion, ThemeAliasKt.appPadding(composer, 0).getSmall()), composer, 0);
            String strStringResource = StringResources2.stringResource(SdkResourceIds.resIdPulseAddCard, composer, 0);
            TextStyle2 body = ThemeAliasKt.appTypo(composer, 0).getBody();
            Text.Text(strStringResource, null, ThemeAliasKt.appColor(composer, 0).getTextColors().getPrimary(), 0L, null, null, null,
                    0L, null, TextAlign2.box(TextAlign2.INSTANCE.getStart()), 0L, 0, false, 0, 0, null, body, composer, 0, 0, 65018);
            // Closes the column node opened above; the icon, spacer and label are its children.
            composer.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier3 modifierArg = modifier;
            endRestartGroup.updateScope((composerArg, changedArg) -> updateAddCard(onClick, modifierArg, i, i2,
                    (Composer2) composerArg, ((Integer) changedArg).intValue()));
        }
    }

    /**
     * Draws the filled tile for one autopayment: a clickable card-shaped surface whose top row
     * holds the content icon and its AutopaymentStatus. Below that come a one-line title, an
     * optional subtitle row, and optional detail and footer lines, all taken from content. Slot 0
     * is content, slot 1 the modifier and slot 2 the click handler; bits 1 and 2 of i2 default the
     * modifier and the handler.
     */
    public static final void SmpAutopaymentCard(SmpHomeUiItem.Card.Content content, Modifier3 modifier3, Function0 function0, Composer2 composer2, int i, int i2) {
        int i3 = i;
        Composer2 composer = composer2.startRestartGroup(-1924016035);
        // content is compared with changed, which checks equality, so a new but equal content
        // value does not force a run.
        if ((i & 6) == 0) {
            i3 = (composer.changed(content) ? 4 : 2) | i;
        }
        int i4 = i2 & 4;
        Function0 onClick;
        if (i4 != 0) {
            i3 |= 0x180;
            onClick = function0;
        } else if ((i & 0x180) == 0) {
            onClick = function0;
            i3 |= composer.changedInstance(function0) ? 256 : 128;
        } else {
            onClick = function0;
        }
        Modifier3 modifier;
        // 0x83 tests only the force bit and the unchanged bits of content (2) and the handler
        // (128); a value of 2 + 128 = 130 allows a skip.
        if (composer.shouldExecute((i3 & 0x83) != 130, i3 & 1)) {
            modifier = (i2 & 2) != 0 ? Modifier3.INSTANCE : modifier3;
            if (i4 != 0) {
                // A missing handler is replaced by one lambda kept in the slot table. It is
                // created on the first run, when the remembered value is empty, and reused
                // afterwards, so its identity stays the same across runs.
                Object next = composer.rememberedValue();
                if (next == Composer2.INSTANCE.getEmpty()) {
                    next = (Function0) () -> ignoreClick();
                    composer.updateRememberedValue(next);
                }
                onClick = (Function0) next;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1924016035, i3, -1,
                        "uz.click.evo.screens.smp.main.screen.widget.autopayment.SmpAutopaymentCard (SmpAutopaymentCard.kt:54)");
            }
            Modifier3.Companion modifierCompanion = Modifier3.INSTANCE;
            // The card is sized, clipped to the card shape, filled with the primary background
            // color and made clickable without a ripple. Padding comes last, so it sits inside the
            // clickable, colored area.
            Modifier3 modifierPadding = PaddingModifiers.paddingValues(ModifierExtKt.clickableWithOutRippleDefaults(
                    BackgroundModifiers.background(ClipModifiers.clip(SizeModifiers.size(modifierCompanion, cardWidth, cardHeight),
                            ThemeAliasKt.appShape(composer, 0).getCardShape()),
                            ThemeAliasKt.appColor(composer, 0).getPrimaryColors().getBackground(), null, 2, null),
                    false, onClick, 1, null), ThemeAliasKt.appPadding(composer, 0).getScreen());
            Arrangements arrangements = Arrangements.INSTANCE;
            Arrangements.Vertical top = arrangements.getTop();
            Alignment2.Companion alignment = Alignment2.INSTANCE;
            // The outer column is top-aligned and start-aligned and is built with the same node
            // steps as the add tile's column.
            MeasurePolicy2 columnMeasurePolicy = BoxLayout.columnMeasurePolicy(top, alignment.getStart(), composer, 0);
            int currentCompositeKeyHash = Long.hashCode(ComposablesKt2.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap2 compositionLocalMap = composer.currentCompositionLocalMap();
            Modifier3 materialized = ComposedModifierKt.materialize(composer, modifierPadding);
            NodeApplier.Companion nodeFactory = NodeApplier.INSTANCE;
            Function0 constructor = nodeFactory.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt2.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer2 updater = UpdaterKt.of(composer);
            UpdaterKt.set(updater, columnMeasurePolicy, nodeFactory.getSetMeasurePolicy());
            UpdaterKt.set(updater, compositionLocalMap, nodeFactory.getSetResolvedCompositionLocals());
            UpdaterKt.set(updater, currentCompositeKeyHash, nodeFactory.getSetResolvedCompositeKeyHash());
            UpdaterKt.init(updater, nodeFactory.getApplyCompositeKeyHash());
            UpdaterKt.set(updater, materialized, nodeFactory.getSetModifier());
            ColumnScopeImpl columnScope = ColumnScopeImpl.INSTANCE;
            // This row inside the column holds the icon and the status; its modifier is the bare
            // companion, so it adds no size or padding of its own.
            MeasurePolicy2 rowMeasurePolicy = BoxKt2.rowMeasurePolicy(arrangements.getStart(), alignment.getTop(), composer, 0);
            int rowCompositeKeyHash = Long.hashCode(ComposablesKt2.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap2 rowCompositionLocalMap = composer.currentCompositionLocalMap();
            Modifier3 rowMaterialized = ComposedModifierKt.materialize(composer, modifierCompanion);
            Function0 rowConstructor = nodeFactory.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt2.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowConstructor);
            } else {
                composer.useNode();
            }
            Composer2 rowUpdater = UpdaterKt.of(composer);
            UpdaterKt.set(rowUpdater, rowMeasurePolicy, nodeFactory.getSetMeasurePolicy());
            UpdaterKt.set(rowUpdater, rowCompositionLocalMap, nodeFactory.getSetResolvedCompositionLocals());
            UpdaterKt.set(rowUpdater, rowCompositeKeyHash, nodeFactory.getSetResolvedCompositeKeyHash());
            UpdaterKt.init(rowUpdater, nodeFactory.getApplyCompositeKeyHash());
            UpdaterKt.set(rowUpdater, rowMaterialized, nodeFactory.getSetModifier());
            RowScopeImpl rowScope = RowScopeImpl.INSTANCE;
            // The icon is 48 dp, clipped to 12 dp rounded corners over the outline color.
            ImageComposables.Image(content.getIcon(), null,
                    BackgroundModifiers.background(ClipModifiers.clip(SizeModifiers.size(modifierCompanion, Dp2.fromFloat(48.0F)),
                            PaddingDefaults.roundedCornerShape(Dp2.fromFloat(12.0F))),
                            ThemeAliasKt.appColor(composer, 0).getPrimaryColors().getOutline(), null, 2, null),
                    null, null, null, null, 0.0F, null, 0, false, composer, 48, 0, 2040);
            // Weight 1 gives the status text all the row width left after the icon, and the small
            // start padding separates it from the icon. Passing flags of 0 makes AutopaymentStatus
            // compare its own arguments.
            AutopaymentStatus(content.getStatus(), content.getStatusText(),
                    PaddingModifiers.paddingStartTopEndBottom(WeightModifier.weightWithDefaults(rowScope, modifierCompanion, 1.0F, false, 2, null),
                            ThemeAliasKt.appPadding(composer, 0).getSmall(), 0.0F, 0.0F, 0.0F, 14, null),
                    composer, 0, 0);
            // Ends the row node; what follows belongs to the column again.
            composer.endNode();
            SpacerKt2.Spacer(SizeModifiers.height(modifierCompanion, ThemeAliasKt.appPadding(composer, 0).getScreen()), composer, 0);
            String title = content.getTitle();
            TextStyle2 title2 = ThemeAliasKt.appTypo(composer, 0).getTitle();
            long primary = ThemeAliasKt.appColor(composer, 0).getTextColors().getPrimary();
            TextOverflow2.Companion overflow = TextOverflow2.INSTANCE;
            // The title is cut to one line with an ellipsis.
            Text.Text(title, null, primary, 0L, null, null, null, 0L, null, null, 0L, overflow.getEllipsis(), false, 1, 0, null,
                    title2, composer, 0, 3120, 55290);
            // The subtitle row appears only for a non-empty subtitle; when the subtitle is empty,
            // the footnote from SdkResourceIds.resIdSecondary is dropped along with it.
            if (content.getSubtitle().length() > 0) {
                // The present and absent branches use different replace-group keys, so the
                // composer can tell them apart when the subtitle appears or disappears.
                composer.startReplaceGroup(1119112151);
                Alignment2.Vertical centerVertically = alignment.getCenterVertically();
                MeasurePolicy2 subtitleMeasurePolicy = BoxKt2.rowMeasurePolicy(arrangements.getStart(), centerVertically, composer, 48);
                int subtitleCompositeKeyHash = Long.hashCode(ComposablesKt2.getCurrentCompositeKeyHash(composer, 0));
                CompositionLocalMap2 subtitleCompositionLocalMap = composer.currentCompositionLocalMap();
                Modifier3 subtitleMaterialized = ComposedModifierKt.materialize(composer, modifierCompanion);
                Function0 subtitleConstructor = nodeFactory.getConstructor();
                if (composer.getApplier() == null) {
                    ComposablesKt2.invalidApplier();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(subtitleConstructor);
                } else {
                    composer.useNode();
                }
                Composer2 subtitleUpdater = UpdaterKt.of(composer);
                UpdaterKt.set(subtitleUpdater, subtitleMeasurePolicy, nodeFactory.getSetMeasurePolicy());
                UpdaterKt.set(subtitleUpdater, subtitleCompositionLocalMap, nodeFactory.getSetResolvedCompositionLocals());
                UpdaterKt.set(subtitleUpdater, subtitleCompositeKeyHash, nodeFactory.getSetResolvedCompositeKeyHash());
                UpdaterKt.init(subtitleUpdater, nodeFactory.getApplyCompositeKeyHash());
                UpdaterKt.set(subtitleUpdater, subtitleMaterialized, nodeFactory.getSetModifier());
                String subtitle = content.getSubtitle();
                TextStyle2 body = ThemeAliasKt.appTypo(composer, 0).getBody();
                Text.Text(subtitle, null, ThemeAliasKt.appColor(composer, 0).getTextColors().getPrimary(), 0L, null, null, null, 0L,
                        null, null, 0L, overflow.getEllipsis(), false, 1, 0, null, body, composer, 0, 3120, 55290);
                // Footnote text after the subtitle, offset from it by the grid padding at its
                // start.
                String strStringResource = StringResources2.stringResource(SdkResourceIds.resIdSecondary, composer, 0);
                TextStyle2 footnote = ThemeAliasKt.appTypo(composer, 0).getFootnote();
                long primary3 = ThemeAliasKt.appColor(composer, 0).getTextColors().getPrimary();
                int ellipsis = overflow.getEllipsis();
                Text.Text(strStringResource,
                        PaddingModifiers.paddingStartTopEndBottom(modifierCompanion, ThemeAliasKt.appPadding(composer, 0).getGrid(), 0.0F,
                                0.0F, 0.0F, 14, null),
                        primary3, 0L, null, null, null, 0L, null, null, 0L, ellipsis, false, 1, 0, null, footnote, composer, 0, 3120,
                        55288);
                // The subtitle row node is closed before its replace group ends, because the node
                // was opened inside that group.
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1115578895);
                composer.endReplaceGroup();
            }
            SpacerKt2.Spacer(SizeModifiers.height(modifierCompanion, ThemeAliasKt.appPadding(composer, 0).getScreen()), composer, 0);
            // Detail and footer each open a replace group in both branches and share the
            // endReplaceGroup that follows the if, so exactly one group is started and ended
            // either way.
            if (content.getDetail() != null) {
                composer.startReplaceGroup(1119957087);
                String detail = content.getDetail();
                TextStyle2 subtitle2 = ThemeAliasKt.appTypo(composer, 0).getSubtitle();
                Text.Text(detail, null, ThemeAliasKt.appColor(composer, 0).getTextColors().getSecondary(), 0L, null, null, null, 0L,
                        null, null, 0L, overflow.getEllipsis(), false, 1, 0, null, subtitle2, composer, 0, 3120, 55290);
            } else {
                // The absent branch opens an empty group with the same key that the subtitle's
                // absent branch uses.
                composer.startReplaceGroup(1115578895);
            }
            composer.endReplaceGroup();
            // The footer follows the detail, in the label style and primary text color, on one
            // line with an ellipsis.
            if (content.getFooter() != null) {
                composer.startReplaceGroup(1120254377);
                String footer = content.getFooter();
                TextStyle2 label = ThemeAliasKt.appTypo(composer, 0).getLabel();
                Text.Text(footer, null, ThemeAliasKt.appColor(composer, 0).getTextColors().getPrimary(), 0L, null, null, null, 0L,
                        null, null, 0L, overflow.getEllipsis(), false, 1, 0, null, label, composer, 0, 3120, 55290);
            } else {
                composer.startReplaceGroup(1115578895);
            }
            composer.endReplaceGroup();
            // Closes the outer column opened before the row.
            composer.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
            // When the body is skipped, the rerun lambda captures the raw modifier argument.
            modifier = modifier3;
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier3 modifierArg = modifier;
            Function0 onClickArg = onClick;
            endRestartGroup.updateScope((composerArg, changedArg) -> updateAutopaymentCard(content, modifierArg, onClickArg, i, i2,
                    (Composer2) composerArg, ((Integer) changedArg).intValue()));
        }
    }

    // Default click handler when none is passed.
    public static final Unit ignoreClick() {
        return Unit.INSTANCE;
    }

    /**
     * Draws the empty-state tile: a card with the primary background and a 2 dp border in the
     * primary content color. The content icon and an optional status badge sit on top, and the
     * title and an optional expandable note are pushed to the bottom. Slot 0 is content, slot 1
     * the modifier and slot 2 the click handler; bits 1 and 2 of i2 default the modifier and the
     * handler.
     */
    public static final void SmpAutopaymentEmptyStateCard(SmpHomeUiItem.Card.Content content, Modifier3 modifier3, Function0 function0, Composer2 composer2, int i, int i2) {
        int i3 = i;
        Composer2 composer = composer2.startRestartGroup(1705718073);
        if ((i & 6) == 0) {
            i3 = (composer.changed(content) ? 4 : 2) | i;
        }
        int i4 = i2 & 2;
        Modifier3 modifier;
        if (i4 != 0) {
            i3 |= 0x30;
            modifier = modifier3;
        } else if ((i & 0x30) == 0) {
            modifier = modifier3;
            i3 |= composer.changed(modifier3) ? 32 : 16;
        } else {
            modifier = modifier3;
        }
        int i5 = i2 & 4;
        Function0 onClick;
        if (i5 != 0) {
            i3 |= 0x180;
            onClick = function0;
        } else if ((i & 0x180) == 0) {
            onClick = function0;
            i3 |= composer.changedInstance(function0) ? 256 : 128;
        } else {
            onClick = function0;
        }
        // Same skip rule as AutopaymentStatus: a value of 2 + 16 + 128 = 146 with the force bit
        // clear lets the composer skip.
        if (composer.shouldExecute((i3 & 0x93) != 146, i3 & 1)) {
            if (i4 != 0) {
                modifier = Modifier3.INSTANCE;
            }
            if (i5 != 0) {
                // Same remembered no-op scheme as SmpAutopaymentCard, so the default handler keeps
                // a single identity.
                Object next = composer.rememberedValue();
                if (next == Composer2.INSTANCE.getEmpty()) {
                    next = (Function0) () -> ignoreEmptyClick();
                    composer.updateRememberedValue(next);
                }
                onClick = (Function0) next;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1705718073, i3, -1,
                        "uz.click.evo.screens.smp.main.screen.widget.autopayment.SmpAutopaymentEmptyStateCard (SmpAutopaymentCard.kt:168)");
            }
            // Unlike the filled card, a border is drawn over the clipped background before the
            // click area and the padding are applied.
            Modifier3 modifierPadding = PaddingModifiers.paddingValues(ModifierExtKt.clickableWithOutRippleDefaults(
                    BorderDrawing.borderWithColor(BackgroundModifiers.background(ClipModifiers.clip(
                            SizeModifiers.size(modifier, cardWidth, cardHeight), ThemeAliasKt.appShape(composer, 0).getCardShape()),
                            ThemeAliasKt.appColor(composer, 0).getPrimaryColors().getBackground(), null, 2, null),
                            Dp2.fromFloat(2.0F), ThemeAliasKt.appColor(composer, 0).getPrimaryColors().getContent(),
                            ThemeAliasKt.appShape(composer, 0).getCardShape()),
                    false, onClick, 1, null), ThemeAliasKt.appPadding(composer, 0).getScreen());
            Arrangements arrangements = Arrangements.INSTANCE;
            Arrangements.Vertical top = arrangements.getTop();
            Alignment2.Companion alignment = Alignment2.INSTANCE;
            MeasurePolicy2 columnMeasurePolicy = BoxLayout.columnMeasurePolicy(top, alignment.getStart(), composer, 0);
            int currentCompositeKeyHash = Long.hashCode(ComposablesKt2.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap2 compositionLocalMap = composer.currentCompositionLocalMap();
            Modifier3 materialized = ComposedModifierKt.materialize(composer, modifierPadding);
            NodeApplier.Companion nodeFactory = NodeApplier.INSTANCE;
            Function0 constructor = nodeFactory.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt2.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer2 updater = UpdaterKt.of(composer);
            UpdaterKt.set(updater, columnMeasurePolicy, nodeFactory.getSetMeasurePolicy());
            UpdaterKt.set(updater, compositionLocalMap, nodeFactory.getSetResolvedCompositionLocals());
            UpdaterKt.set(updater, currentCompositeKeyHash, nodeFactory.getSetResolvedCompositeKeyHash());
            UpdaterKt.init(updater, nodeFactory.getApplyCompositeKeyHash());
            UpdaterKt.set(updater, materialized, nodeFactory.getSetModifier());
            ColumnScopeImpl columnScope = ColumnScopeImpl.INSTANCE;
            Modifier3.Companion modifierCompanion = Modifier3.INSTANCE;
            MeasurePolicy2 rowMeasurePolicy = BoxKt2.rowMeasurePolicy(arrangements.getStart(), alignment.getTop(), composer, 0);
            int rowCompositeKeyHash = Long.hashCode(ComposablesKt2.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap2 rowCompositionLocalMap = composer.currentCompositionLocalMap();
            Modifier3 rowMaterialized = ComposedModifierKt.materialize(composer, modifierCompanion);
            Function0 rowConstructor = nodeFactory.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt2.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowConstructor);
            } else {
                composer.useNode();
            }
            Composer2 rowUpdater = UpdaterKt.of(composer);
            UpdaterKt.set(rowUpdater, rowMeasurePolicy, nodeFactory.getSetMeasurePolicy());
            UpdaterKt.set(rowUpdater, rowCompositionLocalMap, nodeFactory.getSetResolvedCompositionLocals());
            UpdaterKt.set(rowUpdater, rowCompositeKeyHash, nodeFactory.getSetResolvedCompositeKeyHash());
            UpdaterKt.init(rowUpdater, nodeFactory.getApplyCompositeKeyHash());
            UpdaterKt.set(rowUpdater, rowMaterialized, nodeFactory.getSetModifier());
            RowScopeImpl rowScope = RowScopeImpl.INSTANCE;
            ImageComposables.Image(content.getIcon(), null,
                    BackgroundModifiers.background(ClipModifiers.clip(SizeModifiers.size(modifierCompanion, Dp2.fromFloat(48.0F)),
                            PaddingDefaults.roundedCornerShape(Dp2.fromFloat(12.0F))),
                            ThemeAliasKt.appColor(composer, 0).getPrimaryColors().getOutline(), null, 2, null),
                    null, null, null, null, 0.0F, null, 0, false, composer, 48, 0, 2040);
            // A weight-1 spacer takes the free width of the row, pushing the status badge to the
            // row's end.
            SpacerKt2.Spacer(WeightModifier.weightWithDefaults(rowScope, modifierCompanion, 1.0F, false, 2, null), composer, 0);
            String statusText = content.getStatusText();
            // A status text for which StringsKt.t0 returns true is treated like null, so a single
            // null check below decides whether the badge is drawn.
            if (statusText == null || StringsKt.t0(statusText)) {
                statusText = null;
            }
            // The keys of the no-badge and badge groups differ by one, so the composer treats the
            // two branches as different content.
            if (statusText == null) {
                composer.startReplaceGroup(-1944423953);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1944423952);
                TextStyle2 heading = ThemeAliasKt.appTypo(composer, 0).getHeading();
                long primary = ThemeAliasKt.appColor(composer, 0).getTextColors().getPrimary();
                int ellipsis = TextOverflow2.INSTANCE.getEllipsis();
                // The badge is text clipped to a square shape on the accent color, padded
                // horizontally by the small padding and vertically by the grid padding, on one
                // line with an ellipsis.
                Text.Text(statusText,
                        PaddingModifiers.paddingHorizontalVertical(BackgroundModifiers.background(
                                ClipModifiers.clip(modifierCompanion, PaddingDefaults.getSquareShape()),
                                ThemeAliasKt.appColor(composer, 0).getPrimaryColors().getAccent(), null, 2, null),
                                ThemeAliasKt.appPadding(composer, 0).getSmall(), ThemeAliasKt.appPadding(composer, 0).getGrid()),
                        primary, 0L, null, null, null, 0L, null, null, 0L, ellipsis, false, 1, 0, null, heading, composer, 0, 3120,
                        55288);
                Unit unit = Unit.INSTANCE;
                composer.endReplaceGroup();
            }
            composer.endNode();
            // A weight-1 spacer in the column takes the free height, so the title and note sit at
            // the bottom of the tile.
            SpacerKt2.Spacer(ColumnWeightModifier.weightWithDefaults(columnScope, modifierCompanion, 1.0F, false, 2, null), composer, 0);
            // The title and a small gap follow only when StringsKt.t0 is false for the title.
            // Otherwise the empty group keyed 227136115 is used, a key the note's absent branch
            // shares.
            if (!StringsKt.t0(content.getTitle())) {
                composer.startReplaceGroup(234641153);
                String title = content.getTitle();
                TextStyle2 body = ThemeAliasKt.appTypo(composer, 0).getBody();
                Text.Text(title, null, ThemeAliasKt.appColor(composer, 0).getTextColors().getPrimary(), 0L, null, null, null, 0L,
                        null, null, 0L, TextOverflow2.INSTANCE.getEllipsis(), false, 2, 0, null, body, composer, 0, 3120, 55290);
                SpacerKt2.Spacer(SizeModifiers.height(modifierCompanion, ThemeAliasKt.appPadding(composer, 0).getSmall()), composer, 0);
            } else {
                composer.startReplaceGroup(227136115);
            }
            composer.endReplaceGroup();
            String note;
            // The note shows only when isNoteVisible is true, the note is non-null, and
            // StringsKt.t0 is false for it; the checks short-circuit in that order.
            if (content.isNoteVisible() && (note = content.getNote()) != null && !StringsKt.t0(note)) {
                composer.startReplaceGroup(235029180);
                String note2 = content.getNote();
                float borderWidth = ThemeAliasKt.appSize(composer, 0).getBorderWidth();
                TextStyle2 caption = ThemeAliasKt.appTypo(composer, 0).getCaption();
                // ExpandableText also gets the card's click handler, and its flags move the
                // handler's bits from slot 2 to slot 1. A changed handler gives 256; 256 >> 3 =
                // 32, and 32 & 0x70 = 32. The added 0x180 marks its third argument as static.
                ExpandableText.ExpandableText(note2, onClick, SizeModifiers.fillMaxWidthDefaults(modifierCompanion, 0.0F, 1, null), null,
                        null, false, false, null, borderWidth, caption, 0, composer, i3 >> 3 & 0x70 | 0x180, 0, 1272);
            } else {
                composer.startReplaceGroup(227136115);
            }
            composer.endReplaceGroup();
            // Closes the outer column.
            composer.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier3 modifierArg = modifier;
            Function0 onClickArg = onClick;
            endRestartGroup.updateScope((composerArg, changedArg) -> updateEmptyStateCard(content, modifierArg, onClickArg, i, i2,
                    (Composer2) composerArg, ((Integer) changedArg).intValue()));
        }
    }

    // Default click handler when none is passed.
    public static final Unit ignoreEmptyClick() {
        return Unit.INSTANCE;
    }
}
