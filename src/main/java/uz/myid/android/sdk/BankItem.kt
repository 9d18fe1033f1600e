package uz.myid.android.sdk

data class BankItem(
    @JsonName("bank_name")
    val bankName: String = "",
    @JsonName("data")
    val data: List<KeyValue> = emptyList(),
    @JsonName("image")
    val image: String? = ""
) {
    /**
     * Uses the label Item rather than the class name.
     */
    override fun toString(): String = "Item(bankName=$bankName, data=$data, image=$image)"
}
