/*
 * Request body carrying a single account id, serialised by Moshi as "account_id".
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class HumoPayParamsRequest(

		@field:Json(name = "account_id")
		val accountId: Long
)
