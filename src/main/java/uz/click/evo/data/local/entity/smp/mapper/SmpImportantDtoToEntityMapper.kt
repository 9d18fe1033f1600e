/*
 * Copies an important item DTO field by field into its entity. It is the reverse of
 * SmpImportantEntityToDtoMapper.
 */
package uz.click.evo.data.local.entity.smp.mapper

import uz.click.evo.data.local.dto.smp.SmpImportantItemDto
import uz.click.evo.data.local.entity.smp.SmpImportantItemEntity

class SmpImportantDtoToEntityMapper {
    /**
     * Values are passed through unchanged, with no defaults or checks.
     */
    operator fun invoke(dto: SmpImportantItemDto) = SmpImportantItemEntity(
        title = dto.title,
        description = dto.description,
        level = dto.level,
        icon = dto.icon,
        amount = dto.amount,
        deeplink = dto.deeplink,
    )
}
