package uz.myid.android.sdk

/**
 * The defaults keep every field non-null when it is missing, except status, which stays null.
 */
data class SubscriptionItemResponse(
    @field:JsonName(name = "logo") val logo: String = "",
    @field:JsonName(name = "title") val title: String = "",
    @field:JsonName(name = "subtitle") val subtitle: String = "",
    @field:JsonName(name = "url") val url: String = "",
    @field:JsonName(name = "status") val status: SubscriptionStatusResponse? = null,
    @field:JsonName(name = "additional") val additional: List<SubscriptionAdditionalResponse> = emptyList(),
    @field:JsonName(name = "action") val action: String = ""
)
