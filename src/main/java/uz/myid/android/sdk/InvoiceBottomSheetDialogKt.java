/*
 * Renders an invoice as Compose content inside an app bottom sheet. InvoiceBottomSheetDialog
 * records which arguments changed, then gives appBottomSheet a remembered lambda that calls
 * InvoiceBottomSheetContent. That content builds a title row with an optional status badge, a
 * details card (image, amount, service line, invoice ID and detail pairs drawn by
 * InvoiceInfoItem), and reject and pay buttons for NOT_PAID invoices. The render methods are the
 * restart callbacks that let Compose rerun one scope with its original arguments.
 */
package uz.myid.android.sdk;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.Iterator;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public abstract class InvoiceBottomSheetDialogKt {
    /**
     * Restart body for InvoiceBottomSheetDialog: it replays the captured arguments and defaults,
     * and ORs bit 0 into changed, so the dialog's later check on mask 0x2493 sees a value other
     * than 9362 and the body runs instead of being skipped.
     */
    public static Unit renderInvoiceBottomSheetDialog(Invoice invoice, Modifier modifier, Function0 onDismiss,
            Function0 onRejectClick, Function0 onPayClick, int changed, int defaults, Composer composer, int flags) {
        InvoiceBottomSheetDialog(invoice, modifier, onDismiss, onRejectClick, onPayClick, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * The same replay for InvoiceInfoItem; bit 0 from changed | 1 makes its masked value (dirty &
     * 0x13) differ from 18, so the row is composed again.
     */
    public static Unit renderInvoiceInfoItem(Pair info, String backupCode, int changed, int defaults,
            Composer composer, int flags) {
        InvoiceInfoItem(info, backupCode, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Body of the sheet's content lambda, called with that lambda's own changed flags. It opens
     * the outer column node and nests the header row, the card column and the optional button row
     * inside it; each startReusableNode here is matched by an endNode further down, closed in
     * reverse order of opening.
     */
    public static Unit InvoiceBottomSheetContent(Modifier modifier, Invoice invoice, Function0 onRejectClick,
            Function0 onPayClick, WeightModifier sheetScope, Composer composer, int changed) {
        // 0x11 keeps only bits 0 and 4, and the result equals 16 only when bit 4 is set and bit 0
        // is clear; any other value tells shouldExecute that the inputs are not known to be
        // unchanged.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1654135518, changed, -1,
                        "uz.click.evo.screens.notifications.invoice.dialogs.InvoiceBottomSheetDialog.<anonymous> (InvoiceBottomSheetDialog.kt:51)");
            }
            // Outer content column
            Modifier contentModifier = PaddingKt.padding(SizeKt.fillMaxHeight(modifier, 0.0F, 1, null),
                    Dp.fromFloat(16.0F));
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical top = arrangement.getTop();
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy contentPolicy = ColumnKt.columnMeasurePolicy(top, alignment.getStart(), composer, 0);
            int contentKeyHash = Long.hashCode(ComposablesKt.currentCompositeKeyHash(composer, 0));
            CompositionLocalMap contentLocals = composer.getCurrentCompositionLocalMap();
            // contentModifier applies fillMaxHeight to the caller's modifier before the 16dp
            // padding, so the column spans the sheet's full height and the padding insets its
            // children inside that area.
            Modifier contentMaterialized = ComposedModifierKt.materializeModifier(composer, contentModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 contentConstructor = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // On first composition (inserting) a new node is created from the constructor; on
            // recomposition the node already at this position is reused. The Updater calls that
            // follow then set the measure policy, composition locals, key hash and modifier on it,
            // and the same block recurs for every layout node in this file.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(contentConstructor);
            } else {
                composer.useNode();
            }
            Composer contentUpdater = Updater.of(composer);
            Updater.set(contentUpdater, contentPolicy, node.getSetMeasurePolicy());
            Updater.set(contentUpdater, contentLocals, node.getSetResolvedCompositionLocals());
            Updater.set(contentUpdater, contentKeyHash, node.getSetCompositeKeyHash());
            Updater.init(contentUpdater, node.getInitBlock());
            Updater.set(contentUpdater, contentMaterialized, node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Modifier.Companion companion = Modifier.Companion;
            // Header row: title and optional status badge
            Modifier headerModifier = PaddingKt.paddingWithDefaults(companion, 0.0F, Dp.fromFloat(8.0F), 0.0F, 0.0F,
                    13, null);
            MeasurePolicy headerPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignment.getTop(), composer,
                    0);
            int headerKeyHash = Long.hashCode(ComposablesKt.currentCompositeKeyHash(composer, 0));
            CompositionLocalMap headerLocals = composer.getCurrentCompositionLocalMap();
            // headerModifier passes mask 13, which is 1 + 4 + 8, so the first, third and fourth
            // padding arguments take their defaults and only the second, an 8dp top padding,
            // applies; the card and each info row use the same call.
            Modifier headerMaterialized = ComposedModifierKt.materializeModifier(composer, headerModifier);
            Function0 headerConstructor = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(headerConstructor);
            } else {
                composer.useNode();
            }
            Composer headerUpdater = Updater.of(composer);
            Updater.set(headerUpdater, headerPolicy, node.getSetMeasurePolicy());
            Updater.set(headerUpdater, headerLocals, node.getSetResolvedCompositionLocals());
            Updater.set(headerUpdater, headerKeyHash, node.getSetCompositeKeyHash());
            Updater.init(headerUpdater, node.getInitBlock());
            Updater.set(headerUpdater, headerMaterialized, node.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            String title = StringResourcesKt.stringResource(StringIds.invoiceTitle, composer, 0);
            TextStyle titleStyle = ThemeAliasKt.getAppTypo(composer, 0).getTitleStyle();
            long titleColor = ThemeAliasKt.getAppColor(composer, 0).getText().getColorValue();
            TextKt.text(title, ModifierKt.testTagIfEnabled(companion, "bottom_invoice_title"), titleColor, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 65528);
            // A weight-1 spacer takes all remaining row width, which pushes the status badge to
            // the trailing edge of the header.
            SpacerKt.spacer(RowScope.weight(rowScope, companion, 1.0F, false, 2, null), composer, 0);
            // Each branch opens a replace group with its own key, so Compose can tell a
            // composition with a badge from one without it when the status changes; the single
            // endReplaceGroup after the if closes whichever group was opened.
            if (invoice.getStatus() != null) {
                composer.startReplaceGroup(1909326702);
                String statusText = InvoiceStatusUi.statusText(invoice.getStatus(), composer, 0);
                long statusColor = InvoiceStatusUi.statusTextColor(invoice.getStatus(), composer, 0);
                long statusBackground = InvoiceStatusUi.statusBackground(invoice.getStatus(), composer, 0);
                // The modifiers apply in order: a clip to 16dp corners, a fill with the status
                // background colour, then 12dp horizontal and 4dp vertical padding. The padding
                // therefore sits inside the coloured pill around the text.
                Modifier badgeModifier = PaddingKt.paddingSymmetric(
                        BackgroundKt.background(
                                ClipKt.clip(companion, RoundedCornerShapeKt.roundedCornerShape(Dp.fromFloat(16.0F))),
                                statusBackground, null, 2, null),
                        Dp.fromFloat(12.0F), Dp.fromFloat(4.0F));
                MeasurePolicy badgePolicy = BoxKt.boxMeasurePolicy(alignment.getTopStart(), false);
                int badgeKeyHash = Long.hashCode(ComposablesKt.currentCompositeKeyHash(composer, 0));
                CompositionLocalMap badgeLocals = composer.getCurrentCompositionLocalMap();
                Modifier badgeMaterialized = ComposedModifierKt.materializeModifier(composer, badgeModifier);
                Function0 badgeConstructor = node.getConstructor();
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(badgeConstructor);
                } else {
                    composer.useNode();
                }
                Composer badgeUpdater = Updater.of(composer);
                Updater.set(badgeUpdater, badgePolicy, node.getSetMeasurePolicy());
                Updater.set(badgeUpdater, badgeLocals, node.getSetResolvedCompositionLocals());
                Updater.set(badgeUpdater, badgeKeyHash, node.getSetCompositeKeyHash());
                Updater.init(badgeUpdater, node.getInitBlock());
                Updater.set(badgeUpdater, badgeMaterialized, node.getSetModifier());
                BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                TextStyle statusStyle = ThemeAliasKt.getAppTypo(composer, 0).getCaptionStyle();
                TextKt.text(statusText, ModifierKt.testTagIfEnabled(companion, "bottom_invoice_status"), statusColor,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, statusStyle, composer, 48, 0,
                        65528);
                // Closes only the badge box; the header row stays open until after the replace
                // group ends.
                composer.endNode();
            } else {
                composer.startReplaceGroup(1906611226);
            }
            // endReplaceGroup must come before the header row's endNode, because the group was
            // opened inside that row.
            composer.endReplaceGroup();
            composer.endNode();
            // Details card
            Modifier cardModifier = PaddingKt.padding(
                    BackgroundKt.background(
                            ClipKt.clip(
                                    PaddingKt.paddingWithDefaults(companion, 0.0F, Dp.fromFloat(12.0F), 0.0F, 0.0F,
                                            13, null),
                                    RoundedCornerShapeKt.roundedCornerShape(Dp.fromFloat(16.0F))),
                            ThemeAliasKt.getAppColor(composer, 0).getBackground().getSurface(), null, 2, null),
                    Dp.fromFloat(12.0F));
            // Read from the inside out, cardModifier puts the 12dp top gap outside the clip and
            // surface background, and puts the final 12dp padding inside them, so the card's
            // contents are inset within the rounded coloured area.
            MeasurePolicy cardPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(),
                    composer, 0);
            int cardKeyHash = Long.hashCode(ComposablesKt.currentCompositeKeyHash(composer, 0));
            CompositionLocalMap cardLocals = composer.getCurrentCompositionLocalMap();
            Modifier cardMaterialized = ComposedModifierKt.materializeModifier(composer, cardModifier);
            Function0 cardConstructor = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(cardConstructor);
            } else {
                composer.useNode();
            }
            Composer cardUpdater = Updater.of(composer);
            Updater.set(cardUpdater, cardPolicy, node.getSetMeasurePolicy());
            Updater.set(cardUpdater, cardLocals, node.getSetResolvedCompositionLocals());
            Updater.set(cardUpdater, cardKeyHash, node.getSetCompositeKeyHash());
            Updater.init(cardUpdater, node.getInitBlock());
            Updater.set(cardUpdater, cardMaterialized, node.getSetModifier());
            // Summary row: image, amount and service
            Alignment.Vertical centerVertically = alignment.getCenterVertically();
            // Children are centred vertically, so the 60dp image and the amount column line up on
            // their middles.
            MeasurePolicy summaryPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically, composer,
                    48);
            int summaryKeyHash = Long.hashCode(ComposablesKt.currentCompositeKeyHash(composer, 0));
            CompositionLocalMap summaryLocals = composer.getCurrentCompositionLocalMap();
            Modifier summaryMaterialized = ComposedModifierKt.materializeModifier(composer, companion);
            Function0 summaryConstructor = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(summaryConstructor);
            } else {
                composer.useNode();
            }
            Composer summaryUpdater = Updater.of(composer);
            Updater.set(summaryUpdater, summaryPolicy, node.getSetMeasurePolicy());
            Updater.set(summaryUpdater, summaryLocals, node.getSetResolvedCompositionLocals());
            Updater.set(summaryUpdater, summaryKeyHash, node.getSetCompositeKeyHash());
            Updater.init(summaryUpdater, node.getInitBlock());
            Updater.set(summaryUpdater, summaryMaterialized, node.getSetModifier());
            // The image is a 60dp square clipped to 12dp corners; the surfaceAlt background fills
            // that box wherever the image does not cover it.
            AsyncImageKt.asyncImage(invoice.getImageUrl(), null,
                    BackgroundKt.background(
                            ClipKt.clip(SizeKt.size(companion, Dp.fromFloat(60.0F)),
                                    RoundedCornerShapeKt.roundedCornerShape(Dp.fromFloat(12.0F))),
                            ThemeAliasKt.getAppColor(composer, 0).getBackground().getSurfaceAlt(), null, 2, null),
                    null, null, null, null, 0.0F, null, 0, false, composer, 48, 0, 2040);
            SpacerKt.spacer(SizeKt.width(companion, Dp.fromFloat(8.0F)), composer, 6);
            // Weight 1 gives the amount column all the row width left over after the 60dp image
            // and the 8dp spacer.
            Modifier amountModifier = RowScope.weight(rowScope, companion, 1.0F, false, 2, null);
            MeasurePolicy amountPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(),
                    composer, 0);
            int amountKeyHash = Long.hashCode(ComposablesKt.currentCompositeKeyHash(composer, 0));
            CompositionLocalMap amountLocals = composer.getCurrentCompositionLocalMap();
            Modifier amountMaterialized = ComposedModifierKt.materializeModifier(composer, amountModifier);
            Function0 amountConstructor = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(amountConstructor);
            } else {
                composer.useNode();
            }
            Composer amountUpdater = Updater.of(composer);
            Updater.set(amountUpdater, amountPolicy, node.getSetMeasurePolicy());
            Updater.set(amountUpdater, amountLocals, node.getSetResolvedCompositionLocals());
            Updater.set(amountUpdater, amountKeyHash, node.getSetCompositeKeyHash());
            Updater.init(amountUpdater, node.getInitBlock());
            Updater.set(amountUpdater, amountMaterialized, node.getSetModifier());
            // Amount and currency label are joined with one space; an amount of 1500, for example,
            // becomes 1500, then a space, then the currency string resource.
            String amountText = invoice.getAmount() + " "
                    + StringResourcesKt.stringResource(StringIds.currency, composer, 0);
            TextStyle amountStyle = ThemeAliasKt.getAppTypo(composer, 0).getTitleStyle();
            long amountColor = ThemeAliasKt.getAppColor(composer, 0).getText().getColorValue();
            TextKt.text(amountText, ModifierKt.testTagIfEnabled(companion, "bottom_invoice_amount"), amountColor, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, amountStyle, composer, 48, 0, 65528);
            SpacerKt.spacer(SizeKt.height(companion, Dp.fromFloat(4.0F)), composer, 6);
            // With a service name, the line is the invoiceServiceFormat resource filled with the
            // service and merchant names; without one it falls back to the merchant name alone.
            // Each branch opens and closes its own replace group with a distinct key, and both
            // branches use the same test tag.
            if (invoice.getServiceName() != null) {
                composer.startReplaceGroup(-2073966148);
                String serviceText = StringResourcesKt.formattedStringResource(StringIds.invoiceServiceFormat,
                        new Object[]{invoice.getServiceName(), invoice.getMerchantName()}, composer, 0);
                TextStyle serviceStyle = ThemeAliasKt.getAppTypo(composer, 0).getBodyStyle();
                long serviceColor = ThemeAliasKt.getAppColor(composer, 0).getText().getColorValue();
                TextKt.text(serviceText, ModifierKt.testTagIfEnabled(companion, "bottom_invoice_service"),
                        serviceColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, serviceStyle,
                        composer, 48, 0, 65528);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-2073484129);
                String serviceText = invoice.getMerchantName();
                TextStyle serviceStyle = ThemeAliasKt.getAppTypo(composer, 0).getBodyStyle();
                long serviceColor = ThemeAliasKt.getAppColor(composer, 0).getText().getColorValue();
                TextKt.text(serviceText, ModifierKt.testTagIfEnabled(companion, "bottom_invoice_service"),
                        serviceColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, serviceStyle,
                        composer, 48, 0, 65528);
                composer.endReplaceGroup();
            }
            // These two endNode calls close the amount column and then the summary row, the
            // reverse of the order they were opened in.
            composer.endNode();
            composer.endNode();
            SpacerKt.spacer(SizeKt.height(companion, Dp.fromFloat(4.0F)), composer, 6);
            // Invoice ID row; defaults 2 marks backupCode as omitted, so InvoiceInfoItem replaces
            // it with its default of null.
            InvoiceInfoItem(Pairs.of(StringResourcesKt.stringResource(StringIds.invoiceIdLabel, composer, 0),
                    invoice.getInvoiceId()), null, composer, 0, 2);
            // Detail rows are emitted in list order inside one fixed replace group. They carry no
            // keys, so Compose matches them by position across recompositions, and every row
            // shares the bottom_invoice_info tag. changed 48 sets both bits of mask 0x30, so
            // InvoiceInfoItem skips comparing the constant tag.
            composer.startReplaceGroup(-1848577187);
            Iterator iterator = invoice.getDetails().iterator();
            while (iterator.hasNext()) {
                InvoiceInfoItem((Pair) iterator.next(), "bottom_invoice_info", composer, 48, 0);
            }
            composer.endReplaceGroup();
            composer.endNode();
            Modifier.Companion actionsCompanion = Modifier.Companion;
            // The 80dp spacer is always present; unpaid invoices get another 12dp before their
            // buttons.
            SpacerKt.spacer(SizeKt.height(actionsCompanion, Dp.fromFloat(80.0F)), composer, 6);
            // Reject and pay buttons are shown only for unpaid invoices
            if (invoice.getStatus() == InvoiceStatus.NOT_PAID) {
                composer.startReplaceGroup(-1483061188);
                SpacerKt.spacer(SizeKt.height(actionsCompanion, Dp.fromFloat(12.0F)), composer, 6);
                MeasurePolicy actionsPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(),
                        Alignment.Companion.getTop(), composer, 0);
                int actionsKeyHash = Long.hashCode(ComposablesKt.currentCompositeKeyHash(composer, 0));
                CompositionLocalMap actionsLocals = composer.getCurrentCompositionLocalMap();
                Modifier actionsMaterialized = ComposedModifierKt.materializeModifier(composer, actionsCompanion);
                ComposeUiNode.Companion actionsNode = ComposeUiNode.Companion;
                Function0 actionsConstructor = actionsNode.getConstructor();
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(actionsConstructor);
                } else {
                    composer.useNode();
                }
                Composer actionsUpdater = Updater.of(composer);
                Updater.set(actionsUpdater, actionsPolicy, actionsNode.getSetMeasurePolicy());
                Updater.set(actionsUpdater, actionsLocals, actionsNode.getSetResolvedCompositionLocals());
                Updater.set(actionsUpdater, actionsKeyHash, actionsNode.getSetCompositeKeyHash());
                Updater.init(actionsUpdater, actionsNode.getInitBlock());
                Updater.set(actionsUpdater, actionsMaterialized, actionsNode.getSetModifier());
                RowScopeInstance actionsScope = RowScopeInstance.INSTANCE;
                // Both buttons take weight 1, so they split the row equally around the 8dp spacer;
                // onRejectClick and onPayClick are handed to the buttons unchanged.
                SecondaryButtonKt.secondaryButton(StringResourcesKt.stringResource(StringIds.reject, composer, 0),
                        onRejectClick,
                        ModifierKt.testTagIfEnabled(RowScope.weight(actionsScope, actionsCompanion, 1.0F, false, 2,
                                null), "bottom_invoice_reject_btn"),
                        null, null, false, false, null, 0.0F, null, null, null, composer, 0, 0, 4088);
                SpacerKt.spacer(SizeKt.width(actionsCompanion, Dp.fromFloat(8.0F)), composer, 6);
                PrimaryButtonKt.primaryButton(StringResourcesKt.stringResource(StringIds.pay, composer, 0),
                        onPayClick,
                        ModifierKt.testTagIfEnabled(RowScope.weight(actionsScope, actionsCompanion, 1.0F, false, 2,
                                null), "bottom_invoice_pay_btn"),
                        null, null, false, false, null, 0.0F, null, 0, composer, 0, 0, 2040);
                composer.endNode();
            } else {
                composer.startReplaceGroup(-1489484202);
            }
            composer.endReplaceGroup();
            // Closes the outer content column; every node opened after it has been closed by this
            // point.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When the body is skipped, nothing new is emitted and the composer keeps this group's
            // previous output.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restartable entry for the sheet. For each argument, dirty records whether it changed, using
     * the higher value of its pair (4/2, 32/16, 256/128, 2048/1024, 16384/8192). The body then
     * runs only when needed, and the method finally registers a restart lambda.
     */
    public static final void InvoiceBottomSheetDialog(Invoice invoice, Modifier modifier, Function0 onDismiss,
            Function0 onRejectClick, Function0 onPayClick, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(2059232442);
        // When the caller left the invoice's state bits (mask 6) empty, the composer compares it
        // with the last value: 4 means changed and 2 means unchanged. The checks at masks 0x30,
        // 0x180, 0xc00 and 0x6000 follow the same pattern, and the three lambdas are compared with
        // changedInstance.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(invoice) ? 4 : 2) | changed;
        }
        // Bit 1 of defaults means the caller omitted modifier; dirty then gets both 0x30 bits so
        // no comparison is made, and inside the body the modifier becomes Modifier.Companion.
        int modifierDefault = defaults & 2;
        Modifier resolvedModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            resolvedModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            resolvedModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 32 : 16;
        } else {
            resolvedModifier = modifier;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changedInstance(onDismiss) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= restartComposer.changedInstance(onRejectClick) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= restartComposer.changedInstance(onPayClick) ? 16384 : 8192;
        }
        // 0x2493 is 9362 plus bit 0, and 9362 is 2 + 16 + 128 + 1024 + 8192, the unchanged value
        // of each of the five arguments. The masked value equals 9362 only when each low bit is
        // set and bit 0 is clear; a changed invoice contributes 4 instead of 2, so the result
        // lacks the 2 and the body runs.
        if (restartComposer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            if (modifierDefault != 0) {
                resolvedModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2059232442, dirty, -1,
                        "uz.click.evo.screens.notifications.invoice.dialogs.InvoiceBottomSheetDialog (InvoiceBottomSheetDialog.kt:44)");
            }
            // The sheet fills the available height and gets an empty title string; the caller's
            // modifier is not applied to the sheet but goes to the content column through
            // contentModifier.
            Modifier sheetModifier = SizeKt.fillMaxHeight(Modifier.Companion, 0.0F, 1, null);
            // A separate copy is needed because resolvedModifier is reassigned above, and Java
            // lambdas may capture only effectively final locals.
            Modifier contentModifier = resolvedModifier;
            // dirty << 9 & 0x70000 shifts onDismiss's bits from mask 0x180 up nine places into
            // 0x30000, matching its position as appBottomSheet's sixth argument. The remembered
            // lambda's key is the same value InvoiceBottomSheetContent uses for tracing.
            AppBottomSheetKt.appBottomSheet(sheetModifier, "", false, null, false, onDismiss, null, null, false, 0L,
                    null,
                    ComposableLambdaKt.rememberComposableLambda(-1654135518, true,
                            (Function3) (scope, content, flags) -> InvoiceBottomSheetContent(contentModifier, invoice,
                                    onRejectClick, onPayClick, (WeightModifier) scope, (Composer) content,
                                    (Integer) flags),
                            restartComposer, 54),
                    restartComposer, dirty << 9 & 0x70000 | 0x6000036, 48, 1756);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // When the composer returns a restart scope, the registered lambda reruns the dialog
        // through renderInvoiceBottomSheetDialog with the original changed and defaults values.
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // restartModifier is an effectively final copy for the lambda; after a run with a
            // defaulted modifier it holds Modifier.Companion, and defaults is passed again so the
            // replay resolves it the same way.
            Modifier restartModifier = resolvedModifier;
            endRestartGroup.updateScope((nextComposer, flags) -> renderInvoiceBottomSheetDialog(invoice,
                    restartModifier, onDismiss, onRejectClick, onPayClick, changed, defaults, nextComposer, flags));
        }
    }

    /**
     * Restartable row that shows an info pair's first value as the label and its second as the
     * value, separated by a weight-1 spacer that pushes the value to the trailing edge. Unless bit
     * 1 of defaults marks it as omitted, backupCode becomes the row's test tag.
     */
    public static final void InvoiceInfoItem(Pair info, String backupCode, Composer composer, int changed,
            int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(406238698);
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(info) ? 4 : 2) | changed;
        }
        int tagDefault = defaults & 2;
        String backupCode2;
        if (tagDefault != 0) {
            dirty |= 0x30;
            backupCode2 = backupCode;
        } else if ((changed & 0x30) == 0) {
            backupCode2 = backupCode;
            dirty |= restartComposer.changed(backupCode) ? 32 : 16;
        } else {
            backupCode2 = backupCode;
        }
        // 0x13 keeps bit 0 plus the low bits 2 and 16 of the two arguments; the result equals 18
        // only when both arguments are unchanged and bit 0 is clear.
        if (restartComposer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (tagDefault != 0) {
                backupCode2 = null;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(406238698, dirty, -1,
                        "uz.click.evo.screens.notifications.invoice.dialogs.InvoiceInfoItem (InvoiceBottomSheetDialog.kt:176)");
            }
            Modifier.Companion companion = Modifier.Companion;
            // Each row gets 8dp of top padding, then the resolved tag.
            Modifier modifier = ModifierKt.testTagIfEnabled(
                    PaddingKt.paddingWithDefaults(companion, 0.0F, Dp.fromFloat(8.0F), 0.0F, 0.0F, 13, null),
                    backupCode2);
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(),
                    Alignment.Companion.getTop(), restartComposer, 0);
            int currentCompositeKeyHash = Long.hashCode(ComposablesKt.currentCompositeKeyHash(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(restartComposer, modifier);
            ComposeUiNode.Companion companionObj = ComposeUiNode.Companion;
            Function0 createNode = companionObj.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(createNode);
            } else {
                restartComposer.useNode();
            }
            Composer updater = Updater.of(restartComposer);
            Updater.set(updater, measurePolicy, companionObj.getSetMeasurePolicy());
            Updater.set(updater, localMap, companionObj.getSetResolvedCompositionLocals());
            Updater.set(updater, currentCompositeKeyHash, companionObj.getSetCompositeKeyHash());
            Updater.init(updater, companionObj.getInitBlock());
            Updater.set(updater, materialized, companionObj.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // Both components are cast to String, so a Pair holding any other type fails here with
            // ClassCastException; label and value share the label style and the alternate text
            // colour.
            String label = (String) info.getFirst();
            TextStyle labelStyle = ThemeAliasKt.getAppTypo(restartComposer, 0).getLabelStyle();
            TextKt.text(label, null, ThemeAliasKt.getAppColor(restartComposer, 0).getText().getColorValueAlt(), 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, restartComposer, 0, 0,
                    65530);
            SpacerKt.spacer(RowScope.weight(rowScope, companion, 1.0F, false, 2, null), restartComposer, 0);
            String value = (String) info.getSecond();
            TextStyle valueStyle = ThemeAliasKt.getAppTypo(restartComposer, 0).getLabelStyle();
            TextKt.text(value, null, ThemeAliasKt.getAppColor(restartComposer, 0).getText().getColorValueAlt(), 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, valueStyle, restartComposer, 0, 0,
                    65530);
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // str holds the resolved tag (null when defaulted), copied so the restart lambda can
            // capture it.
            String str = backupCode2;
            endRestartGroup.updateScope((nextComposer, flags) -> renderInvoiceInfoItem(info, str, changed, defaults,
                    nextComposer, flags));
        }
    }
}
