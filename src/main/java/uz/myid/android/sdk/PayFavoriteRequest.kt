package uz.myid.android.sdk

/**
 * Both fields have defaults, so the class can be built with no arguments.
 */
internal data class PayFavoriteRequest(
    @field:FieldName(name = "account_id")
    val accountId: Long = 0L,
    @field:FieldName(name = "favorite_id")
    val favoriteId: String = ""
)
