/*
 * Turns a stored unavailable row back into its DTO by matching the saved string against each
 * Service entry's apiName.
 */
package uz.click.evo.data.local.entity.smp.mapper

import uz.click.evo.data.local.dto.smp.SmpBlockDto
import uz.click.evo.data.local.entity.smp.SmpUnavailableBlockEntity

class SmpUnavailableEntityToDtoMapper {
    /**
     * A string that matches no apiName falls back to AUTO. That marker then replaces the auto
     * blocks in SmpEntityToDtoMapper.
     */
    operator fun invoke(entity: SmpUnavailableBlockEntity) = SmpBlockDto.Unavailable(
        service = SmpBlockDto.Unavailable.Service
            .entries
            .firstOrNull { it.apiName == entity.service }
            ?: SmpBlockDto.Unavailable.Service.AUTO
    )
}
