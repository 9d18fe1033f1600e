/*
 * Splits a topics DTO into per-kind entity lists by handing each item to the mapper for its kind.
 * Important items map one to one, while the mixed blocks list is filtered by subtype into auto,
 * home and unavailable blocks.
 */
package uz.click.evo.data.local.entity.smp.mapper

import kotlin.Pair
import uz.click.evo.data.local.dto.smp.SmpBlockDto
import uz.click.evo.data.local.dto.smp.SmpTopicsDto
import uz.click.evo.data.local.entity.smp.SmpAutoBlockEntity
import uz.click.evo.data.local.entity.smp.SmpFineItemEntity
import uz.click.evo.data.local.entity.smp.SmpHomeBlockEntity
import uz.click.evo.data.local.entity.smp.SmpHomeServiceItemEntity
import uz.click.evo.data.local.entity.smp.SmpImportantItemEntity
import uz.click.evo.data.local.entity.smp.SmpUnavailableBlockEntity

/**
 * Maps a [SmpTopicsDto] into all entity types.
 */
class SmpDtoToEntityMapper(
    private val importantMapper: SmpImportantDtoToEntityMapper,
    private val autoMapper: SmpAutoDtoToEntityMapper,
    private val homeMapper: SmpHomeDtoToEntityMapper,
    private val unavailableMapper: SmpUnavailableDtoToEntityMapper,
) {
    /**
     * Auto and home blocks stay paired with their child rows, because those children are separate
     * entities.
     */
    data class MappedEntities(
        val importantItems: List<SmpImportantItemEntity>,
        val autoBlocksWithFines: List<Pair<SmpAutoBlockEntity, List<SmpFineItemEntity>>>,
        val homeBlocksWithServices: List<Pair<SmpHomeBlockEntity, List<SmpHomeServiceItemEntity>>>,
        val unavailableBlocks: List<SmpUnavailableBlockEntity>,
    )

    operator fun invoke(dto: SmpTopicsDto): MappedEntities {
        /**
         * Each filter keeps the original order within its subtype; blocks of any other subtype
         * land in no list, and an empty blocks list yields three empty lists.
         */
        return MappedEntities(
            importantItems = dto.important.map { importantMapper(it) },
            autoBlocksWithFines = dto.blocks
                .filterIsInstance<SmpBlockDto.Auto>()
                .map { autoMapper(it) },
            homeBlocksWithServices = dto.blocks
                .filterIsInstance<SmpBlockDto.Home>()
                .map { homeMapper(it) },
            unavailableBlocks = dto.blocks
                .filterIsInstance<SmpBlockDto.Unavailable>()
                .map { unavailableMapper(it) },
        )
    }
}
