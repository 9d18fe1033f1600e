package uz.myid.android.sdk

/**
 * All fields are var, so equals and hashCode follow current values; mutating an instance held in a
 * hash-based collection breaks lookups.
 */
data class CardPermission(
    @SerializedName(name = "payment")
    var payment: Int = 0,
    @SerializedName(name = "removable")
    var removable: Int = 0,
    @SerializedName(name = "clickpass")
    var clickPass: Int = 0,
    @SerializedName(name = "transfer")
    var transfer: List<String> = emptyList(),
    @SerializedName(name = "blockable")
    var blockable: Boolean = false,
    @SerializedName(name = "copy_number")
    var copyNumber: Boolean = false,
    @SerializedName(name = "activation")
    var activation: Boolean = false,
    @SerializedName(name = "history")
    var history: Boolean = false,
    @SerializedName(name = "set_as_default")
    var setAsDefault: Boolean = false,
    @SerializedName(name = "balance")
    var balance: Boolean? = true,
    @SerializedName(name = "tokenization")
    var tokenization: Boolean? = false,
) {
    /**
     * Labels the output "Permission", not the class name.
     */
    override fun toString(): String {
        return "Permission(payment=$payment, " +
                "removable=$removable, " +
                "clickPass=$clickPass, " +
                "transfer=$transfer, " +
                "blockable=$blockable, " +
                "copyNumber=$copyNumber, " +
                "activation=$activation, " +
                "history=$history, " +
                "setAsDefault=$setAsDefault, " +
                "balance=$balance, " +
                "tokenization=$tokenization)"
    }
}
