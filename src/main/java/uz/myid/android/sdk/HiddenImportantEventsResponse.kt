package uz.myid.android.sdk

/**
 * Only onboardingHidden has a default; the nullable fields must still be passed explicitly.
 */
data class HiddenImportantEventsResponse(
    @field:t3d(name = "important_hidden") val importantHidden: List<HiddenImportantEventResponse>?,
    @field:t3d(name = "onboarding_hidden") val onboardingHidden: Boolean = false,
    @field:t3d(name = "important") val important: List<ImportantItem>?,
    @field:t3d(name = "important_groups") val importantGroups: List<BlockGroup>?,
    @field:t3d(name = "last_updated_at") val lastUpdatedAt: SmpLastUpdatedAtResponse?,
)
