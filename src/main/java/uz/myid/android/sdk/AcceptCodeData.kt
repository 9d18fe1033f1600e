package uz.myid.android.sdk

data class AcceptCodeData(
    @field:JsonField(name = "accept_code")
    var acceptCode: String = ""
) {
    /**
     * Uses the fixed label "Data" instead of the class name and prints acceptCode as is.
     */
    override fun toString(): String = "Data(acceptCode=$acceptCode)"
}
