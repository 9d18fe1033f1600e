package uz.myid.android.sdk

internal sealed interface PaymentResult {

    object Empty : PaymentResult

    object Unavailable : PaymentResult

    data class Completed(
        val overallStatus: PaymentStatus,
        val items: ItemList2,
        val amount: String,
    ) : PaymentResult {
        /**
         * Prints the PaymentResult label rather than the data class's own Completed name.
         */
        override fun toString(): String =
            "PaymentResult(overallStatus=$overallStatus, items=$items, amount=$amount)"
    }
}
