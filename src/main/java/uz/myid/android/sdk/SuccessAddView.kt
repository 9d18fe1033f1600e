/*
 * Supplies a fixed event name and a one-entry parameter map built at construction, and counts two
 * instances as equal when their paymentType matches.
 */
package uz.myid.android.sdk

class SuccessAddView(val paymentType: String) :
    ParamsProvider2 {
    private val eventName = "success_add_view"

    private val eventParams: Map<String, String> = hashMapOf(
        "payment_type" to paymentType,
    )

    /**
     * Returns the same map instance on every call instead of building a new one.
     */
    override fun getParams(): Map<String, String> {
        return eventParams
    }

    override fun getName(): String {
        return eventName
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessAddView) return false

        if (paymentType != other.paymentType) return false

        return true
    }

    override fun hashCode(): Int {
        return paymentType.hashCode()
    }

    override fun toString(): String {
        return "SuccessAddView(type=$paymentType)"
    }

}
