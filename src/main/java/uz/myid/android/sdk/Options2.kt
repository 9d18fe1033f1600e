package uz.myid.android.sdk

data class Options2(
    @field:t3d(name = "is_masked")
    var isMasked: Boolean = false,

    @field:t3d(name = "button_set")
    var buttonSet: String = "",

    @field:t3d(name = "display_type")
    var displayType: String = ""
) {
    /**
     * The label reads Options, not Options2, so logs keep that name.
     */
    override fun toString(): String {
        return "Options(isMasked=$isMasked, buttonSet=$buttonSet, displayType=$displayType)"
    }
}
