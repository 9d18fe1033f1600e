/*
 * Converts a stored services feed and its items into an SmpFeedPage. Items are ordered by position
 * and mapped field for field, and visibleLimit and hasMore are copied from the feed.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.smp.SmpServiceItemEntity

class SmpServiceItemMapper : (SmpServicesFeedWithDetails) -> SmpFeedPage {
    override fun invoke(entity: SmpServicesFeedWithDetails): SmpFeedPage {
        // sortedWith is stable, so items with equal position keep their stored order.
        val items = entity.items.sortedWith(PositionComparator()).map(::mapItem)
        return SmpFeedPage(
            items = items,
            visibleLimit = entity.feed.visibleLimit,
            hasMore = entity.feed.hasMore
        )
    }

    private fun mapItem(entity: SmpServiceItemEntity): SmpServiceItem {
        // valueOf throws IllegalArgumentException when kind or badgeLevel is not the exact name of
        // an enum constant, so one such row fails the whole page.
        return SmpServiceItem(
            id = entity.itemId,
            kind = BannerKind.valueOf(entity.kind),
            serviceId = entity.serviceId,
            title = entity.title,
            iconUrl = entity.iconUrl,
            imageUrl = entity.imageUrl,
            badge = entity.badgeText,
            badgeSeverity = Severity.valueOf(entity.badgeLevel),
            deeplink = entity.deeplink,
            doubleWidth = entity.doubleWidth
        )
    }

    private class PositionComparator : Comparator<SmpServiceItemEntity> {
        override fun compare(first: SmpServiceItemEntity, second: SmpServiceItemEntity): Int {
            return compareValues(first.position, second.position)
        }
    }
}
