package uz.myid.android.sdk

/**
 * Both date bounds default to 0L, and accountId stays null unless it is set.
 */
data class CategoriesListRequest(
    @JsonField(name = "account_id")
    var accountId: Long? = null,
    @JsonField(name = "date_end")
    var dateEnd: Long = 0L,
    @JsonField(name = "date_start")
    var dateStart: Long = 0L
)
