/*
 * Builds the topics DTO from stored rows: important items and blocks are each converted by their
 * own injected mapper, then joined. Auto blocks come before home blocks, and a service's stored
 * unavailable marker takes the place of that service's detailed rows.
 */
package uz.click.evo.data.local.entity.smp.mapper

import uz.click.evo.data.local.dto.smp.SmpBlockDto
import uz.click.evo.data.local.dto.smp.SmpTopicsDto
import uz.click.evo.data.local.entity.smp.SmpAutoBlockWithDetails
import uz.click.evo.data.local.entity.smp.SmpHomeBlockWithDetails
import uz.click.evo.data.local.entity.smp.SmpImportantItemEntity
import uz.click.evo.data.local.entity.smp.SmpUnavailableBlockEntity

class SmpEntityToDtoMapper(
    private val importantMapper: SmpImportantEntityToDtoMapper,
    private val autoMapper: SmpAutoEntityToDtoMapper,
    private val homeMapper: SmpHomeEntityToDtoMapper,
    private val unavailableMapper: SmpUnavailableEntityToDtoMapper,
) {

    // An unavailable marker for a service replaces all of that service's blocks.
    private fun buildBlocks(
        autoWithDetails: List<SmpAutoBlockWithDetails>,
        homeWithDetails: List<SmpHomeBlockWithDetails>,
        unavailableBlocks: List<SmpUnavailableBlockEntity>,
    ): List<SmpBlockDto> {
        // associateBy keeps only the last marker per service, so duplicate markers for one service
        // collapse into a single Unavailable DTO.
        val unavailable = unavailableBlocks
            .map { unavailableMapper(it) }
            .associateBy { it.service }

        // Example: with an AUTO marker and three auto rows, autos is just the one Unavailable
        // block and the three rows are not mapped.
        val autos = unavailable[SmpBlockDto.Unavailable.Service.AUTO]
            ?.let { listOf<SmpBlockDto>(it) }
            ?: autoWithDetails.map { autoMapper.invoke(it) }

        val homes = unavailable[SmpBlockDto.Unavailable.Service.HOME]
            ?.let { listOf<SmpBlockDto>(it) }
            ?: homeWithDetails.map { homeMapper(it) }

        // An empty input list and no marker give no blocks for that service, so all-empty input
        // yields an empty list.
        return autos + homes
    }

    /**
     * Important items are mapped in input order and are never affected by the unavailable markers.
     */
    operator fun invoke(
        important: List<SmpImportantItemEntity>,
        autoWithDetails: List<SmpAutoBlockWithDetails>,
        homeWithDetails: List<SmpHomeBlockWithDetails>,
        unavailableBlocks: List<SmpUnavailableBlockEntity>,
    ): SmpTopicsDto {
        val importantDtos = important.map { importantMapper(it) }
        val blocks = buildBlocks(autoWithDetails, homeWithDetails, unavailableBlocks)
        return SmpTopicsDto(important = importantDtos, blocks = blocks)
    }
}
