/*
 * Converts tinting data between its DTO and the embedded form used inside an entity. The embedded
 * fields can be null, but the DTO fields cannot.
 */
package uz.click.evo.data.local.entity.smp.mapper

import uz.click.evo.data.local.dto.smp.TintingDtoImpl
import uz.click.evo.data.local.entity.smp.TintingEmbedded

class TintingMapper {
    /**
     * Values are copied as they are, with no defaults.
     */
    fun dtoToEmbedded(dto: TintingDtoImpl) = TintingEmbedded(
        level = dto.level,
        title = dto.title,
        icon = dto.icon,
        expiryDate = dto.expiryDate,
        remainingDays = dto.remainingDays,
        progressPercent = dto.progressPercent,
    )

    /**
     * Each null becomes an empty string or 0. For example, an embedded value with null
     * remainingDays reads back as remainingDays 0, which cannot be told apart from a stored 0.
     */
    fun embeddedToDto(embedded: TintingEmbedded) = TintingDtoImpl(
        level = embedded.level.orEmpty(),
        title = embedded.title.orEmpty(),
        icon = embedded.icon.orEmpty(),
        expiryDate = embedded.expiryDate.orEmpty(),
        remainingDays = embedded.remainingDays ?: 0,
        progressPercent = embedded.progressPercent ?: 0,
    )
}
