/*
 * Carries the trust list string that Moshi maps from the JSON field trust_list.
 */
package uz.click.evo.data.remote.response.trustlist

import com.squareup.moshi.Json

data class TrustlistResponse(

	@Json(name = "trust_list")
	val trustlist: String = ""
)
