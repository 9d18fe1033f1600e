/*
 * Declares an abstract data layer for a home screen, with seven abstract query streams and two
 * open suspend methods that run abstract load steps in a fixed order. loadSections first runs the
 * loads that take no arguments, then writes parent rows. It stamps each parent's children with the
 * Long value returned for that parent and then writes the children. Optional sections and item
 * lists are written only when they are present or non-empty.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.smp.SmpAutoBlockEntity
import uz.click.evo.data.local.entity.smp.SmpAutopaymentSectionEntity
import uz.click.evo.data.local.entity.smp.SmpFineItemEntity
import uz.click.evo.data.local.entity.smp.SmpHomeBlockEntity
import uz.click.evo.data.local.entity.smp.SmpHomeServiceItemEntity
import uz.click.evo.data.local.entity.smp.SmpRecommendationSectionEntity

abstract class HomeDao {
    /**
     * Each accessor returns a star-projected QueryStream, so callers must know which element type
     * a given stream carries.
     */
    abstract fun homeFlow(): QueryStream<*>

    abstract fun autopaymentFlow(): QueryStream<*>

    abstract fun recommendationFlow(): QueryStream<*>

    abstract fun serviceFlow(): QueryStream<*>

    abstract fun fineFlow(): QueryStream<*>

    abstract fun autoBlockFlow(): QueryStream<*>

    abstract fun blockFlow(): QueryStream<*>

    /**
     * Performs only the first and eighth steps of loadSections and writes no sections or items.
     */
    open suspend fun loadBlocks(blocks: List<*>) {
        loadPreferences()
        loadAutoBlocksData(blocks)
    }

    /**
     * fines and services pair a parent entity with its child items, while serviceItems,
     * autoBlockItems and recommendations are passed on unchanged.
     */
    open suspend fun loadSections(
        blocks: List<*>,
        fines: List<Pair<SmpAutoBlockEntity, List<SmpFineItemEntity>>>,
        services: List<Pair<SmpHomeBlockEntity, List<SmpHomeServiceItemEntity>>>,
        serviceItems: List<*>,
        autoBlockItems: List<*>,
        autopayment: SmpAutopaymentSectionEntity?,
        recommendation: SmpRecommendationSectionEntity?,
        recommendations: List<*>,
    ) {
        loadPreferences()
        loadAutopayments()
        loadHomeBlocks()
        loadAutoBlocks()
        loadHomeServices()
        loadRecommendations()
        loadFines()
        loadAutoBlocksData(blocks)
        if (fines.isNotEmpty()) {
            // Child items are linked to the ids returned for their parent rows.
            val fineTimes = loadFineItems(fines.map { it.first })
            // zip pairs the i-th group with the i-th returned value and stops at the shorter list,
            // so if loadFineItems returns two values for three groups, the third group's items are
            // dropped.
            val fineValues = fines.zip(fineTimes).flatMap({ (pair, time) ->
                val items = pair.second
                items.map { it.copy(fineId = time) }
            })
            // Skipped when every group's child list is empty, so loadFineBlocks never receives an
            // empty list.
            if (fineValues.isNotEmpty()) {
                loadFineBlocks(fineValues)
            }
        }

        if (services.isNotEmpty()) {
            // Uses the same scheme as fines: with returned values [10, 11], the first block's
            // service items get sectionId 10 and the second block's items get 11.
            val serviceTimes = loadHomeBlockItems(services.map { it.first })
            val serviceValues = services.zip(serviceTimes).flatMap({ (pair, time) ->
                val items = pair.second
                items.map { it.copy(sectionId = time) }
            })
            if (serviceValues.isNotEmpty()) {
                loadHomeServiceBlocks(serviceValues)
            }
        }

        if (serviceItems.isNotEmpty()) {
            loadServiceItems(serviceItems)
        }
        if (autoBlockItems.isNotEmpty()) {
            loadAutoBlockItems(autoBlockItems)
        }

        if (autopayment != null) {
            loadAutopaymentSection(autopayment)
        }

        if (recommendation != null) {
            loadRecommendationSection(recommendation)
            // recommendations are written only inside this branch, so a non-empty list is ignored
            // when recommendation is null.
            loadRecommendationSections(recommendations)
        }
    }

    /**
     * The open methods ignore the Any? results of these loaders and use only the List<Long>
     * returned by the last two.
     */
    abstract suspend fun loadPreferences(): Any?

    abstract suspend fun loadAutopayments(): Any?

    abstract suspend fun loadHomeBlocks(): Any?

    abstract suspend fun loadAutoBlocks(): Any?

    abstract suspend fun loadHomeServices(): Any?

    abstract suspend fun loadRecommendations(): Any?

    abstract suspend fun loadFines(): Any?

    abstract suspend fun loadAutoBlocksData(items: List<*>?): Any?

    abstract suspend fun loadRecommendationSections(items: List<*>?): Any?

    abstract suspend fun loadAutopaymentSection(item: SmpAutopaymentSectionEntity?): Any?

    abstract suspend fun loadAutoBlockItems(items: List<*>?): Any?

    abstract suspend fun loadServiceItems(items: List<*>?): Any?

    abstract suspend fun loadHomeServiceBlocks(items: List<*>?): Any?

    abstract suspend fun loadFineBlocks(items: List<*>?): Any?

    abstract suspend fun loadRecommendationSection(item: SmpRecommendationSectionEntity?): Any?

    abstract suspend fun loadFineItems(items: List<*>?): List<Long>

    /**
     * Must return one value per input block, in input order, because loadSections matches values
     * to blocks by position.
     */
    abstract suspend fun loadHomeBlockItems(items: List<*>?): List<Long>
}
