package uz.myid.android.sdk

/**
 * Serialized under subscription_id; when omitted, it defaults to an empty string.
 */
data class YandexPlusUnSubscriptionRequest(
	@JsonName(name = "subscription_id")
	val subscriptionId:String = ""
)
