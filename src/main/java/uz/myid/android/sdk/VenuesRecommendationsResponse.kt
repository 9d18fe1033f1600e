/*
 * Moshi-mapped recommendations response; Kotlin defaults give empty items and onboardingShown
 * true.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class VenuesRecommendationsResponse(

    @Json(name = "items")
    val items: List<VenueRecommendationItem> = emptyList(),
    @Json(name = "meta")
    val meta: RecommendationsMeta?,
    @Json(name = "onboarding_shown")
    val onboardingShown: Boolean = true

)
