/*
 * Describes which kind of payment to make as a sealed interface with seven data-class variants, so
 * a when over PaymentType can cover every case without an else branch.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

sealed interface PaymentType {
    /**
     * Here parameters and data may both be null, unlike in Standard, where parameters is required.
     */
    data class YandexSubscription(
        val method: String,
        val useMainCard: Boolean,
        val isCardChange: Boolean,
        val parameters: HashMap<*, *>?,
        val data: HashMap<*, *>?
    ) : PaymentType

    data class Standard(
        val serviceId: Int,
        val parameters: HashMap<*, *>,
        val data: HashMap<*, *>?,
        val isAirways: Boolean,
        val extra: HashMap<*, *>?,
        val isIndoor: Boolean
    ) : PaymentType

    data class Invoice(
        val invoiceId: Long
    ) : PaymentType

    data class MyHome(
        val homeId: Long,
        val paymentAccountId: Long,
        val amount: BigDecimal
    ) : PaymentType

    /**
     * autoPayId is nullable and serviceId is a Long here, unlike the Int serviceId in Standard and
     * FriendHelp.
     */
    data class AutoPayment(
        val autoPayTypeValue: Int,
        val autoPayId: Long?,
        val serviceId: Long,
        val useMainCard: Boolean,
        val parameters: HashMap<*, *>,
        val data: HashMap<*, *>?
    ) : PaymentType

    data class FriendHelp(
        val phoneNumber: String,
        val serviceId: Int,
        val parameters: HashMap<*, *>,
        val data: HashMap<*, *>?
    ) : PaymentType

    data class OrderCard(
        val request: AddCardApplicationRequest
    ) : PaymentType
}
