/*
 * Holds a stored copy of a payment history entry and converts it to and from the PaymentItem
 * response type. toEntity swaps nullable response fields for non-null defaults and keeps only the
 * service type's value string. toDto rebuilds a PaymentItem from these fields. A round trip is
 * therefore lossy: a null image, cardNum, serviceName or flag comes back as an empty string or
 * false rather than null.
 */
package uz.click.evo.data.local.entity

import java.math.BigDecimal
import uz.click.evo.data.remote.adapter.ServiceType
import uz.click.evo.data.remote.response.report.KeyValueHistoryItem
import uz.click.evo.data.remote.response.report.PaymentItem

/**
 * Every property has a default, so RecentPayment() is all zeros, empty strings, false and empty
 * data. localId is not set by toEntity and not passed to toDto, so it holds only the value given
 * at construction, which is 0 when built through toEntity.
 */
data class RecentPayment(
    val localId: Long = 0,
    val paymentId: Long = 0,
    val amount: BigDecimal = BigDecimal.ZERO,
    val comissionAmount: BigDecimal = BigDecimal.ZERO,
    val datetime: Long = 0,
    val image: String = "",
    val credit: Boolean = false,
    val state: Int = 0,
    val paymentStatusDescription: String? = null,
    val cardNum: String = "",
    val serviceName: String = "",
    val serviceType: String? = null,
    val serviceId: Long? = null,
    val receipt: Boolean = false,
    var favoritePermission: Boolean = false,
    var myHomePermission: Boolean = false,
    var barcodeUrl: String? = null,
    var repeatable: Boolean = false,
    var cancelPermission: Boolean = false,
    var ofdBarcodeData: String? = null,
    var data: List<KeyValueHistoryItem> = listOf()
) {

    companion object {
        /**
         * A missing paymentId becomes 0, missing strings become empty, and missing flags become
         * false. paymentStatusDescription, serviceType, serviceId, barcodeUrl and ofdBarcodeData
         * stay nullable, so a null serviceType is stored as null rather than as the UNKNOWN value.
         */
        fun toEntity(item: PaymentItem): RecentPayment {
            return RecentPayment(
                paymentId = item.paymentId ?: 0,
                amount = item.amount,
                comissionAmount = item.comissionAmount,
                datetime = item.datetime,
                image = item.image ?: "",
                credit = item.credit,
                state = item.state,
                paymentStatusDescription = item.paymentStatusDescription,
                cardNum = item.cardNum ?: "",
                serviceName = item.serviceName ?: "",
                serviceType = item.serviceType?.value,
                serviceId = item.serviceId,
                receipt = item.receipt ?: false,
                favoritePermission = item.favoritePermission ?: false,
                myHomePermission = item.myHomePermission ?: false,
                barcodeUrl = item.barcodeUrl,
                repeatable = item.repeatable ?: false,
                cancelPermission = item.cancelPermission ?: false,
                ofdBarcodeData = item.ofdBarcodeData,
                data = item.data
            )
        }
    }

    /**
     * Before lookup, a null serviceType is replaced with ServiceType.UNKNOWN.value, so findByValue
     * always receives a non-null string and decides which enum is returned.
     */
    fun toDto(): PaymentItem {
        return PaymentItem(
            paymentId = paymentId,
            amount = amount,
            comissionAmount = comissionAmount,
            datetime = datetime,
            image = image,
            credit = credit,
            state = state,
            paymentStatusDescription = paymentStatusDescription,
            cardNum = cardNum,
            serviceName = serviceName,
            serviceType = ServiceType.findByValue(serviceType ?: ServiceType.UNKNOWN.value),
            serviceId = serviceId,
            receipt = receipt,
            favoritePermission = favoritePermission,
            myHomePermission = myHomePermission,
            barcodeUrl = barcodeUrl,
            repeatable = repeatable,
            cancelPermission = cancelPermission,
            ofdBarcodeData = ofdBarcodeData,
            data = data
        )
    }
}
