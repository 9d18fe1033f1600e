package uz.myid.android.sdk

data class InvoiceData(
    @t3d(name = "invoice_id")
    var invoiceId: String = "",
    @t3d(name = "accept_code")
    var acceptCode: String? = null,
    @t3d(name = "card_number_hash")
    var cardNumberHash: String? = null,
    @t3d(name = "is_debt")
    var isDebt: Int? = null,
    @t3d(name = "debt_id")
    var debtId: Long? = null
) {
    /**
     * The output starts with "Data(" instead of the class name. It prints every field, including
     * acceptCode and cardNumberHash.
     */
    override fun toString(): String {
        return "Data(invoiceId=" + invoiceId + ", acceptCode=" + acceptCode + ", cardNumberHash=" + cardNumberHash +
            ", isDebt=" + isDebt + ", debtId=" + debtId + ")"
    }
}
