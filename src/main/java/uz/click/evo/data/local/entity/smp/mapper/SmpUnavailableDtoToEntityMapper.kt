/*
 * Stores an unavailable block by the service's apiName string alone.
 */
package uz.click.evo.data.local.entity.smp.mapper

import uz.click.evo.data.local.dto.smp.SmpBlockDto
import uz.click.evo.data.local.entity.smp.SmpUnavailableBlockEntity

class SmpUnavailableDtoToEntityMapper {
    /**
     * SmpUnavailableEntityToDtoMapper matches this same apiName to read the row back.
     */
    operator fun invoke(dto: SmpBlockDto.Unavailable) = SmpUnavailableBlockEntity(
        service = dto.service.apiName,
    )
}
