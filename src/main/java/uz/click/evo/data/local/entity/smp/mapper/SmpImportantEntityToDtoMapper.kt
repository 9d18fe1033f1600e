/*
 * Copies a stored important item field by field into its DTO. It is the reverse of
 * SmpImportantDtoToEntityMapper.
 */
package uz.click.evo.data.local.entity.smp.mapper

import uz.click.evo.data.local.dto.smp.SmpImportantItemDto
import uz.click.evo.data.local.entity.smp.SmpImportantItemEntity

class SmpImportantEntityToDtoMapper {
    /**
     * Values are passed through unchanged, with no defaults or checks.
     */
    operator fun invoke(entity: SmpImportantItemEntity) = SmpImportantItemDto(
        title = entity.title,
        description = entity.description,
        level = entity.level,
        icon = entity.icon,
        amount = entity.amount,
        deeplink = entity.deeplink,
    )
}
