/*
 * Supplies two preview composables for a card-info screen as lambda instances cached in static
 * fields. PreviewIcon draws one 24-dp icon tinted with the theme's primary content colour.
 * PreviewMyCardInfoScreen builds a fixed sample state with one card and three fast operations,
 * remembers a no-op handler for every screen callback, and renders the screen with them. Both
 * share one shape: skip when the composer allows it, otherwise bracket the work with optional
 * trace events, then return Unit.
 */
package uz.myid.android.sdk;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MyCardInfoComposables {
    /**
     * Shared instance that gives access to the instance getter getIconPreview.
     */
    public static final MyCardInfoComposables INSTANCE = new MyCardInfoComposables();

    /**
     * Lambda wrapper created once when the class loads, keyed with the same number PreviewIcon
     * passes to traceEventStart; keep the two in step if either changes.
     */
    public static Function2 iconPreview = ComposableLambdaKt.composableLambdaInstance(1642027663, false,
            (Function2<ComposerApi, Integer, Unit>) MyCardInfoComposables::PreviewIcon);

    /**
     * Same pattern for the screen preview, keyed to match the trace call in
     * PreviewMyCardInfoScreen.
     */
    public static Function2 cardInfoPreview = ComposableLambdaKt.composableLambdaInstance(-989091838, false,
            (Function2<ComposerApi, Integer, Unit>) MyCardInfoComposables::PreviewMyCardInfoScreen);

    /**
     * Only the icon preview has an accessor; cardInfoPreview is read through its static field.
     */
    public final Function2 getIconPreview() {
        return iconPreview;
    }

    /**
     * Called through iconPreview with the composer and the changed flags i; nothing is drawn when
     * the composer decides the group can be skipped.
     */
    public static Unit PreviewIcon(ComposerApi composer, int i) {
        // The first argument is false only when the low two bits of i equal 2 (for example i = 2
        // or i = 6); shouldExecute decides from it together with bit 0 of i.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Trace events are emitted only while a trace is active, and the end call is guarded
            // the same way so the start and end stay paired.
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1642027663, i, -1, "uz.click.evo.screens.mycards.info.ComposableSingletons$MyCardInfoScreenKt.lambda$1642027663.<anonymous> (MyCardInfoScreen.kt:207)");
            }
            // Paints the preview drawable at a fixed 24-dp size, tinted with the theme's primary
            // content colour read through the same composer.
            IconComposables.icon(PainterResources.painterResource(DrawableIds.previewIcon, composer, 0), null,
                    SizeModifiers.size(UiModifier.INSTANCE, DpValues.fromFloat(24.0F)),
                    ThemeAliasKt.getAppColor(composer, 0).getContent().getPrimary(), composer,
                    PainterBase.STABILITY | 0x1b0, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // A skipped group still reports its end so the composer's group structure stays
            // aligned.
            composer.skipToGroupEnd();
        }
        // Returning Unit lets this method back the Function2 lambda stored in iconPreview.
        return Unit.INSTANCE;
    }

    /**
     * Screen preview: builds the sample state, then takes every callback from the composer's
     * remembered slots before rendering.
     */
    public static Unit PreviewMyCardInfoScreen(ComposerApi composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-989091838, i, -1, "uz.click.evo.screens.mycards.info.ComposableSingletons$MyCardInfoScreenKt.lambda$-989091838.<anonymous> (MyCardInfoScreen.kt:257)");
            }
            CardSelection.ById selection = new CardSelection.ById("1234");
            // Array sized for exactly one card before it is turned into a persistent list.
            MyCardsCardUiState[] cards = new MyCardsCardUiState[1];
            // Built from a string so the two decimal places are kept exactly; a double constructor
            // would bring binary rounding.
            BigDecimal balance = new BigDecimal("1240000.50");
            CurrencyCode currency = CurrencyCode.UZS;
            // Single sample card; arguments are positional, so any change to the parameter order
            // of MyCardsCardUiState must be mirrored here.
            cards[0] = new MyCardsCardUiState(1L, "uzcard", "Demo Uzcard", "8600123412341234", balance, currency,
                    "12/28", null, null, null, null, false, null, null, false, true, false, true, false, false);
            // Wrapped as a persistent list, the collection type the state constructor takes.
            PersistentItemList cardList = PersistentCollections.persistentListOf(cards);
            MyCardInfoTopOperationsUiState topOperations = new MyCardInfoTopOperationsUiState(null, null, true, true,
                    true, true, 3, null);
            // Three quick actions; entries 0 and 2 use the four-argument constructor, entry 1 the
            // two-argument one with true.
            MyCardInfoFastOperation[] fastOperations = new MyCardInfoFastOperation[3];
            CardOperationType mainCard = CardOperationType.MAIN_CARD;
            // The MAIN_CARD and CHANGE_NAME entries share the same extra arguments: false, 2 and
            // null.
            fastOperations[0] = new MyCardInfoFastOperation(mainCard, false, 2, null);
            CardOperationType overallBalance = CardOperationType.OVERALL_BALANCE;
            fastOperations[1] = new MyCardInfoFastOperation(overallBalance, true);
            CardOperationType changeName = CardOperationType.CHANGE_NAME;
            fastOperations[2] = new MyCardInfoFastOperation(changeName, false, 2, null);
            PersistentItemList fastOperationList = PersistentCollections.persistentListOf(fastOperations);
            // The reports and delete sections are each built with false as their only argument.
            CardInfoReportsUiState reports = new CardInfoReportsUiState(false);
            MyCardInfoDeleteUiState deleteState = new MyCardInfoDeleteUiState(false);
            // Assembles the operations from the top operations, the fast-operation list, reports
            // and delete state; the other flags are false or null.
            MyCardInfoOperationsUiState operations = new MyCardInfoOperationsUiState(topOperations, false, false,
                    false, false, fastOperationList, reports, null, deleteState, 158, null);
            // Full screen state: the selection, the one-card list, 0 and the operations; the
            // remaining fields are false or null.
            MyCardInfoUiState state = new MyCardInfoUiState(selection, true, cardList, 0, null, operations, null,
                    false, false, null, false, 2008, null);
            // Remember pattern, repeated for each callback: read the slot, and only when it still
            // holds the empty sentinel create the lambda and store it, so later recompositions
            // reuse the same instance.
            Object infoClickValue = composer.rememberedValue();
            // Fetched once and reused by every sentinel check below.
            ComposerApi.Companion companion = ComposerApi.INSTANCE;
            // The check compares identity with the sentinel, so only a slot holding that sentinel
            // leads to creation.
            if (infoClickValue == companion.getEmpty()) {
                infoClickValue = (Function0) () -> onInfoClick();
                composer.updateRememberedValue(infoClickValue);
            }
            // Cast back from Object; the slot holds this Function0 on the first run and on every
            // later run.
            Function0 infoClick = (Function0) infoClickValue;
            // Reads are positional: each call takes the next slot, so adding, removing or
            // reordering these blocks would hand a callback another callback's stored value.
            Object backClickValue = composer.rememberedValue();
            if (backClickValue == companion.getEmpty()) {
                backClickValue = (Function0) () -> onBackClick();
                composer.updateRememberedValue(backClickValue);
            }
            Function0 backClick = (Function0) backClickValue;
            // This Function1 unboxes its argument to int before delegating; a non-Integer argument
            // fails the cast.
            Object limitChangedValue = composer.rememberedValue();
            if (limitChangedValue == companion.getEmpty()) {
                limitChangedValue = (Function1) value -> onLimitChanged((int) value);
                composer.updateRememberedValue(limitChangedValue);
            }
            Function1 limitChanged = (Function1) limitChangedValue;
            // Same shape, unboxing to long for onAmountEntered.
            Object amountEnteredValue = composer.rememberedValue();
            if (amountEnteredValue == companion.getEmpty()) {
                amountEnteredValue = (Function1) value -> onAmountEntered((long) value);
                composer.updateRememberedValue(amountEnteredValue);
            }
            Function1 amountEntered = (Function1) amountEnteredValue;
            // Handlers for the three fast operations follow.
            Object mainCardClickValue = composer.rememberedValue();
            if (mainCardClickValue == companion.getEmpty()) {
                mainCardClickValue = (Function0) () -> onMainCardClick();
                composer.updateRememberedValue(mainCardClickValue);
            }
            Function0 mainCardClick = (Function0) mainCardClickValue;
            Object overallBalanceClickValue = composer.rememberedValue();
            if (overallBalanceClickValue == companion.getEmpty()) {
                overallBalanceClickValue = (Function0) () -> onOverallBalanceClick();
                composer.updateRememberedValue(overallBalanceClickValue);
            }
            Function0 overallBalanceClick = (Function0) overallBalanceClickValue;
            Object changeNameClickValue = composer.rememberedValue();
            if (changeNameClickValue == companion.getEmpty()) {
                changeNameClickValue = (Function0) () -> onChangeNameClick();
                composer.updateRememberedValue(changeNameClickValue);
            }
            Function0 changeNameClick = (Function0) changeNameClickValue;
            // Receives the chosen entry cast to CardOperationType.
            Object optionSelectedValue = composer.rememberedValue();
            if (optionSelectedValue == companion.getEmpty()) {
                optionSelectedValue = (Function1) option -> onOptionSelected((CardOperationType) option);
                composer.updateRememberedValue(optionSelectedValue);
            }
            Function1 optionSelected = (Function1) optionSelectedValue;
            // Unboxes to boolean for onToggleChanged.
            Object toggleChangedValue = composer.rememberedValue();
            if (toggleChangedValue == companion.getEmpty()) {
                toggleChangedValue = (Function1) value -> onToggleChanged((boolean) value);
                composer.updateRememberedValue(toggleChangedValue);
            }
            Function1 toggleChanged = (Function1) toggleChangedValue;
            Object swipeAwayValue = composer.rememberedValue();
            if (swipeAwayValue == companion.getEmpty()) {
                swipeAwayValue = (Function0) () -> onSwipeAway();
                composer.updateRememberedValue(swipeAwayValue);
            }
            Function0 swipeAway = (Function0) swipeAwayValue;
            Object closeClickValue = composer.rememberedValue();
            if (closeClickValue == companion.getEmpty()) {
                closeClickValue = (Function0) () -> onCloseClick();
                composer.updateRememberedValue(closeClickValue);
            }
            Function0 closeClick = (Function0) closeClickValue;
            Object detailsClickValue = composer.rememberedValue();
            if (detailsClickValue == companion.getEmpty()) {
                detailsClickValue = (Function0) () -> onDetailsClick();
                composer.updateRememberedValue(detailsClickValue);
            }
            Function0 detailsClick = (Function0) detailsClickValue;
            Object hideBalanceValue = composer.rememberedValue();
            if (hideBalanceValue == companion.getEmpty()) {
                hideBalanceValue = (Function0) () -> onHideBalance();
                composer.updateRememberedValue(hideBalanceValue);
            }
            Function0 hideBalance = (Function0) hideBalanceValue;
            Object showBalanceValue = composer.rememberedValue();
            if (showBalanceValue == companion.getEmpty()) {
                showBalanceValue = (Function0) () -> onShowBalance();
                composer.updateRememberedValue(showBalanceValue);
            }
            Function0 showBalance = (Function0) showBalanceValue;
            Object renameClickValue = composer.rememberedValue();
            if (renameClickValue == companion.getEmpty()) {
                renameClickValue = (Function0) () -> onRenameClick();
                composer.updateRememberedValue(renameClickValue);
            }
            Function0 renameClick = (Function0) renameClickValue;
            Object deleteClickValue = composer.rememberedValue();
            if (deleteClickValue == companion.getEmpty()) {
                deleteClickValue = (Function0) () -> onDeleteClick();
                composer.updateRememberedValue(deleteClickValue);
            }
            Function0 deleteClick = (Function0) deleteClickValue;
            Object copyNumberValue = composer.rememberedValue();
            if (copyNumberValue == companion.getEmpty()) {
                copyNumberValue = (Function0) () -> onCopyNumber();
                composer.updateRememberedValue(copyNumberValue);
            }
            Function0 copyNumber = (Function0) copyNumberValue;
            Object shareClickValue = composer.rememberedValue();
            if (shareClickValue == companion.getEmpty()) {
                shareClickValue = (Function0) () -> onShareClick();
                composer.updateRememberedValue(shareClickValue);
            }
            Function0 shareClick = (Function0) shareClickValue;
            Object blockClickValue = composer.rememberedValue();
            if (blockClickValue == companion.getEmpty()) {
                blockClickValue = (Function0) () -> onBlockClick();
                composer.updateRememberedValue(blockClickValue);
            }
            Function0 blockClick = (Function0) blockClickValue;
            Object unblockClickValue = composer.rememberedValue();
            if (unblockClickValue == companion.getEmpty()) {
                unblockClickValue = (Function0) () -> onUnblockClick();
                composer.updateRememberedValue(unblockClickValue);
            }
            Function0 unblockClick = (Function0) unblockClickValue;
            Object settingsClickValue = composer.rememberedValue();
            if (settingsClickValue == companion.getEmpty()) {
                settingsClickValue = (Function0) () -> onSettingsClick();
                composer.updateRememberedValue(settingsClickValue);
            }
            Function0 settingsClick = (Function0) settingsClickValue;
            // Casts the entered text to String before delegating.
            Object nameEnteredValue = composer.rememberedValue();
            if (nameEnteredValue == companion.getEmpty()) {
                nameEnteredValue = (Function1) name -> onNameEntered((String) name);
                composer.updateRememberedValue(nameEnteredValue);
            }
            Function1 nameEntered = (Function1) nameEnteredValue;
            Object confirmClickValue = composer.rememberedValue();
            if (confirmClickValue == companion.getEmpty()) {
                confirmClickValue = (Function0) () -> onConfirmClick();
                composer.updateRememberedValue(confirmClickValue);
            }
            Function0 confirmClick = (Function0) confirmClickValue;
            Object dismissClickValue = composer.rememberedValue();
            if (dismissClickValue == companion.getEmpty()) {
                dismissClickValue = (Function0) () -> onDismissClick();
                composer.updateRememberedValue(dismissClickValue);
            }
            Function0 dismissClick = (Function0) dismissClickValue;
            Object retryClickValue = composer.rememberedValue();
            if (retryClickValue == companion.getEmpty()) {
                retryClickValue = (Function0) () -> onRetryClick();
                composer.updateRememberedValue(retryClickValue);
            }
            Function0 retryClick = (Function0) retryClickValue;
            Object refreshValue = composer.rememberedValue();
            if (refreshValue == companion.getEmpty()) {
                refreshValue = (Function0) () -> onRefresh();
                composer.updateRememberedValue(refreshValue);
            }
            Function0 refresh = (Function0) refreshValue;
            Object addCardClickValue = composer.rememberedValue();
            if (addCardClickValue == companion.getEmpty()) {
                addCardClickValue = (Function0) () -> onAddCardClick();
                composer.updateRememberedValue(addCardClickValue);
            }
            Function0 addCardClick = (Function0) addCardClickValue;
            Object removeCardClickValue = composer.rememberedValue();
            if (removeCardClickValue == companion.getEmpty()) {
                removeCardClickValue = (Function0) () -> onRemoveCardClick();
                composer.updateRememberedValue(removeCardClickValue);
            }
            Function0 removeCardClick = (Function0) removeCardClickValue;
            Object editClickValue = composer.rememberedValue();
            if (editClickValue == companion.getEmpty()) {
                editClickValue = (Function0) () -> onEditClick();
                composer.updateRememberedValue(editClickValue);
            }
            Function0 editClick = (Function0) editClickValue;
            Object helpClickValue = composer.rememberedValue();
            if (helpClickValue == companion.getEmpty()) {
                helpClickValue = (Function0) () -> onHelpClick();
                composer.updateRememberedValue(helpClickValue);
            }
            Function0 helpClick = (Function0) helpClickValue;
            // Last remembered callback; once it is read, every handler the screen takes is in
            // hand.
            Object payClickValue = composer.rememberedValue();
            if (payClickValue == companion.getEmpty()) {
                payClickValue = (Function0) () -> onPayClick();
                composer.updateRememberedValue(payClickValue);
            }
            Function0 payClick = (Function0) payClickValue;
            // Callbacks reach CardInfoCallbacks by position, so their order must match its
            // constructor.
            MyCardInfoScreenKt.renderMyCardInfoScreen(state,
                    new CardInfoCallbacks(infoClick, backClick, limitChanged, amountEntered, mainCardClick,
                            overallBalanceClick, changeNameClick, optionSelected, toggleChanged, swipeAway, closeClick,
                            detailsClick, hideBalance, showBalance, renameClick, deleteClick, copyNumber, shareClick,
                            blockClick, unblockClick, settingsClick, nameEntered, confirmClick, dismissClick,
                            retryClick, refresh, addCardClick, removeCardClick, editClick, helpClick, payClick),
                    null, composer, 0, 4);
            // Closes the trace event opened at the start of the body.
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // As in PreviewIcon, the skipped path only ends the group.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    // Preview callbacks that do nothing.
    public static final Unit onInfoClick() {
        // Returning Unit lets these handlers back the Function0 lambdas remembered above.
        return Unit.INSTANCE;
    }

    public static final Unit onBackClick() {
        return Unit.INSTANCE;
    }

    public static final Unit onCloseClick() {
        return Unit.INSTANCE;
    }

    public static final Unit onDetailsClick() {
        return Unit.INSTANCE;
    }

    public static final Unit onHideBalance() {
        return Unit.INSTANCE;
    }

    public static final Unit onShowBalance() {
        return Unit.INSTANCE;
    }

    public static final Unit onRenameClick() {
        return Unit.INSTANCE;
    }

    public static final Unit onDeleteClick() {
        return Unit.INSTANCE;
    }

    public static final Unit onCopyNumber() {
        return Unit.INSTANCE;
    }

    public static final Unit onShareClick() {
        return Unit.INSTANCE;
    }

    public static final Unit onBlockClick() {
        return Unit.INSTANCE;
    }

    public static final Unit onUnblockClick() {
        return Unit.INSTANCE;
    }

    /**
     * The int comes from the unboxing in the limitChanged lambda and is discarded.
     */
    public static final Unit onLimitChanged(int value) {
        return Unit.INSTANCE;
    }

    public static final Unit onSettingsClick() {
        return Unit.INSTANCE;
    }

    /**
     * Takes the String cast in the nameEntered lambda and discards it.
     */
    public static final Unit onNameEntered(String name) {
        return Unit.INSTANCE;
    }

    public static final Unit onConfirmClick() {
        return Unit.INSTANCE;
    }

    public static final Unit onDismissClick() {
        return Unit.INSTANCE;
    }

    public static final Unit onRetryClick() {
        return Unit.INSTANCE;
    }

    public static final Unit onRefresh() {
        return Unit.INSTANCE;
    }

    public static final Unit onAddCardClick() {
        return Unit.INSTANCE;
    }

    public static final Unit onRemoveCardClick() {
        return Unit.INSTANCE;
    }

    public static final Unit onEditClick() {
        return Unit.INSTANCE;
    }

    public static final Unit onHelpClick() {
        return Unit.INSTANCE;
    }

    /**
     * Receives the long unboxed in the amountEntered lambda; the value is discarded.
     */
    public static final Unit onAmountEntered(long amount) {
        return Unit.INSTANCE;
    }

    public static final Unit onPayClick() {
        return Unit.INSTANCE;
    }

    public static final Unit onMainCardClick() {
        return Unit.INSTANCE;
    }

    public static final Unit onOverallBalanceClick() {
        return Unit.INSTANCE;
    }

    public static final Unit onChangeNameClick() {
        return Unit.INSTANCE;
    }

    /**
     * Receives the CardOperationType cast in the optionSelected lambda.
     */
    public static final Unit onOptionSelected(CardOperationType type) {
        return Unit.INSTANCE;
    }

    /**
     * Receives the boolean unboxed in the toggleChanged lambda.
     */
    public static final Unit onToggleChanged(boolean checked) {
        return Unit.INSTANCE;
    }

    public static final Unit onSwipeAway() {
        return Unit.INSTANCE;
    }
}
