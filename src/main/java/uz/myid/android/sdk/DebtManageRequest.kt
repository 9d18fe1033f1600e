package uz.myid.android.sdk

/**
 * debtId and action are required. sheduleTime is optional and is written as schedule_datetime.
 */
internal data class DebtManageRequest(
    @JsonName(name = "debt_id") val debtId: Long,
    val action: String,
    @JsonName(name = "schedule_datetime") val sheduleTime: String? = null
)
