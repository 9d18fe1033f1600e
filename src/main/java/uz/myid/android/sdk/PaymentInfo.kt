/*
 * Holds the details of one payment, with defaults so that an instance can be built empty: status
 * 0, an empty statusNote, a zero amount and null for the rest.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

public data class PaymentInfo(
    public var status: Int = 0,
    public var statusNote: String = "",
    public var statusText: String? = null,
    public var paymentId: String? = null,
    public var amount: BigDecimal = BigDecimal.ZERO,
    public val panMasked: String? = null,
    public val serviceName: String? = null,
    public val serviceImage: String? = null,
) {
    /**
     * Labels the output Payment rather than PaymentInfo and lists all eight properties.
     */
    override fun toString(): String {
        return "Payment(status=$status, statusNote=$statusNote, statusText=$statusText, paymentId=$paymentId, " +
                "amount=$amount, panMasked=$panMasked, serviceName=$serviceName, serviceImage=$serviceImage)"
    }
}
