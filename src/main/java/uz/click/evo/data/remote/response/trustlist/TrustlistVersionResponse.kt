package uz.click.evo.data.remote.response.trustlist

import uz.myid.android.sdk.zaa

/**
 * Without a supplied value, version stays 0.
 */
data class TrustlistVersionResponse(

	@zaa(name = "trust_list_version")
	val version: Int = 0
)
