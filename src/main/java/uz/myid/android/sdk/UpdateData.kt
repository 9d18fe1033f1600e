/*
 * Gson model of notification settings: an enabled flag, instance id, integer version and a list of
 * TokenData.
 */
package uz.myid.android.sdk

import com.google.gson.annotations.SerializedName

data class UpdateData(
	@SerializedName("isNotificationsEnabled")
	val isNotificationsEnabled: Boolean,

	@SerializedName("instanceId")
	val instanceId: String,

	@SerializedName("version")
	val version: Int,

	@SerializedName("tokens")
	val tokens: List<TokenData>
)
