/*
 * Rebuilds an auto block DTO from a stored block together with its loaded fine rows, reversing
 * SmpAutoDtoToEntityMapper. Fine entities are converted first and then attached to the fines
 * group.
 */
package uz.click.evo.data.local.entity.smp.mapper

import uz.click.evo.data.local.dto.smp.SmpBlockDto
import uz.click.evo.data.local.entity.smp.SmpAutoBlockWithDetails

class SmpAutoEntityToDtoMapper(
    private val tintingMapper: TintingMapper,
    private val osagoMapper: OsagoMapper,
    private val finesGroupMapper: FinesGroupMapper,
) {
    fun invoke(withDetails: SmpAutoBlockWithDetails): SmpBlockDto.Auto {
        val e = withDetails.autoBlock
        // Converted even when the block has no fines group, in which case the list goes unused.
        val fines = finesGroupMapper.entitiesToDtos(withDetails.fines)
        // Without a stored fines group the DTO's fines is null, even if fine rows were loaded.
        return SmpBlockDto.Auto(
            title          = e.title,
            subtitle       = e.subtitle,
            description    = e.description,
            icon           = e.icon,
            image          = e.image,
            plateNumber    = e.plateNumber,
            tinting        = e.tinting?.let { tintingMapper.embeddedToDto(it) },
            osago          = e.osago?.let { osagoMapper.embeddedToDto(it) },
            fines          = e.finesGroup?.let { finesGroupMapper.embeddedToDto(it, fines) },
            isEmpty        = e.isEmpty,
            deeplink       = e.deeplink,
            addDeeplink    = e.addDeeplink,
            attentionSummary = e.attentionSummary,
        )
    }
}
