/*
 * Turns a services feed DTO into storage entities. It builds one feed entity with the limit and
 * the more-flag, plus one entity per item. Each item keeps its list order as a position, and kind
 * and badgeLevel are stored as their name strings.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.smp.SmpServiceItemEntity
import uz.click.evo.data.local.entity.smp.SmpServicesFeedEntity

class SmpServicesFeedMapper {

    operator fun invoke(dto: SmpServicesFeedDto): MappedEntities {
        val feed = SmpServicesFeedEntity(
            visibleLimit = dto.visibleLimit,
            hasMore = dto.hasMore
        )
        // Position is the item's index, so the first item gets 0 and the third gets 2. An empty
        // list yields no item entities.
        val items = dto.items.mapIndexed { index, item ->
            mapItem(index, item)
        }
        return MappedEntities(feed = feed, items = items)
    }

    private fun mapItem(position: Int, dto: SmpServiceItem) = SmpServiceItemEntity(
        id = dto.id,
        position = position,
        kind = dto.kind.name,
        serviceId = dto.serviceId,
        title = dto.title,
        iconUrl = dto.iconUrl,
        imageUrl = dto.imageUrl,
        badgeText = dto.badgeText,
        badgeLevel = dto.badgeLevel.name,
        deeplink = dto.deeplink,
        doubleWidth = dto.doubleWidth
    )

    data class MappedEntities(
        val feed: SmpServicesFeedEntity,
        val items: List<SmpServiceItemEntity>
    )
}
