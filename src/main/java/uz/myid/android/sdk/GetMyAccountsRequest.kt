/*
 * Request body with one account id, sent under key myhome_id.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class GetMyAccountsRequest(@Json(name = "myhome_id") val id: Long)
