package uz.click.evo.data.remote.response.trustlist

import uz.myid.android.sdk.zaa

/**
 * Every field has a default, so this builds with no arguments; trustlist then stays empty.
 */
data class TrustlistResponse(

	@zaa(name = "trust_list")
	val trustlist: String = ""
)
