/*
 * Holds one home payment as read from JSON through the Moshi name mappings, and turns it into the
 * local MyHomePayment entity. wrapFromResponse lifts parameter, amount and balance out of the
 * nested data object into flat fields. It also maps each info item to a label/value pair.
 */
package uz.click.evo.data.remote.response.myhomepayments

import uz.click.evo.data.local.entity.MyHomePayment
import uz.click.evo.data.local.entity.MyHomePaymentInfo
import com.squareup.moshi.Json

data class MyHomePaymentResponse(
    @Json(name = "id")
    var id: Long = 0L,

    @Json(name = "name")
    var name: String = "",

    @Json(name = "service_id")
    var serviceId: Long = 0L,

    @Json(name = "image")
    var image: String = "",

    @Json(name = "datetime")
    var datetime: Long? = null,

    @Json(name = "card_types")
    var cardTypes: List<String>,

    @Json(name = "payment_status")
    var paymentStatus: Int? = null,

    @Json(name = "payment_status_note")
    var paymentStatusNote: String? = null,

    @Json(name = "maintenance")
    var maintenance: Boolean = false,

    @Json(name = "data")
    var data: PaymentData = PaymentData(),

    @Json(name = "info")
    var info: List<PaymentInfoMyHome>? = null
) {
    /**
     * The caller supplies myHomeId because the response has no such field. Every other value comes
     * from this object, so datetime, status and amounts stay null wherever they are null here.
     */
    fun wrapFromResponse(myHomeId: Long): MyHomePayment {

        val parameter = data.parameter
        val amount = data.amount
        val balance = data.balance

        return MyHomePayment(
            id = this.id,
            myHomeId = myHomeId,
            name = this.name,
            serviceId = this.serviceId,
            image = this.image,
            datetime = this.datetime,
            paymentStatus = this.paymentStatus,
            paymentStatusNote = this.paymentStatusNote,
            maintenance = this.maintenance,
            cardTypes = this.cardTypes,
            parameter = parameter,
            amount = amount,
            balance = balance,
            info = info?.map {
                // A null value becomes an empty string. A null info list becomes an empty list
                // through orEmpty, so the entity never receives null for info.
                MyHomePaymentInfo(
                    label = it.label,
                    value = it.value?.toString() ?: "" // Any? -> String formatga almashtiramiz
                )
            }.orEmpty()
        )
    }

}
