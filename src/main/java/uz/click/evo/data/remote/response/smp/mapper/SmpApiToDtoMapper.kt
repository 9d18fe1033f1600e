/*
 * Turns the raw topics response into the display model, with the important items copied field by
 * field and the blocks built from the response's own blocks. Each raw block is sent by its type
 * string to the auto or home block mapper, together with that service's state and attention
 * summary taken from the counters. Blocks of any other type are dropped. The states also go to the
 * unavailable mapper, and a service reported as failing has all its blocks replaced by one
 * Unavailable placeholder.
 */
package uz.click.evo.data.remote.response.smp.mapper

import uz.click.evo.data.local.dto.smp.SmpBlockDto
import uz.click.evo.data.local.dto.smp.SmpImportantItemDto
import uz.click.evo.data.local.dto.smp.SmpTopicsDto
import uz.click.evo.data.remote.response.smp.SmpBlock
import uz.click.evo.data.remote.response.smp.SmpImportantItem
import uz.click.evo.data.remote.response.smp.SmpStates
import uz.click.evo.data.remote.response.smp.SmpTopics

class SmpApiToDtoMapper(
    private val autoBlockMapper: SmpAutoApiToDtoMapper,
    private val homeBlockMapper: SmpHomeApiToDtoMapper,
    private val unavailableApiToDtoMapper: SmpUnavailableApiToDtoMapper
) : (SmpTopics) -> SmpTopicsDto {

    override fun invoke(apiModel: SmpTopics): SmpTopicsDto {
        val important = apiModel.important.map { mapImportantItem(it) }
        val blocks = buildBlocks(apiModel)
        return SmpTopicsDto(
            important = important,
            blocks = blocks
        )
    }

    private fun mapImportantItem(apiModel: SmpImportantItem): SmpImportantItemDto {
        return SmpImportantItemDto(
            title = apiModel.title,
            description = apiModel.description,
            level = apiModel.level,
            icon = apiModel.icon,
            amount = apiModel.amount,
            deeplink = apiModel.deeplink
        )
    }

    private fun buildBlocks(apiModel: SmpTopics): List<SmpBlockDto> {
        // When counters or the service entry are missing, the summary becomes an empty string, so
        // the block mappers never receive null.
        val autoCount = apiModel.counters?.myAuto?.attentionSummary.orEmpty()
        val homeCount = apiModel.counters?.myHome?.attentionSummary.orEmpty()
        // mapNotNull drops blocks whose type is neither TYPE_AUTO nor TYPE_HOME, so the result
        // holds only Auto and Home blocks.
        val blocks = apiModel.blocks
            .mapNotNull { mapBlock(it, apiModel.states, autoCount, homeCount) }
        // ifEmpty turns "no failing service" into null, so the untouched blocks list is returned
        // in the server's order; only when some service failed is the list rebuilt below.
        val unavailable = apiModel.states?.let(unavailableApiToDtoMapper)?.ifEmpty { null }

        // An unavailable service replaces all blocks of that service
        return unavailable
            ?.let { list ->
                val unavailableByService = list.associateBy { it.service }
                // The rebuilt list always puts auto blocks before home blocks, whatever the server
                // order was. Example: blocks [Home h, Auto a1, Auto a2] with only home failing
                // gives [a1, a2, Unavailable(HOME)]. With both failing it gives
                // [Unavailable(AUTO), Unavailable(HOME)].
                val autoBlocks: List<SmpBlockDto> = unavailableByService[SmpBlockDto.Unavailable.Service.AUTO]
                    ?.let(::listOf)
                    ?: blocks.filterIsInstance<SmpBlockDto.Auto>()
                val homeBlocks: List<SmpBlockDto> = unavailableByService[SmpBlockDto.Unavailable.Service.HOME]
                    ?.let(::listOf)
                    ?: blocks.filterIsInstance<SmpBlockDto.Home>()
                autoBlocks + homeBlocks
            }
            ?: blocks
    }

    private fun mapBlock(
        apiModel: SmpBlock,
        states: SmpStates?,
        autoSummary: String,
        homeSummary: String
    ): SmpBlockDto? {
        // The match is an exact, case-sensitive string comparison against the constants below, so
        // a type such as "MyAuto" falls to null.
        return when (apiModel.type) {
            TYPE_AUTO -> autoBlockMapper.invoke(apiModel, states?.myAuto, autoSummary)
            TYPE_HOME -> homeBlockMapper.invoke(apiModel, states?.myHome, homeSummary)
            else -> null
        }
    }

    private companion object {
        const val TYPE_AUTO = "myauto"
        const val TYPE_HOME = "myhome"
    }
}
