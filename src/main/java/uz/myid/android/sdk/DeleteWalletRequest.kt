/*
 * Carries an account id that Moshi serializes under the JSON name account_id, defaulting to 0.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class DeleteWalletRequest(@field:Json(name = "account_id") var accountId: Long = 0)
