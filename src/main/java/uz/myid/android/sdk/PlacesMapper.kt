/*
 * Builds a FeedModel from a venue recommendations response. Items are sorted by position and
 * mapped one by one, then the feed-level fields are derived from the sorted list or the raw
 * response. No state is kept between calls, but each call reads the device's current date, so the
 * open-until times depend on the day the mapper runs.
 */
package uz.myid.android.sdk

import java.time.DayOfWeek
import java.time.LocalDate
import kotlin.math.ceil

class PlacesMapper : Function1<VenuesRecommendationsResponse, FeedModel> {

    override fun invoke(apiModel: VenuesRecommendationsResponse): FeedModel {
        // Sorting comes before mapIndexed, so the index used as a fallback position is the item's
        // rank after sorting, not its place in the response.
        val items = apiModel.items
            .sortedWith(DistanceComparator())
            .mapIndexed { index, item -> mapItem(item, index) }

        val total = items.size
        // This takes the distance of the first sorted item that has one, not the smallest
        // distance, and is null when no item has a distance.
        val nearestDistanceKm = items.mapNotNull { it.distanceMeters }
            .firstOrNull()
            ?.let(::toDistanceKm)

        // This reads the unsorted response list, so the deeplink comes from the first item in
        // response order that has one.
        val mapDeeplink = apiModel.items.firstNotNullOfOrNull { it.mapDeeplink }
        val onboardingShown = apiModel.onboardingShown
        val feedType = FeedType.fromApi(apiModel.meta?.source)

        return FeedModel(
            null,
            total,
            nearestDistanceKm,
            mapDeeplink,
            onboardingShown,
            feedType,
            items
        )
    }

    private class DistanceComparator : Comparator<VenueRecommendationItem> {
        override fun compare(o1: VenueRecommendationItem, o2: VenueRecommendationItem): Int {
            // Orders items by their position
            return (o1.position).compareTo(o2.position)
        }
    }

    /**
     * A position of zero or below becomes index + 1, so the third sorted item with position 0 gets
     * 3. A blank fullName falls back to title and then to an empty string, and a blank average
     * check becomes null.
     */
    private fun mapItem(apiModel: VenueRecommendationItem, index: Int): RecommendedPlaceItem {
        return RecommendedPlaceItem(
            clusterId = apiModel.clusterId,
            serviceId = apiModel.serviceId,
            candidateServiceIds = apiModel.candidateServiceIds,
            position = apiModel.position.takeIf { it > 0 } ?: (index + 1),
            title = apiModel.fullName?.takeIf { it.isNotBlank() } ?: apiModel.title ?: "",
            address = apiModel.address,
            imageUrl = apiModel.imageUrl,
            distanceMeters = apiModel.distanceMeters,
            openUntil = closingTimeForToday(apiModel.workHours),
            averageCheck = apiModel.avgCheck?.takeIf { it.isNotBlank() },
            badges = listOfNotNull(badge(apiModel)),
            deeplink = apiModel.deeplink
        )
    }

    /**
     * A non-blank tag wins over the kind check. With neither a tag nor kind "new", the badges list
     * in mapItem is empty.
     */
    private fun badge(apiModel: VenueRecommendationItem): TagState? {
        val labelFromTag = apiModel.tag?.takeIf { it.isNotBlank() }
        return when {
            labelFromTag != null -> TagState.TextTag(labelFromTag)
            apiModel.kind == KIND_NEW -> TagState.NewState
            else -> null
        }
    }

    /**
     * A null workHours or a null entry for today's weekday yields null. For "10:00-22:30", the
     * last match gives "22:30".
     */
    private fun closingTimeForToday(workHours: VenueWorkHours?): String? {
        val today = LocalDate.now().dayOfWeek
        val rawValue = when (today) {
            DayOfWeek.MONDAY -> workHours?.monday
            DayOfWeek.TUESDAY -> workHours?.tuesday
            DayOfWeek.WEDNESDAY -> workHours?.wednesday
            DayOfWeek.THURSDAY -> workHours?.thursday
            DayOfWeek.FRIDAY -> workHours?.friday
            DayOfWeek.SATURDAY -> workHours?.saturday
            DayOfWeek.SUNDAY -> workHours?.sunday
            else -> null
        } ?: return null

        // Returns the last substring shaped like H:MM or HH:MM, or null when nothing matches.
        return TIME_REGEX.findAll(rawValue).lastOrNull()?.value
    }

    /**
     * This rounds up and never returns less than 1: 1500 m gives ceil(1.5) = 2, and 0 m gives 0,
     * which is raised to 1.
     */
    private fun toDistanceKm(distanceMeters: Int): Int {
        return ceil(distanceMeters / METERS_IN_KM).toInt().coerceAtLeast(1)
    }

    private companion object {
        const val METERS_IN_KM = 1000f
        const val KIND_NEW = "new"
        val TIME_REGEX = Regex("\\d{1,2}:\\d{2}")
    }
}
