/*
 * Splits a home block DTO into the block row and its utility rows. Both are returned as a pair, so
 * the caller decides how they are stored.
 */
package uz.click.evo.data.local.entity.smp.mapper

import uz.click.evo.data.local.dto.smp.SmpBlockDto
import uz.click.evo.data.local.entity.smp.SmpHomeBlockEntity
import uz.click.evo.data.local.entity.smp.SmpHomeServiceItemEntity

class SmpHomeDtoToEntityMapper(
    private val utilityMapper: SmpUtilityMapper,
) {
    operator fun invoke(dto: SmpBlockDto.Home): Pair<SmpHomeBlockEntity, List<SmpHomeServiceItemEntity>> {
        // The same value 0 is used as the block's id and passed as homeBlockId to every utility
        // row, so the rows carry no other link to the block.
        val blockId = 0L
        val entity = SmpHomeBlockEntity(
            id = blockId,
            title = dto.title,
            subtitle = dto.subtitle,
            description = dto.description,
            icon = dto.icon,
            image = dto.image,
            address = dto.address,
            isEmpty = dto.isEmpty,
            deeplink = dto.deeplink,
            homeId = dto.homeId,
            attentionSummary = dto.attentionSummary,
        )
        // Utility rows keep the order of dto.utilities, and an empty list gives an empty list.
        val entities = dto.utilities.map { utilityMapper.dtoToEntity(it, blockId) }
        return entity to entities
    }
}
