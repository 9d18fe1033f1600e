package uz.myid.android.sdk

/**
 * Every field defaults to an empty string and can still be changed after construction.
 */
data class ApplicationCardTypeResponse(
    @JsonName(name = "category")
    var category: String = "",
    @JsonName(name = "type")
    var type: String = "",
    @JsonName(name = "name")
    var name: String = "",
    @JsonName(name = "logo")
    var logo: String = "",
)
