/*
 * Turns one SmpTopics2 response into the groups of local entities held by MappedEntities. invoke
 * hands each part of the response to its injected mapper. The important and autopayment lists are
 * mapped whole. The mixed blocks list is first split by card subtype. The optional autopayment and
 * recommendation sections are mapped only when present.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.lazy.items

import uz.click.evo.data.local.entity.smp.SmpAutoBlockEntity
import uz.click.evo.data.local.entity.smp.SmpAutopaymentEntity
import uz.click.evo.data.local.entity.smp.SmpAutopaymentSectionEntity
import uz.click.evo.data.local.entity.smp.SmpFineItemEntity
import uz.click.evo.data.local.entity.smp.SmpHomeBlockEntity
import uz.click.evo.data.local.entity.smp.SmpHomeServiceItemEntity
import uz.click.evo.data.local.entity.smp.SmpImportantItemEntity
import uz.click.evo.data.local.entity.smp.SmpRecommendationItemEntity
import uz.click.evo.data.local.entity.smp.SmpRecommendationSectionEntity
import uz.click.evo.data.local.entity.smp.SmpUnavailableBlockEntity

class HomeEntityMapper(
    private val importantMapper: BlockTransformer,
    private val autoMapper: SmpAutoBlockMapper,
    private val homeMapper: SmpHomeBlockMapper,
    private val unavailableMapper: SmpUnavailableBlockMapper,
    private val autopaymentMapper: AutopaymentMapper,
    private val autopaymentSectionMapper: SmpAutopaymentSectionMapper,
    private val recommendationsMapper: RecommendationsMapper,
) {

    operator fun invoke(dto: SmpTopics2): MappedEntities {
        val importantEntities = dto.important.map { importantMapper(it) }
        // Each filterIsInstance keeps the blocks in their original order. A block of any
        // VehicleCard subtype other than these three ends up in none of the lists. The blocks list
        // is scanned once per subtype.
        val autoEntities = dto.blocks.filterIsInstance<VehicleCard.AutoCard>().map { autoMapper(it) }
        val homeEntities = dto.blocks.filterIsInstance<VehicleCard.HomeCard>().map { homeMapper(it) }
        val unavailableEntities = dto.blocks.filterIsInstance<VehicleCard.UnavailableCard>().map { unavailableMapper(it) }
        val autopaymentEntities = dto.autopayments.map { autopaymentMapper(it) }
        val autopaymentSectionEntity = dto.autopaymentsSection?.let { autopaymentSectionMapper(it) }
        // When recommendations is null, the section stays null, and orEmpty below turns the
        // missing items into an empty list rather than null.
        val recommendationsMapped = dto.recommendations?.let { recommendationsMapper(it) }

        return MappedEntities(
            importantItems = importantEntities,
            autoBlocksWithFines = autoEntities,
            homeBlocksWithServices = homeEntities,
            unavailableBlocks = unavailableEntities,
            autopayments = autopaymentEntities,
            autopaymentSection = autopaymentSectionEntity,
            recommendationSection = recommendationsMapped?.section,
            recommendationItems = recommendationsMapped?.items.orEmpty(),
        )
    }

    /**
     * Each block list pairs a block entity with its child rows: fines for auto blocks and services
     * for home blocks, as returned by the matching mapper.
     */
    data class MappedEntities(
        val importantItems: List<SmpImportantItemEntity>,
        val autoBlocksWithFines: List<Pair<SmpAutoBlockEntity, List<SmpFineItemEntity>>>,
        val homeBlocksWithServices: List<Pair<SmpHomeBlockEntity, List<SmpHomeServiceItemEntity>>>,
        val unavailableBlocks: List<SmpUnavailableBlockEntity>,
        val autopayments: List<SmpAutopaymentEntity>,
        val autopaymentSection: SmpAutopaymentSectionEntity?,
        val recommendationSection: SmpRecommendationSectionEntity?,
        val recommendationItems: List<SmpRecommendationItemEntity>,
    )
}
