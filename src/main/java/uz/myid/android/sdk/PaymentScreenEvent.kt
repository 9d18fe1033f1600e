/*
 * Defines the closed set of events for a payment screen: data-less cases are singleton objects,
 * and the rest are data classes carrying amounts as BigDecimal, currency strings, list positions
 * or payment results. Because the interface is sealed, a when over it can be exhaustive without an
 * else branch, so a new case must be handled wherever such a when exists.
 */
package uz.myid.android.sdk

import java.math.BigDecimal
import uz.click.evo.data.remote.response.report.PaymentItem

sealed interface PaymentScreenEvent {
    data object FirstTimeOpened : PaymentScreenEvent {
        override fun toString(): String {
            return "FirsTimeOpened"
        }
    }

    data class OpenFiscal(val value: String) : PaymentScreenEvent


    data class ChangeInputAmountCurrency(val currency: String) : PaymentScreenEvent
    data object OpenKeyboard : PaymentScreenEvent

    data class OpenPaymentDetail(val paymentItem: PaymentItem) : PaymentScreenEvent

    data object OpenPremiumScreen : PaymentScreenEvent

    data class SetAllMoneyForTransfer(val amount: BigDecimal) : PaymentScreenEvent

    data class SetCurrency(
        val firstCurrency: String,
        val secondCurrency: String,
        val firstCurrencySelected: Boolean
    ) : PaymentScreenEvent

    /**
     * The var fields are part of equals and hashCode, so changing them after the event is stored
     * in a hashed collection breaks lookups.
     */
    data class TransferError(
        val paymentId: Long?,
        val paymentStatusDescription: String,
        val date: Long?,
        var serviceName: String?,
        var image: String?,
        var parameterValue: String?,
    ) : PaymentScreenEvent

    data class TransferErrorOther(val message: String) : PaymentScreenEvent

    /**
     * BigDecimal equality includes scale, so events with amounts 1.0 and 1.00 are not equal.
     */
    data class TransferSuccess(
        val ofdAvailable: Boolean,
        val paymentId: Long?,
        val amount: BigDecimal,
        val currency: String,
        val fiscalData: String?,
        val date: Long?,
        var serviceName: String?,
        var image: String?,
        var parameterValue: String?,
    ) : PaymentScreenEvent

    data class TransferWaiting(
        val paymentId: Long?,
        val date: Long?,
        var serviceName: String?,
        var image: String?,
        var parameterValue: String?,
    ) : PaymentScreenEvent

    data object DismissStatusDialog : PaymentScreenEvent {
        override fun toString(): String {
            return "DismissStatusDialog"
        }
    }

    data class ChangeCardsPosition(val fromCardPosition: Int, val toCardPosition: Int) :
        PaymentScreenEvent

    data object InvalidStatusPayment : PaymentScreenEvent {
        override fun toString(): String {
            return "InvalidStatusPayment"
        }
    }

    /**
     * Takes the target position first, the reverse of ChangeCardsPosition, so named arguments
     * avoid swapped values.
     */
    data class ToCardScroll(val toPosition: Int, val fromPosition: Int) : PaymentScreenEvent
}
