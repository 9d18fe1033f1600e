/*
 * Turns stored home-screen entities into one SmpTopics2 value through injected mapper functions.
 * invoke maps the important items and autopayments list by list. It maps the optional autopayment
 * section and recommendations only when present, leaving them null otherwise. buildBlocks joins
 * the auto and home block groups, letting an unavailable card stand in for a whole group.
 */
package uz.myid.android.sdk

import uz.click.evo.data.remote.adapter.ServiceType

import uz.click.evo.data.local.entity.smp.SmpAutopaymentEntity
import uz.click.evo.data.local.entity.smp.SmpAutopaymentSectionEntity
import uz.click.evo.data.local.entity.smp.SmpImportantItemEntity
import uz.click.evo.data.local.entity.smp.SmpUnavailableBlockEntity

class HomeSaver(
    private val importantMapper: SmpImportantItemMapper,
    private val autoMapper: AutoBlockMapper,
    private val homeMapper: SmpHomeContentMapper,
    private val unavailableMapper: UnavailableBlockMapper,
    private val autopaymentMapper: SmpAutopaymentMapper,
    private val autopaymentSectionMapper: SmpAutopaymentSectionMapper2,
    private val recommendationsMapper: RecommendationsMapper
) {
    /**
     * Builds the auto blocks followed by the home blocks:
     * if a block is unavailable, its unavailable card replaces its contents.
     */
    private fun buildBlocks(
        autoWithDetails: List<SmpAutoBlockWithDetails>,
        homeWithDetails: List<SmpHomeBlockWithDetails>,
        unavailableBlocks: List<SmpUnavailableBlockEntity>
    ): List<ScenarioState> {
        // associateBy keeps the last card for each service, so duplicate unavailable entries for
        // one service collapse to the later one.
        val unavailableMap = unavailableBlocks
            .map { unavailableMapper(it) }
            .associateBy { it.service }
        // When an AUTO card exists, the auto group is that single card and autoWithDetails is
        // ignored; for example, two auto blocks plus an AUTO card give one entry.
        val autoBlocks = unavailableMap[ScenarioState.UnavailableCard.ServiceType.AUTO]?.let { listOf(it) }
            ?: autoWithDetails.map { autoMapper(it) }

        val homeBlocks = unavailableMap[ScenarioState.UnavailableCard.ServiceType.HOME]?.let { listOf(it) }
            ?: homeWithDetails.map { homeMapper(it) }

        // Auto entries always come before home entries in the returned list.
        return autoBlocks + homeBlocks
    }

    operator fun invoke(
        important: List<SmpImportantItemEntity>,
        autoWithDetails: List<SmpAutoBlockWithDetails>,
        homeWithDetails: List<SmpHomeBlockWithDetails>,
        unavailableBlocks: List<SmpUnavailableBlockEntity>,
        autopayments: List<SmpAutopaymentEntity> = emptyList(),
        autopaymentSection: SmpAutopaymentSectionEntity?,
        recommendations: SmpRecommendations?
    ): SmpTopics2 {
        // A null section or null recommendations input leaves that field null, and autopayments
        // defaults to an empty list.
        return SmpTopics2(
            importantCategory = important.map(importantMapper),
            blocks = buildBlocks(autoWithDetails, homeWithDetails, unavailableBlocks),
            autopayments = autopayments.map(autopaymentMapper),
            autopaymentSection = autopaymentSection?.let(autopaymentSectionMapper),
            recommendations = recommendations?.let(recommendationsMapper),
        )
    }
}
