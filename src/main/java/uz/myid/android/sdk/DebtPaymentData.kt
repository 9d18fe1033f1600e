/*
 * Mutable invoice payment data with optional accept code, card hash and debt details; toString
 * prints it labeled Data.
 */
package uz.myid.android.sdk

data class DebtPaymentData(
    var invoiceId: String = "",
    var acceptCode: String? = null,
    var cardNumberHash: String? = null,
    var isDebt:Boolean? = null,
    var debtId:Long? = null
) {
    override fun toString(): String =
        "Data(invoiceId=$invoiceId, acceptCode=$acceptCode, cardNumberHash=$cardNumberHash, isDebt=$isDebt, debtId=$debtId)"
}
