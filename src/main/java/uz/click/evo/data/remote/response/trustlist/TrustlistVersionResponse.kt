/*
 * Carries the trust list version number that Moshi maps from trust_list_version.
 */
package uz.click.evo.data.remote.response.trustlist

import com.squareup.moshi.Json

data class TrustlistVersionResponse(

	@Json(name = "trust_list_version")
	val version: Int = 0
)
