package uz.myid.android.sdk

/**
 * Request body whose only field is sent under the key "id".
 */
data class RegularPaymentIssueShownRequest(
    @ApiField(name = "id") val id: Long,
)
