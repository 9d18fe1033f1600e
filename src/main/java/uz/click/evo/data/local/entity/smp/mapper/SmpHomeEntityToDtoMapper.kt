/*
 * Rebuilds a home block DTO from a stored block and its service rows, with SmpUtilityMapper
 * converting each row.
 */
package uz.click.evo.data.local.entity.smp.mapper

import uz.click.evo.data.local.dto.smp.SmpBlockDto
import uz.click.evo.data.local.entity.smp.SmpHomeBlockWithDetails

class SmpHomeEntityToDtoMapper(
    private val utilityMapper: SmpUtilityMapper,
) {
    /**
     * The block's own id is not copied into the DTO. Utilities follow the order of
     * withDetails.services, and an empty list gives an empty utilities list.
     */
    operator fun invoke(withDetails: SmpHomeBlockWithDetails): SmpBlockDto.Home {
        val homeBlock = withDetails.homeBlock
        return SmpBlockDto.Home(
            title = homeBlock.title,
            subtitle = homeBlock.subtitle,
            description = homeBlock.description,
            icon = homeBlock.icon,
            image = homeBlock.image,
            address = homeBlock.address,
            utilities = withDetails.services.map { utilityMapper.entityToDto(it) },
            isEmpty = homeBlock.isEmpty,
            deeplink = homeBlock.deeplink,
            homeId = homeBlock.homeId,
            attentionSummary = homeBlock.attentionSummary,
        )
    }
}
