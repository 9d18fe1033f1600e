package uz.myid.android.sdk

/**
 * items defaults to empty and onboardingShown to true; meta must always be passed.
 */
data class VenuesRecommendationsResponse(

    @JsonName(name = "items")
    val items: List<VenueRecommendationItem> = emptyList(),
    @JsonName(name = "meta")
    val meta: RecommendationsMeta?,
    @JsonName(name = "onboarding_shown")
    val onboardingShown: Boolean = true

)
