/*
 * Moshi-mapped request body holding an account id and a boolean state under the JSON keys
 * account_id and state.
 */
package uz.click.evo.data.remote.request.cards

import com.squareup.moshi.Json

data class Change3DSecureStateRequest(
        @field:Json(name = "account_id")
        val accountId: Long = 0,
        @field:Json(name = "state")
        val state: Boolean = false
)
