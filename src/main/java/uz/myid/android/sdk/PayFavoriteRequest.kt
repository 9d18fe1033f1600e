/*
 * Request body pairing an account id with a favorite id, serialized by Moshi as account_id and
 * favorite_id.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

internal data class PayFavoriteRequest(
    @field:Json(name = "account_id")
    val accountId: Long = 0L,
    @field:Json(name = "favorite_id")
    val favoriteId: String = ""
)
