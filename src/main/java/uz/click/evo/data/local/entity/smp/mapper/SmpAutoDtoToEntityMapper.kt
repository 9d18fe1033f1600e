/*
 * Turns one auto block DTO into a block entity plus a separate list of fine entities, delegating
 * tinting, OSAGO and the fines group to their own mappers. Nested parts that are null in the DTO
 * stay null in the entity.
 */
package uz.click.evo.data.local.entity.smp.mapper

import kotlin.Pair
import uz.click.evo.data.local.dto.smp.SmpBlockDto
import uz.click.evo.data.local.entity.smp.SmpAutoBlockEntity
import uz.click.evo.data.local.entity.smp.SmpFineItemEntity

class SmpAutoDtoToEntityMapper(
    private val tintingMapper: TintingMapper,
    private val osagoMapper: OsagoMapper,
    private val finesGroupMapper: FinesGroupMapper,
) {
    /**
     * The operator modifier lets callers write autoMapper(dto).
     */
    operator fun invoke(dto: SmpBlockDto.Auto): Pair<SmpAutoBlockEntity, List<SmpFineItemEntity>> {
        val entity = SmpAutoBlockEntity(
            title          = dto.title,
            subtitle       = dto.subtitle,
            description    = dto.description,
            icon           = dto.icon,
            image          = dto.image,
            plateNumber    = dto.plateNumber,
            isEmpty        = dto.isEmpty,
            deeplink       = dto.deeplink,
            addDeeplink    = dto.addDeeplink,
            attentionSummary = dto.attentionSummary,
            tinting        = dto.tinting?.let { tintingMapper.dtoToEmbedded(it) },
            osago          = dto.osago?.let { osagoMapper.dtoToEmbedded(it) },
            finesGroup     = dto.fines?.let { finesGroupMapper.dtoToEmbedded(it) },
        )
        // Fines come from the group's inner list and are created with autoBlockId 0; a missing
        // group or a missing list gives an empty list.
        val fines = dto.fines?.fines?.let { finesGroupMapper.dtosToEntities(it, 0) } ?: emptyList()
        return entity to fines
    }
}
