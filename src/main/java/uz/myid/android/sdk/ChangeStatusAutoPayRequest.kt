package uz.myid.android.sdk

/**
 * Serialized under the JsonField names. status stays -1 unless set.
 */
data class ChangeStatusAutoPayRequest(
    @JsonField(name = "autopay_id")
    var autopayId: Long = 0,

    @JsonField(name = "status")
    var status: Int = -1
)
