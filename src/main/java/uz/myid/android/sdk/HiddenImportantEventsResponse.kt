/*
 * Moshi-mapped response carrying hidden and visible important items, their groups, an
 * onboarding-hidden flag and last-update data, each bound to a snake_case JSON name.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class HiddenImportantEventsResponse(
    @field:Json(name = "important_hidden") val importantHidden: List<HiddenImportantEventResponse>?,
    @field:Json(name = "onboarding_hidden") val onboardingHidden: Boolean = false,
    @field:Json(name = "important") val important: List<SmpImportantItem>?,
    @field:Json(name = "important_groups") val importantGroups: List<BlockGroup>?,
    @field:Json(name = "last_updated_at") val lastUpdatedAt: SmpLastUpdatedAtResponse?,
)
