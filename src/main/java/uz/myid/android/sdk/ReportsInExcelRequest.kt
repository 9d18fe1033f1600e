package uz.myid.android.sdk

/**
 * Every field has a default, so an empty request can be built.
 */
data class ReportsInExcelRequest (
    @field:t3d(name = "account_id")
    val accountId: Long = 0L,
    @field:t3d(name = "date_start")
    val dateStart: Long = 0L,
    @field:t3d(name = "date_end")
    val dateEnd: Long = 0L,
    @field:t3d(name = "is_credit")
    val isCredit: Boolean? = null
)
