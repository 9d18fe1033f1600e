/*
 * Converts a home card DTO into a database home-block entity paired with its service item
 * entities.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.smp.SmpHomeBlockEntity
import uz.click.evo.data.local.entity.smp.SmpHomeServiceItemEntity

class SmpHomeBlockMapper(private val utilityMapper: UtilityMapper) {

    /**
     * The block fields are copied one to one. Every utility is converted with a parent id of 0L.
     */
    operator fun invoke(dto: VehicleCard.HomeCard): Pair<SmpHomeBlockEntity, List<SmpHomeServiceItemEntity>> = SmpHomeBlockEntity(
        title = dto.title,
        subtitle = dto.subtitle,
        description = dto.description,
        icon = dto.icon,
        image = dto.image,
        address = dto.address,
        isEmpty = dto.isEmpty,
        deeplink = dto.deeplink,
        homeId = dto.homeId,
        attentionSummary = dto.attentionSummary
    ) to dto.utilities.map { utilityMapper.dtoToEntity(it, 0L) }
}
