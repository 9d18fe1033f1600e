package uz.myid.android.sdk

/**
 * Properties are written under the snake_case names given by FieldName.
 */
data class RemoveFromAutoPayRequest(
    @field:FieldName(name = "autopay_type") var autoPayType: Int = -1,
    @field:FieldName(name = "autopay_id") var autoPayId: Long = 0L,
)
