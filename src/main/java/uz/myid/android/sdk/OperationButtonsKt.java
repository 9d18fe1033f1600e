/*
 * Composes a horizontal lazy row of round operation buttons and a bottom sheet that lists a
 * selected button's inner actions. OperationButtonsLazyRow fills the row through
 * buildOperationRow, where SelectableOperationItemContent draws each element with
 * OperationButtonItem. A click on a button that has inner items stores it in a remembered
 * selection holder. While that holder is non-null the row also composes
 * OperationButtonsBottomSheetDialog, whose LazyColumn draws each inner item with
 * OperationInnerButtonItem. Choosing an inner item forwards it to onClick and clears the
 * selection, and dismissing clears it without a click. The ActionType lookups supply titles, icons
 * and descriptions, and the helpers passed to updateScope re-enter each composable with bit 0 of
 * its changed flags set.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import unnamed.CoroutineGuard;
import unnamed.Unreachable;

public abstract class OperationButtonsKt {
    /**
     * Default onClick for OperationButtonsLazyRow when bit 4 of wrapperMask is set; it ignores the
     * clicked item.
     */
    public static final Unit ignoreItem(OperationButtonItem it) {
        return Unit.INSTANCE;
    }

    /**
     * The holder is created by OperationButtonsLazyRow and null means no sheet; the row reads it
     * while composing, so setting it through setSelectedItem decides whether the sheet is composed
     * on the next pass.
     */
    public static final OperationButtonItem getSelectedItem(MutableValueHolder2 $this$selectedItem$ptr) {
        return (OperationButtonItem) $this$selectedItem$ptr.getValue();
    }

    public static final void setSelectedItem(MutableValueHolder2 $this$selectedItem$ptr, OperationButtonItem value) {
        $this$selectedItem$ptr.setValue(value);
    }

    /**
     * Fills the LazyRow with one entry per element of items, keyed through IndexedItemKeyMapper by
     * the element's button type, with a null content type and SelectableOperationItemContent as
     * the per-index body. That body shares selectedItem, so a click on a row button can open the
     * sheet. Because the key is the button type, two elements of the same type in one list would
     * get the same key.
     */
    public static final Unit buildOperationRow(
        ItemList2 items,
        Function1 onClick,
        MutableValueHolder2 selectedItem,
        LazyListScope $this$ScopedLazyItemList
    ) {
        $this$ScopedLazyItemList.items(
            items.size(),
            new IndexedItemKeyMapper((index, item) -> itemKey((int) index, (OperationButtonItem) item), items),
            new IndexedItemTypeLookup(items),
            ComposableLambdaKt.createComposableLambda(2039820996, true, new SelectableOperationItemContent(items, onClick, selectedItem))
        );

        return Unit.INSTANCE;
    }

    /**
     * Row entry key: the index is ignored and only the button type counts.
     */
    public static final Object itemKey(int index, OperationButtonItem it) {
        return it.getButtonType();
    }

    /**
     * Inner-item handler used while the sheet is open: onClick receives the item first, then the
     * selection is set to null so the sheet drops out on the next pass. For example, choosing an
     * inner FAVORITE entry passes it to onClick and clears selectedItem.
     */
    public static final Unit onItemSelected(Function1 onClick, MutableValueHolder2 selectedItem, OperationButtonItem it) {
        onClick.invoke(it);
        setSelectedItem(selectedItem, null);
        return Unit.INSTANCE;
    }

    /**
     * Dismiss handler for the sheet: it clears the selection without calling onClick.
     */
    public static final Unit clearSelection(MutableValueHolder2 selectedItem) {
        setSelectedItem(selectedItem, null);
        return Unit.INSTANCE;
    }

    /**
     * Draws one inner action of the sheet as a CellButtonImpl with the item's title, description
     * and icon, and calls onClick with the item when pressed. outerOffset carries the caller's
     * changed flags: item in bits 1–3, onClick in bits 4–6, and bit 0 forces a run.
     */
    public static final void OperationInnerButtonItem(OperationButtonItem item, Function1 onClick, Composer2 consumer, int outerOffset) {
        int transformedOffset = outerOffset;
        Composer2 composer = consumer.startRestartGroup(-146988228);
        // A slot left at 0 is unknown to the caller, so the composer compares the value here: item
        // gets 4 when it differs and 2 when it is the same, and onClick gets 32 or 16 in the next
        // slot.
        if ((outerOffset & 6) == 0) {
            transformedOffset |= composer.changed(item) ? 4 : 2;
        }
        if ((outerOffset & 48) == 0) {
            transformedOffset |= composer.changedInstance(onClick) ? 32 : 16;
        }
        // 0x13 keeps bit 0 and the low bit of both slots. With item unchanged (2) and onClick
        // unchanged (16) the result is 18 and the body is skipped unless bit 0 forces it; with
        // item different (4|16 = 20) the result is 16 and the body runs.
        int maskedValue = transformedOffset & 0x13;
        if (composer.shouldExecute(maskedValue != 18, transformedOffset & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-146988228, transformedOffset, -1, "uz.click.evo.screens.reports.detail.component.OperationInnerButtonItem (OperationButtons.kt:203)");
            }
            // Both strings come from the item's button type; getDescriptionRes has entries only
            // for FAVORITE, MY_HOME and AUTO_PAY.
            String stringRes = StringResources2.getString(getTitleRes(item), composer, 0);
            TextStyle2 bodyTextStyle = ThemeAliasKt.getAppTypo(composer, 0).getBody();
            String descriptionRes = StringResources2.getString(getDescriptionRes(item), composer, 0);
            // The icon slot gets a remembered composable lambda that draws OperationIcon for this
            // item.
            ComposableLambda iconFactory = ComposableLambdaKt.rememberComposableLambda(1005958816, true, (Function3) (scope, rowContent, num) -> OperationIcon(item, (ModifierFactory) scope, (Composer2) rowContent, (Integer) num), composer, 54);
            Function3 buttonBlock = OperationButtonsComposables.INSTANCE.getOperationButtonsBlock();
            // True when the caller reported onClick as different (32) or item as different (4).
            // The cached click lambda is then replaced so it captures the current pair; otherwise
            // the one from an earlier pass is reused, and CellButtonImpl receives an equal lambda.
            boolean itemChanged = ((transformedOffset & 112) == 32) | ((transformedOffset & 14) == 4);
            // rememberedValue reads this call's next slot in the group, so this read must keep its
            // position after the icon lambda remembered above.
            Object rememberedLambda = composer.rememberedValue();
            if (itemChanged || rememberedLambda == Composer2.Companion.getEmpty()) {
                rememberedLambda = (Function0) () -> invokeClick(onClick, item);
                composer.updateRememberedValue(rememberedLambda);
            }
            // Positional arguments are the title, icon lambda, body text style, description, the
            // shared block from OperationButtonsComposables and the remembered click lambda; the
            // trailing ints are CellButtonImpl's changed and default masks.
            CellButtonKt.CellButtonImpl(
                stringRes, null, 0L, 0L, iconFactory, 0.0f, bodyTextStyle, 0,
                descriptionRes, null, 0L, buttonBlock, false, null, 0.0f,
                (Function0) rememberedLambda, composer, 24576, 48, 30382
            );
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // Nothing reported changed, so the composer keeps the output of the previous pass.
            composer.skipToGroupEnd();
        }

        // When the runtime returns a scope, the registered lambda lets it re-run only this
        // function, with the same item and onClick, through OperationInnerButtonItemRecompose.
        ScopeUpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope((recomposer, intFlag) -> OperationInnerButtonItemRecompose(item, onClick, outerOffset, (Composer2) recomposer, (int) intFlag));
        }
    }

    /**
     * Click body remembered by OperationInnerButtonItem; it forwards the inner item to onClick.
     */
    public static final Unit invokeClick(Function1 onClick, OperationButtonItem item) {
        onClick.invoke(item);
        return Unit.INSTANCE;
    }

    /**
     * Storing the item as the selection makes OperationButtonsLazyRow compose the bottom sheet for
     * it on its next pass.
     */
    public static final void selectItem(MutableValueHolder2 selectedItem, OperationButtonItem item) {
        setSelectedItem(selectedItem, item);
    }

    /**
     * Description string id for an inner sheet entry. Only FAVORITE, MY_HOME and AUTO_PAY have
     * one; any other type goes to CoroutineGuard.fail with the message shown and then returns 0.
     */
    public static final int getDescriptionRes(OperationButtonItem item) {
        ActionType actionType = item.getButtonType();
        switch (actionType) {
            case FAVORITE:
                return SdkResourceIds.favoriteDescription;
            case MY_HOME:
                return SdkResourceIds.myHomeDescription;
            case AUTO_PAY:
                return SdkResourceIds.autoPayDescription;
            default:
                CoroutineGuard.fail("Unknown description");
                return 0;
        }
    }

    /**
     * Icon id per button type: REPEAT and REPEAT_TRANSFER share icRepeat, and TRANSFER_DETAILS and
     * PAYMENT_DETAILS share icDetails. Types outside the twenty listed cases go to
     * Unreachable.throwUnsupported.
     */
    public static final int getIconRes(OperationButtonItem item) {
        ActionType actionType = item.getButtonType();
        switch (actionType) {
            case REPORT:
                return ResourceIds14.icReport;
            case REPEAT:
                return ResourceIds14.icRepeat;
            case REPEAT_TRANSFER:
                return ResourceIds14.icRepeat;
            case SUPPORT:
                return ResourceIds14.icSupport;
            case SAVE:
                return ResourceIds14.icSave;
            case FAVORITE:
                return ResourceIds14.icFavorite;
            case FAVORITE_ADDED:
                return ResourceIds14.icFavoriteAdded;
            case MY_HOME:
                return ResourceIds14.icMyHome;
            case AUTO_PAY:
                return ResourceIds14.icAutoPay;
            case FISCAL:
                return ResourceIds14.icFiscal;
            case CHECK_PAYMENT:
                return ResourceIds14.icCheckPayment;
            case OPEN_WEB_TICKET:
                return ResourceIds14.icOpenWebTicket;
            case TRANSFER_DETAILS:
                return ResourceIds14.icDetails;
            case PAYMENT_DETAILS:
                return ResourceIds14.icDetails;
            case PRINT_TICKET:
                return ResourceIds14.icPrintTicket;
            case PRINT_AVIA_TICKET:
                return ResourceIds14.icPrintAviaTicket;
            case OPEN_WALLET:
                return ResourceIds14.icOpenWallet;
            case CANCEL:
                return ResourceIds14.icCancel;
            case HISTORY_SERVICE:
                return ResourceIds14.icHistoryService;
            case SHARE:
                return ResourceIds14.icShare;
            default:
                Unreachable.throwUnsupported();
                return 0;
        }
    }

    /**
     * Title id per button type, with the same twenty cases as getIconRes but a separate string for
     * each. The id is used for the row label, the sheet title and the inner cell title.
     */
    public static final int getTitleRes(OperationButtonItem item) {
        ActionType actionType = item.getButtonType();
        switch (actionType) {
            case REPORT:
                return SdkResourceIds.reportTitle;
            case REPEAT:
                return SdkResourceIds.repeatTitle;
            case REPEAT_TRANSFER:
                return SdkResourceIds.repeatTransferTitle;
            case SUPPORT:
                return SdkResourceIds.supportTitle;
            case SAVE:
                return SdkResourceIds.saveTitle;
            case FAVORITE:
                return SdkResourceIds.favoriteTitle;
            case FAVORITE_ADDED:
                return SdkResourceIds.favoriteAddedTitle;
            case MY_HOME:
                return SdkResourceIds.myHomeTitle;
            case AUTO_PAY:
                return SdkResourceIds.autoPayTitle;
            case FISCAL:
                return SdkResourceIds.fiscalTitle;
            case CHECK_PAYMENT:
                return SdkResourceIds.checkPaymentTitle;
            case OPEN_WEB_TICKET:
                return SdkResourceIds.openWebTicketTitle;
            case TRANSFER_DETAILS:
                return SdkResourceIds.transferDetailsTitle;
            case PAYMENT_DETAILS:
                return SdkResourceIds.paymentDetailsTitle;
            case PRINT_TICKET:
                return SdkResourceIds.printTicketTitle;
            case PRINT_AVIA_TICKET:
                return SdkResourceIds.printAviaTicketTitle;
            case OPEN_WALLET:
                return SdkResourceIds.openWalletTitle;
            case CANCEL:
                return SdkResourceIds.cancelTitle;
            case HISTORY_SERVICE:
                return SdkResourceIds.historyServiceTitle;
            case SHARE:
                return SdkResourceIds.shareTitle;
            default:
                Unreachable.throwUnsupported();
                return 0;
        }
    }

    /**
     * Icon slot content of an inner cell: it draws the item's icon so that it fills the slot, with
     * the tint argument left at 0L; mask is the changed flags the slot's caller passes in.
     */
    public static Unit OperationIcon(OperationButtonItem item, ModifierFactory ColumnScope$iconFactory, Composer2 rowContent, int mask) {
        Painter icon;

        if (rowContent.shouldExecute((mask & 0x11) != 16, mask & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(
                    1005958816,
                    mask,
                    -1,
                    "uz.click.evo.screens.reports.detail.component.OperationInnerButtonItem.<anonymous> (OperationButtons.kt:209)"
                );
            }

            icon = PainterResources.painterResource(getIconRes(item), rowContent, 0);

            Icon.Icon(icon, null, SizeModifiers.fillMaxSize(Modifier3.Companion, 0.0f, 1, null), 0L, rowContent, Painter.MaxLayers | 0x1b0, 8);

            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            rowContent.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * Re-entry point registered by OperationButtonsBottomSheetDialog. Bit 0 is added to the saved
     * flags so the dialog body runs again, and the saved default mask arrives in $force and is
     * passed on as the dialog's last argument.
     */
    public static Unit OperationButtonsBottomSheetDialogRecompose(Modifier3 $modifier, OperationButtonItem $item, Function1 $onClick, Function0 $onDismiss, int $changed, int $force, Composer2 $composer, int $changed1) {
        OperationButtonsBottomSheetDialog($modifier, $item, $onClick, $onDismiss, $composer, ChangedFlags.updateChangedFlags($changed | 1), $force);
        return Unit.INSTANCE;
    }

    /**
     * Re-entry point for the early return in OperationButtonsLazyRow, taken when the selection
     * turns null between its two reads; it forwards the same values as
     * OperationButtonsLazyRowUpdate, with bit 0 set.
     */
    public static Unit OperationButtonsLazyRowRecompose(Modifier3 $modifier, ItemList2 $items, Function1 $onClick, int $changed, int $force, Composer2 $composer, int $changed1) {
        OperationButtonsLazyRow($modifier, $items, $onClick, $composer, ChangedFlags.updateChangedFlags($changed | 1), $force);
        return Unit.INSTANCE;
    }

    /**
     * Re-entry point for OperationInnerButtonItem: $force holds the caller's original flags, and
     * bit 0 is added to them.
     */
    public static Unit OperationInnerButtonItemRecompose(OperationButtonItem $item, Function1 $onClick, int $force, Composer2 $composer, int $changed) {
        OperationInnerButtonItem($item, $onClick, $composer, ChangedFlags.updateChangedFlags($force | 1));
        return Unit.INSTANCE;
    }

    /**
     * Re-entry point for the normal ending and the skipped ending of OperationButtonsLazyRow.
     */
    public static Unit OperationButtonsLazyRowUpdate(Modifier3 $modifier, ItemList2 $items, Function1 $onClick, int $changed, int $force, Composer2 $composer, int $changed1) {
        OperationButtonsLazyRow($modifier, $items, $onClick, $composer, ChangedFlags.updateChangedFlags($changed | 1), $force);
        return Unit.INSTANCE;
    }


    /**
     * Body of the bottom sheet: a LazyColumn of the selected item's inner items, padded 16dp on
     * three sides and spaced 10dp apart; spacersBlock is the changed mask the sheet supplies.
     */
    public static Unit BottomSheetItemContent(OperationButtonItem item, Function1 onClick, WeightModifier $this$OperationButtonsBottomSheetDialog, Composer2 content, int spacersBlock) {
        Object builder;
        Arrangement.ArrangementHorizontalOrVertical verticalArrangement;
        PaddingValues2 contentPadding;
        boolean itemChanged;
        if (content.shouldExecute((spacersBlock & 0x11) != 16, spacersBlock & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(
                    -207265883,
                    spacersBlock,
                    -1,
                    "uz.click.evo.screens.reports.detail.component.OperationButtonsBottomSheetDialog.<anonymous> (OperationButtons.kt:182)"
                );
            }

            contentPadding = PaddingKt.paddingValues(Dp.of(16.0f), 0.0f, Dp.of(16.0f), Dp.of(16.0f), 2, null);
            verticalArrangement = Arrangement.Companion.spacedByVertical(Dp.of(10.0f));
            // No per-parameter flags reach this lambda for item and onClick, so both are compared
            // directly, and a change in either one rebuilds the list builder so that it captures
            // the new pair.
            itemChanged = content.changed(item) | content.changed(onClick);
            builder = content.rememberedValue();
            if (itemChanged || builder == Composer2.Companion.getEmpty()) {
                builder = (Function1) factory -> buildBottomSheetItems(item, onClick, (LazyListScope) factory);
                content.updateRememberedValue(builder);
            }

            // Because the builder is remembered, an unchanged item and onClick hand the same
            // function to LazyColumn on each pass.
            LazyListHost.LazyColumn(
                null, null,
                contentPadding,
                false,
                verticalArrangement,
                null, null, false, null,
                (Function1) builder,
                content, 24960, 491
            );

            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            content.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * Re-entry point for OperationButtonItem. The caller passes the original packedFlags as $force
     * and wrapperMask as $changed, so the item runs again with bit 0 set, the same default mask
     * and the values the first pass resolved.
     */
    public static Unit OperationButtonItemRecompose(OperationButtonItem $item, TextStyle2 $textStyle, long $backgroundColor, long $buttonColor, long $textColor, int $maxLines, int $minLines, Function1 $onClick, int $force, int $changed, Composer2 $composer, int $changed1) {
        OperationButtonItem(
            $item,
            $textStyle,
            $backgroundColor,
            $buttonColor,
            $textColor,
            $maxLines,
            $minLines,
            $onClick,
            $composer,
            ChangedFlags.updateChangedFlags($force | 1),
            $changed
        );
        return Unit.INSTANCE;
    }

    /**
     * Draws one round operation button: an 80dp-wide clickable column holding a 64dp circle with
     * the icon (DividerComposables.divider instead while the item is loading), a 4dp spacer and
     * the title below. packedFlags carries the caller's changed flags in 3-bit slots from bit 1,
     * one per parameter in order. wrapperMask bits 2 to 64 mark which of textStyle,
     * backgroundColor, buttonColor, textColor, minLines and maxLines take defaults.
     */
    public static final void OperationButtonItem(OperationButtonItem item, TextStyle2 textStyle,
                                                 long backgroundColor, long buttonColor,
                                                 long textColor, int minLines, int maxLines,
                                                 Function1 onClick, Composer2 consumer, int packedFlags,
                                                 int wrapperMask) {
        int composedFlag = packedFlags;
        MutableInteractionSource interactionSource;
        Object lambdaHandler;
        Object handlerRef;
        Arrangement.ArrangementVertical rowArrangement;
        MeasurePolicy rowMeasurePolicy;
        int rowHash;
        CompositionLocalMap rowLocals;
        Modifier3 rowModifier;
        Function0 rowFactory;
        Composer2 rowUpdater;
        Modifier3 boxModifier;
        MeasurePolicy boxMeasurePolicy;
        int boxHash;
        CompositionLocalMap boxLocals;
        Modifier3 boxSizedModifier;
        Function0 boxFactory;
        Composer2 boxUpdater;
        Modifier3 iconLeafModifier;
        Modifier3 textModifier;
        String resolvedTitle;
        int textAlign;
        int textOverflow;
        boolean clickEnabled;
        boolean onClickChanged;
        ScopeUpdateScope newScope;
        Composer2 composer = consumer.startRestartGroup(127829275);
        // For each slot the caller left at 0, the composer compares the value: the higher code (4,
        // 32, 256, ...) means different and the lower code (2, 16, 128, ...) means the same. A
        // parameter taking its default is reported as the same without a comparison.
        if ((packedFlags & 6) == 0) {
            composedFlag |= composer.changed(item) ? 4 : 2;
        }
        if ((packedFlags & 48) == 0) {
            composedFlag |= ((wrapperMask & 2) == 0 && composer.changed(textStyle)) ? 32 : 16;
        }
        if ((packedFlags & 384) == 0) {
            composedFlag |= ((wrapperMask & 4) == 0 && composer.changed(backgroundColor)) ? 256 : 128;
        }
        if ((packedFlags & 3072) == 0) {
            composedFlag |= ((wrapperMask & 8) == 0 && composer.changed(buttonColor)) ? 2048 : 1024;
        }
        if ((packedFlags & 24576) == 0) {
            composedFlag |= ((wrapperMask & 16) == 0 && composer.changed(textColor)) ? 16384 : 8192;
        }
        // A defaulted minLines or maxLines gets both slot bits set (196608 or 1572864), and the
        // skip check below also reads that as unchanged.
        if ((wrapperMask & 32) != 0) {
            composedFlag |= 196608;
        } else if ((196608 & packedFlags) == 0) {
            composedFlag |= composer.changed(minLines) ? 131072 : 65536;
        }
        if ((wrapperMask & 64) != 0) {
            composedFlag |= 1572864;
        } else if ((packedFlags & 1572864) == 0) {
            composedFlag |= composer.changed(maxLines) ? 1048576 : 524288;
        }
        if ((packedFlags & 12582912) == 0) {
            composedFlag |= composer.changedInstance(onClick) ? 8388608 : 4194304;
        }
        // 0x492493 keeps bit 0 and the low bit of all eight slots. The body is skipped only when
        // the result is 0x492492, meaning every slot reports the same value (2, 16, 128, 1024,
        // 8192, 65536, 524288, 4194304) and no run is forced.
        if (composer.shouldExecute((composedFlag & 0x492493) != 4793490, composedFlag & 1)) {
            composer.startDefaultsGroup();
            // Defaults are only resolved when they are not carried over from an earlier composition.
            if ((packedFlags & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                // On a forced re-run the values captured by the update lambda are kept as passed,
                // and their slots are cleared to 0 so they count as unknown rather than unchanged;
                // for example, -113 is ~112 and clears textStyle's bits 4–6.
                if ((wrapperMask & 2) != 0) {
                    composedFlag &= -113;
                }
                if ((wrapperMask & 4) != 0) {
                    composedFlag &= -897;
                }
                if ((wrapperMask & 8) != 0) {
                    composedFlag &= -7169;
                }
                if ((wrapperMask & 16) != 0) {
                    composedFlag &= -57345;
                }
            } else {
                // On the first pass, or when the defaults are invalid, each bit set in wrapperMask
                // takes the theme's label style or colors, and 3 for both line limits.
                if ((wrapperMask & 2) != 0) {
                    textStyle = ThemeAliasKt.getAppTypo(composer, 0).getLabel();
                    composedFlag &= -113;
                }
                if ((wrapperMask & 4) != 0) {
                    backgroundColor = ThemeAliasKt.getAppColor(composer, 0).getPrimary().getValue();
                    composedFlag &= -897;
                }
                if ((wrapperMask & 8) != 0) {
                    buttonColor = ThemeAliasKt.getAppColor(composer, 0).getIcon().getDefault();
                    composedFlag &= -7169;
                }
                if ((wrapperMask & 16) != 0) {
                    textColor = ThemeAliasKt.getAppColor(composer, 0).getText().getValue();
                    composedFlag &= -57345;
                }
                if ((wrapperMask & 32) != 0) {
                    minLines = 3;
                }
                if ((wrapperMask & 64) != 0) {
                    maxLines = 3;
                }
            }
            composer.endDefaults();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(127829275, composedFlag, -1, "uz.click.evo.screens.reports.detail.component.OperationButtonItem (OperationButtons.kt:113)");
            }

            // The source is remembered once with no key, so the same instance survives
            // recomposition. The clickable and the circle's indication must both receive this
            // instance for presses on the column to reach the ripple.
            handlerRef = composer.rememberedValue();
            if (handlerRef == Composer2.Companion.getEmpty()) {
                handlerRef = InteractionSourceFactory.create();
                composer.updateRememberedValue(handlerRef);
            }
            interactionSource = (MutableInteractionSource) handlerRef;
            boxSizedModifier = SizeModifiers.width(Modifier3.Companion, Dp.of(80.0f));
            // A loading item keeps its place in the row but ignores clicks.
            clickEnabled = !item.isLoading();
            // The click lambda is rebuilt only when onClick's slot reads different (8388608 within
            // 0x1c00000) or item's slot reads different (4); otherwise the remembered lambda is
            // reused.
            onClickChanged = ((composedFlag & 0x1c00000) == 8388608) | ((composedFlag & 14) == 4);
            lambdaHandler = composer.rememberedValue();
            if (onClickChanged || lambdaHandler == Composer2.Companion.getEmpty()) {
                lambdaHandler = (Function0) () -> dispatchClick(onClick, item);
                composer.updateRememberedValue(lambdaHandler);
            }
            // The clickable gets null as its indication, so the only ripple is the one drawn on
            // the circle; the test tag comes from the button type.
            rowModifier = TestTagHolder.testTagIfEnabled(ClickableKt2.clickable(
                boxSizedModifier, interactionSource,
                null, clickEnabled, null,
                null, (Function0) lambdaHandler,
                24, null
            ), ActionTypeTags.testTagFor(item.getButtonType()));
            rowArrangement = Arrangement.Companion.getStart();
            // The measure policy, composite key hash, composition locals and materialized modifier
            // are computed before the node starts and are then written into it below.
            rowMeasurePolicy = BoxKt2.row(rowArrangement, Alignment2.Companion.getStart(), composer, 0);
            rowHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composer, 0));
            rowLocals = composer.getCompositionLocalMap();
            rowModifier = ComposedModifierKt.materialize(composer, rowModifier);
            rowFactory = NodeApplier.Companion.getNodeProvider();
            // Emitting a layout node needs an applier; without one,
            // CompositionKeys.throwInvalidApplier is called.
            if (composer.getApplier() == null) {
                CompositionKeys.throwInvalidApplier();
            }
            // On the inserting pass a node is created from the factory; on later passes the
            // existing node is reused, and the StateUtils calls write its values again.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowFactory);
            } else {
                composer.useNode();
            }
            rowUpdater = StateUtils.identity(composer);
            StateUtils.setIfChanged(rowUpdater, rowMeasurePolicy, NodeApplier.Companion.getLayoutDirectionSetter());
            StateUtils.setIfChanged(rowUpdater, rowLocals, NodeApplier.Companion.getMeasurePolicySetter());
            StateUtils.setIfChanged(rowUpdater, rowHash, NodeApplier.Companion.getZIndexSetter());
            StateUtils.emitUnit(rowUpdater, NodeApplier.Companion.getDeactivatedNodeCheck());
            StateUtils.setIfChanged(rowUpdater, rowModifier, NodeApplier.Companion.getViewConfigSetter());
            // Round icon background that shows the ripple of the whole button.
            boxModifier = IndicationModifiers.indication(
                BackgroundModifiers.background(
                    ClipModifiers.clip(
                        ColumnScopeHolder.INSTANCE.align(SizeModifiers.size(Modifier3.Companion, Dp.of(64.0f)), Alignment2.Companion.getCenterVertically()),
                        CornerShapes.getCircleShape()
                    ),
                    backgroundColor,
                    CornerShapes.getCircleShape()
                ),
                interactionSource,
                RippleFactory.ripple(true, 0.0f, 0L, 6, null)
            );
            // The circle is a Box with centered content, and it goes through the same
            // create-or-reuse steps as the column.
            boxMeasurePolicy = BoxKt.boxMeasurePolicy(Alignment2.Companion.getCenter(), false);
            boxHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composer, 0));
            boxLocals = composer.getCompositionLocalMap();
            boxModifier = ComposedModifierKt.materialize(composer, boxModifier);
            boxFactory = NodeApplier.Companion.getNodeProvider();
            if (composer.getApplier() == null) {
                CompositionKeys.throwInvalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(boxFactory);
            } else {
                composer.useNode();
            }
            boxUpdater = StateUtils.identity(composer);
            StateUtils.setIfChanged(boxUpdater, boxMeasurePolicy, NodeApplier.Companion.getLayoutDirectionSetter());
            StateUtils.setIfChanged(boxUpdater, boxLocals, NodeApplier.Companion.getMeasurePolicySetter());
            StateUtils.setIfChanged(boxUpdater, boxHash, NodeApplier.Companion.getZIndexSetter());
            StateUtils.emitUnit(boxUpdater, NodeApplier.Companion.getDeactivatedNodeCheck());
            StateUtils.setIfChanged(boxUpdater, boxModifier, NodeApplier.Companion.getViewConfigSetter());
            // Each branch has its own group key, so switching between loading and idle replaces
            // the group's contents instead of mixing the slots of the divider and the icon.
            if (item.isLoading()) {
                composer.startReplaceableGroup(765585534);
                // composedFlag >> 6 & 0x70 moves buttonColor's slot (bits 10–12) to bits 4–6, the
                // slot of the divider's second argument, and 6 marks the modifier as static.
                DividerComposables.divider(SizeModifiers.size(Modifier3.Companion, Dp.of(24.0f)), buttonColor, 0.0f, composer, composedFlag >> 6 & 0x70 | 6, 4);
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(765782818);
                iconLeafModifier = SizeModifiers.size(Modifier3.Companion, Dp.of(24.0f));
                Painter painter = PainterResources.painterResource(
                    getIconRes(item),
                    composer, 0
                );
                // composedFlag & 0x1c00 keeps buttonColor's slot in bits 10–12, which is the
                // position of the tint, Icon's fourth argument.
                Icon.Icon(painter, null, iconLeafModifier, buttonColor, composer, Painter.MaxLayers | 0x1b0 | composedFlag & 0x1c00, 0);
                composer.endReplaceableGroup();
            }
            // Closes the circle Box; the spacer and the text that follow are children of the outer
            // column.
            composer.endNode();
            SpacerKt2.Spacer(SizeModifiers.height(Modifier3.Companion, Dp.of(4.0f)), composer, 6);
            // The title fills the column width, so long titles wrap inside the 80dp column and are
            // clipped after maxLines.
            textModifier = TestTagHolder.testTagIfEnabled(SizeModifiers.fillMaxWidth(Modifier3.Companion, 0.0f, 1, null), "operation_button_text");
            resolvedTitle = StringResources2.getString(getTitleRes(item), composer, 0);
            textAlign = TextAlign.Companion.getStart();
            textOverflow = TextAlign2.Companion.getClip();
            // The flag ints move slots to Text's parameter positions. textColor's bits 13–15 shift
            // down 6 to bits 7–9 (third argument). In the second int, maxLines's bits 19–21 shift
            // down 9 to bits 10–12, minLines's bits 16–18 shift down 3 to bits 13–15, and
            // textStyle's bits 4–6 shift up 15 to bits 19–21.
            Text.Text(resolvedTitle, textModifier, textColor, 0L, null, null, null, 0L, null, TextAlign.of(textAlign), 0L, textOverflow, false, maxLines, minLines, null, textStyle, composer, composedFlag >> 6 & 0x380 | 0x30, composedFlag >> 9 & 0x1c00 | 0x30 | composedFlag >> 3 & 0xe000 | composedFlag << 15 & 0x380000, 38392);

            composer.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        newScope = composer.endRestartGroup();
        if (newScope != null) {
            // The values resolved on this pass are copied into effectively final locals for the
            // lambda. packedFlags and wrapperMask go through unchanged, so the re-run sees the
            // same default bits and, with bit 0 set, keeps these captured values instead of
            // resolving them again.
            TextStyle2 lambdaTextStyle = textStyle;
            long lambdaBackgroundColor = backgroundColor;
            long lambdaButtonColor = buttonColor;
            long lambdaTextColor = textColor;
            int lambdaMinLines = minLines;
            int lambdaMaxLines = maxLines;
            newScope.updateScope((innerComposer, packedFlagsClone) -> OperationButtonItemRecompose(
                item,
                lambdaTextStyle,
                lambdaBackgroundColor,
                lambdaButtonColor,
                lambdaTextColor,
                lambdaMinLines,
                lambdaMaxLines,
                onClick,
                packedFlags,
                wrapperMask,
                (Composer2) innerComposer,
                (int) packedFlagsClone
            ));
        }
    }

    /**
     * Click body remembered by OperationButtonItem; when the button is drawn in the row, the
     * onClick it receives is the SelectionHandler built by SelectableOperationItemContent.
     */
    public static final Unit dispatchClick(Function1 onClick, OperationButtonItem item) {
        onClick.invoke(item);
        return Unit.INSTANCE;
    }

    /**
     * Bottom sheet titled with the item's title that lists its inner items through
     * BottomSheetItemContent. wrapperMask bits 1, 4 and 8 give modifier, onClick and onDismiss
     * their defaults; item has no default.
     */
    public static final void OperationButtonsBottomSheetDialog(
        Modifier3 modifier,
        OperationButtonItem item,
        Function1 onClick,
        Function0 onDismiss,
        Composer2 consumer,
        int packedFlags,
        int wrapperMask
    ) {
        int composedFlags = packedFlags;
        Composer2 composer = consumer.startRestartGroup(-1446793459);
        // A defaulted parameter gets both bits of its slot set (6, 384, 3072), which the skip
        // check reads as unchanged; the other parameters are compared only when the caller left
        // their slot at 0.
        if ((wrapperMask & 1) != 0) {
            composedFlags |= 6;
        } else if ((packedFlags & 6) == 0) {
            composedFlags |= composer.changed(modifier) ? 4 : 2;
        }
        if ((packedFlags & 48) == 0) {
            composedFlags |= composer.changed(item) ? 32 : 16;
        }
        if ((wrapperMask & 4) != 0) {
            composedFlags |= 384;
        } else if ((packedFlags & 384) == 0) {
            composedFlags |= composer.changedInstance(onClick) ? 256 : 128;
        }
        if ((wrapperMask & 8) != 0) {
            composedFlags |= 3072;
        } else if ((packedFlags & 3072) == 0) {
            composedFlags |= composer.changedInstance(onDismiss) ? 2048 : 1024;
        }

        Modifier3 outerModifier = modifier;
        Function1 clickHandler = onClick;
        Function0 dismissHandler = onDismiss;
        // 1171 keeps bit 0 and the low bit of the four slots. The body is skipped only at 1170
        // (2+16+128+1024), meaning modifier, item, onClick and onDismiss are all unchanged and no
        // run is forced.
        if (composer.shouldExecute((composedFlags & 1171) != 1170, composedFlags & 1)) {
            // The defaults are the empty Modifier3.Companion and no-op handlers; the handlers are
            // remembered once so their identity stays the same between passes.
            if ((wrapperMask & 1) != 0) {
                outerModifier = Modifier3.Companion;
            }
            if ((wrapperMask & 4) != 0) {
                Object rememberedLambda = composer.rememberedValue();
                if (rememberedLambda == Composer2.Companion.getEmpty()) {
                    rememberedLambda = (Function1) it -> ignoreItemClick((OperationButtonItem) it);
                    composer.updateRememberedValue(rememberedLambda);
                }
                clickHandler = (Function1) rememberedLambda;
            }
            if ((wrapperMask & 8) != 0) {
                Object rememberedDismiss = composer.rememberedValue();
                if (rememberedDismiss == Composer2.Companion.getEmpty()) {
                    rememberedDismiss = (Function0) () -> ignoreDismiss();
                    composer.updateRememberedValue(rememberedDismiss);
                }
                dismissHandler = (Function0) rememberedDismiss;
            }

            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1446793459, composedFlags, -1, "uz.click.evo.screens.reports.detail.component.OperationButtonsBottomSheetDialog (OperationButtons.kt:174)");
            }

            String dialogTitle = StringResources2.getString(getTitleRes(item), composer, 0);
            Function1 contentClickHandler = clickHandler;
            // Changed flags for appBottomSheet: modifier's slot (bits 1–3) passes through, and
            // onDismiss's slot (bits 10–12) moves up 6 to bits 16–18, the sixth argument. 0xc00180
            // marks the literal third and eighth arguments as static.
            int contentPacked = composedFlags & 0xe | 0xc00180 | (composedFlags << 6 & 0x70000);

            // The sheet content is remembered as a composable lambda that captures the item and
            // the resolved click handler.
            ComposableLambda interopLambda = ComposableLambdaKt.rememberComposableLambda(
                -207265883,
                true,
                (Function3) (scope, content, mask) -> BottomSheetItemContent(
                    item,
                    contentClickHandler,
                    (WeightModifier) scope,
                    (Composer2) content,
                    (Integer) mask
                ),
                composer,
                54
            );

            // dismissHandler is appBottomSheet's sixth argument; when the row composes the sheet,
            // this is the handler that clears the selection.
            AppBottomSheetKt.appBottomSheet(
                outerModifier,
                dialogTitle,
                true,
                null,
                false,
                dismissHandler,
                null,
                (Float) 0.0f,
                false,
                0L,
                null,
                interopLambda,
                composer,
                contentPacked,
                48,
                1880
            );

            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        // The re-entry lambda captures the resolved modifier and handlers together with the
        // original flags and default mask.
        ScopeUpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            Modifier3 finalModifier = outerModifier;
            Function1 finalOnClick = clickHandler;
            Function0 finalOnDismiss = dismissHandler;
            updateScope.updateScope((recomposeScope, flags) -> OperationButtonsBottomSheetDialogRecompose(finalModifier, item, finalOnClick, finalOnDismiss, packedFlags, wrapperMask, (Composer2) recomposeScope, (int) flags));
        }
    }

    /**
     * Default click handler for the sheet; it ignores the item.
     */
    public static final Unit ignoreItemClick(OperationButtonItem it) {
        return Unit.INSTANCE;
    }

    /**
     * Default dismiss handler; it does nothing.
     */
    public static final Unit ignoreDismiss() {
        return Unit.INSTANCE;
    }

    /**
     * Builds the sheet list from item.getInnerItems(): one entry per inner item, keyed by its
     * button type, with a null content type and drawn by OperationItemContent. An empty inner list
     * gives an empty column.
     */
    public static final Unit buildBottomSheetItems(OperationButtonItem item, Function1 onClick, LazyListScope $this$ScopedLazyItemList) {
        List list = item.getInnerItems();
        $this$ScopedLazyItemList.items(list.size(),
            new IndexedItemMapper((index, item2) -> bottomSheetItemKey((int) index, (OperationButtonItem) item2), list),
            new IndexedItemTypeMapper(list),
            ComposableLambdaKt.createComposableLambda(2039820996, true, new OperationItemContent(list, onClick))
        );
        return Unit.INSTANCE;
    }

    /**
     * Sheet entry key: like itemKey it ignores the index, so inner items of the same type would
     * share a key.
     */
    public static final Object bottomSheetItemKey(int index, OperationButtonItem it) {
        return it.getButtonType();
    }

    /**
     * Horizontal list of operation buttons and, while a button is selected, the bottom sheet with
     * that button's inner actions. wrapperMask bits 1, 2 and 4 default modifier, items and onClick
     * to Modifier3.Companion, an empty persistent list and a no-op.
     */
    public static final void OperationButtonsLazyRow(
        Modifier3 modifier,
        ItemList2 items,
        Function1 onClick,
        Composer2 consumer,
        int packedFlags,
        int wrapperMask
    ) {
        Modifier3 resolvedModifier;
        ItemList2 resolvedItems;
        Composer2 composer = consumer.startRestartGroup(1172577195);
        int currentFlags = packedFlags;
        // Every branch assigns the same values and only the flags differ: a defaulted slot gets
        // both bits set (6, 48, 384).
        if ((wrapperMask & 1) != 0) {
            currentFlags |= 6;
            resolvedModifier = modifier;
        } else if ((packedFlags & 6) == 0) {
            resolvedModifier = modifier;
            currentFlags |= composer.changed(resolvedModifier) ? 4 : 2;
        } else {
            resolvedModifier = modifier;
        }
        if ((wrapperMask & 2) != 0) {
            currentFlags |= 48;
            resolvedItems = items;
        } else if ((packedFlags & 48) == 0) {
            resolvedItems = items;
            currentFlags |= composer.changed(resolvedItems) ? 32 : 16;
        } else {
            resolvedItems = items;
        }
        if ((wrapperMask & 4) != 0) {
            currentFlags |= 384;
        } else if ((packedFlags & 384) == 0) {
            currentFlags |= composer.changedInstance(onClick) ? 256 : 128;
        }
        // 147 keeps bit 0 and the low bit of the three slots. The body is skipped only at 146
        // (2+16+128), meaning modifier, items and onClick are unchanged and no run is forced.
        if (composer.shouldExecute((currentFlags & 147) != 146, currentFlags & 1)) {
            if ((wrapperMask & 1) != 0) {
                resolvedModifier = Modifier3.Companion;
            }
            if ((wrapperMask & 2) != 0) {
                resolvedItems = PersistentCollections.emptyPersistentList();
            }
            Function1 resolvedOnClick = onClick;
            if ((wrapperMask & 4) != 0) {
                Object rememberedLambda = composer.rememberedValue();
                if (rememberedLambda == Composer2.Companion.getEmpty()) {
                    rememberedLambda = (Function1) it -> ignoreItem((OperationButtonItem) it);
                    composer.updateRememberedValue(rememberedLambda);
                }
                resolvedOnClick = (Function1) rememberedLambda;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1172577195, currentFlags, -1, "uz.click.evo.screens.reports.detail.component.OperationButtonsLazyRow (OperationButtons.kt:57)");
            }
            // Item whose inner actions are shown in the bottom sheet, or null when it is closed.
            Object selectedSaver = composer.rememberedValue();
            // The holder is created once with null, so the first composition shows no sheet; the
            // same holder reaches every row entry and both sheet handlers.
            if (selectedSaver == Composer2.Companion.getEmpty()) {
                selectedSaver = StateHelper.mutableStateOf(null, null, 2, null);
                composer.updateRememberedValue(selectedSaver);
            }
            MutableValueHolder2 selectedItem = (MutableValueHolder2) selectedSaver;
            Modifier3 rowModifier = resolvedModifier;
            ItemList2 rowItems = resolvedItems;
            Function1 resolvedOnClickLambda = resolvedOnClick;
            // The row fills the caller's width and carries the container test tag.
            Modifier3 containerModifier = TestTagHolder.testTagIfEnabled(
                SizeModifiers.fillMaxWidth(rowModifier, 0.0f, 1, null),
                "operation_buttons_container"
            );
            // The row gets 8dp horizontal padding and 8dp gaps between buttons, with the buttons
            // centered vertically.
            PaddingValues2 rowPadding = PaddingKt.paddingSymmetric(Dp.of(8.0f), 0.0f, 2, null);
            Arrangement.ArrangementHorizontal rowArrangement = Arrangement.Companion.spacedByHorizontal(Dp.of(8.0f), Alignment2.Companion.getCenterVertically());
            // This is onClick's slot; 256 means the caller or the comparison above found it
            // different.
            int onClickFlags = currentFlags & 896;
            // The content builder is rebuilt when items (32) or onClick (256) reads different, so
            // a new list or handler reaches buildOperationRow; selectedItem is the same holder on
            // every pass.
            boolean buildContentChanged = ((currentFlags & 112) == 32) | (onClickFlags == 256);
            Object buildContentCache = composer.rememberedValue();
            if (buildContentChanged || buildContentCache == Composer2.Companion.getEmpty()) {
                buildContentCache = (Function1) contentFactory$iv -> buildOperationRow(
                    rowItems,
                    resolvedOnClickLambda,
                    selectedItem,
                    (LazyListScope) contentFactory$iv
                );
                composer.updateRememberedValue(buildContentCache);
            }
            LazyListHost.LazyRow(
                containerModifier,
                null,
                rowPadding,
                false,
                rowArrangement,
                null, null, false, null,
                (Function1) buildContentCache,
                composer, 24960, 490
            );

            // Reading the selection during composition ties this group to it, so a click that
            // stores an item recomposes the row and adds the sheet. The sheet branch and the empty
            // branch use separate group keys.
            if (getSelectedItem(selectedItem) != null) {
                composer.startReplaceableGroup(1279539032);
                OperationButtonItem selected = getSelectedItem(selectedItem);
                // This is a second read of the same state. If it is null here, the group, the
                // trace and the restart group are closed in the same order as at the normal end,
                // and the function returns.
                if (selected == null) {
                    composer.endReplaceableGroup();
                    if (ComposerTracing.isTraceInProgress()) {
                        ComposerTracing.traceEventEnd();
                    }
                    ScopeUpdateScope endCxOnly = composer.endRestartGroup();
                    if (endCxOnly != null) {
                        endCxOnly.updateScope((c, f) -> OperationButtonsLazyRowRecompose(rowModifier, rowItems, resolvedOnClickLambda, packedFlags, wrapperMask, (Composer2) c, (int) f));
                    }
                    return;
                }
                Object dialogRemember = composer.rememberedValue();
                // The inner-item handler is rebuilt when onClick reads different (256), so an open
                // sheet uses the current onClick.
                if (onClickFlags == 256 || dialogRemember == Composer2.Companion.getEmpty()) {
                    Function1 outerOnClick = resolvedOnClickLambda;
                    dialogRemember = (Function1) clickedItem -> onItemSelected(
                        outerOnClick,
                        selectedItem,
                        (OperationButtonItem) clickedItem
                    );
                    composer.updateRememberedValue(dialogRemember);
                }
                Function1 selectionHandler = (Function1) dialogRemember;
                Object dismissRemember = composer.rememberedValue();
                // The dismiss handler touches only selectedItem, which is the same holder on every
                // pass, so it is created once.
                if (dismissRemember == Composer2.Companion.getEmpty()) {
                    dismissRemember = (Function0) () -> clearSelection(selectedItem);
                    composer.updateRememberedValue(dismissRemember);
                }
                // 3072 marks onDismiss as static, and wrapperMask 1 defaults the modifier, so the
                // null passed for it becomes Modifier3.Companion.
                OperationButtonsBottomSheetDialog(
                    null,
                    selected,
                    selectionHandler,
                    (Function0) dismissRemember,
                    composer,
                    3072,
                    1
                );
            } else {
                // The empty branch still opens a group under its own key, so the shared
                // endReplaceableGroup below stays balanced.
                composer.startReplaceableGroup(1275747639);
            }
            composer.endReplaceableGroup();

            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }

            // The update lambda re-runs with the resolved values, which for defaulted parameters
            // are the defaults themselves.
            ScopeUpdateScope endCx = composer.endRestartGroup();
            if (endCx != null) {
                endCx.updateScope((c, f) -> OperationButtonsLazyRowUpdate(rowModifier, rowItems, resolvedOnClickLambda, packedFlags, wrapperMask, (Composer2) c, (int) f));
            }
            return;
        }

        // On a skipped pass the previous output stays, and the update lambda captures the
        // parameters exactly as they were received.
        composer.skipToGroupEnd();
        ScopeUpdateScope endSkip = composer.endRestartGroup();
        if (endSkip != null) {
            endSkip.updateScope((c, f) -> OperationButtonsLazyRowUpdate(modifier, items, onClick, packedFlags, wrapperMask, (Composer2) c, (int) f));
        }
    }
}
