/*
 * Holds, as one immutable value, what a card transfer screen shows: the card list, which buttons
 * are enabled, several separate loading flags, the exchange amounts and the display modes. Every
 * field has a default, so a bare constructor call already gives a usable starting state.
 */
package uz.myid.android.sdk

import java.math.BigDecimal
import uz.click.evo.data.local.dto.card.CardDto

/**
 * Changes go through copy(), which replaces only the named fields. Equality compares every field.
 * By default every flag is false except enableChangeCardButton, the card list is empty and both
 * exchange amount pairs are null.
 */
data class MyCardTransferUIState(
    val cardList: List<CardDto?> = listOf(),
    val isExchange: Boolean = false,
    val enableSendButton: Boolean = false,
    val clearAmountIconShow: Boolean= false,
    val initCardList: Boolean = false,
    val transferAmountInfoType: ExchangeState = ExchangeState.DefaultStateNotPremium,
    val enableChangeCardButton: Boolean = true,
    val noLimitLeft: Boolean = false,
    val isCurrencyExchange: Boolean = false,
    val userClosedBanner: Boolean = false,
    val isPremium: Boolean = false,
    val exchangeTransactionInfoShowInCard: Boolean = false,
    val transactionExchangeAmountFromCard: Pair<Int, BigDecimal?>? = null,
    val transactionExchangeAmountToCard: Pair<Int, BigDecimal?>? = null,
    val enableSelectMaxAmountButton: Boolean = false,
    val loading: Boolean = false,
    val openFiscalLoading: Boolean = false,
    val checkPaymentLoading: Boolean = false,
    val paymentDetailsLoading: Boolean = false,
    val transferDataLoading: Boolean = false,
    val inputAmountDisable: Boolean = false,
    val isEmptyCards: Boolean = false,
    val selectedVisaCardOfOneCard: Boolean = false,
    val showKapitalBankOffer: Boolean = false,
    val isFraudMode: Boolean = false
)
