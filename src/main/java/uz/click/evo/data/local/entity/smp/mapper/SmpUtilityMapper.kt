/*
 * Converts one utility between DTO and stored row in both directions. The row also holds the id of
 * its home block, which the DTO lacks.
 */
package uz.click.evo.data.local.entity.smp.mapper

import uz.click.evo.data.local.dto.smp.SmpUtilityDto
import uz.click.evo.data.local.entity.smp.SmpHomeServiceItemEntity

class SmpUtilityMapper {
    /**
     * dto.id is stored as itemId, and homeBlockId comes only from the caller.
     */
    fun dtoToEntity(dto: SmpUtilityDto, homeBlockId: Long) = SmpHomeServiceItemEntity(
        itemId = dto.id,
        homeBlockId = homeBlockId,
        level = dto.level,
        icon = dto.icon,
        title = dto.title,
        balance = dto.balance,
        account = dto.account,
        serviceId = dto.serviceId,
    )

    /**
     * homeBlockId is dropped, so a round trip keeps every field except that link.
     */
    fun entityToDto(entity: SmpHomeServiceItemEntity) = SmpUtilityDto(
        id = entity.itemId,
        level = entity.level,
        icon = entity.icon,
        title = entity.title,
        balance = entity.balance,
        account = entity.account,
        serviceId = entity.serviceId,
    )
}
