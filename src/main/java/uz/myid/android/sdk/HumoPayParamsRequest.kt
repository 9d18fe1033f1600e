package uz.myid.android.sdk

/**
 * The account id is written under the JSON name account_id.
 */
data class HumoPayParamsRequest(

		@field:JsonName(name = "account_id")
		val accountId: Long
)
