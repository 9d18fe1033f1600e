/*
 * Converts a pulse entry-point DTO into storable entities. It copies the scalar fields, turns each
 * event and each add-deeplink into its own entity, and returns all three together in
 * `MappedEntities`.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.smp.PulseEntryAddDeeplinkEntity
import uz.click.evo.data.local.entity.smp.PulseEntryEventEntity
import uz.click.evo.data.local.entity.smp.PulseEntryPointEntity

class PulseEntryMapper {
    /**
     * As an `operator fun invoke`, this lets callers use a mapper instance like a function:
     * `mapper(dto)`.
     */
    operator fun invoke(dto: PulseEntryPoint): MappedEntities {
        val entryPoint = dto.mapEntryPoint()
        // Events are mapped one to one, keeping their order. An empty list gives an empty list.
        val events = dto.events.map { it.mapEvent() }
        // A null add-deeplink list becomes an empty list, so callers never receive null.
        val addLinks = dto.addDeeplinks?.map { it.mapAddDeeplink() }.orEmpty()

        return MappedEntities(
            entryPoint = entryPoint,
            events = events,
            addDeeplinks = addLinks,
        )
    }

    private fun PulseEntryPoint.mapEntryPoint(): PulseEntryPointEntity {
        return PulseEntryPointEntity(
            state = state,
            title = title,
            subtitle = subtitle,
            isNew = isNew,
            hasObjects = hasObjects,
            deeplink = deeplink,
            summary = summary,
            eventsCount = eventsCount,
            etag = etag,
        )
    }

    private fun PulseEntryEvent.mapEvent(): PulseEntryEventEntity {
        return PulseEntryEventEntity(
            type = type.apiValue,
            title = title,
            description = description,
            icon = icon,
            amount = amount,
            deeplink = deeplink,
        )
    }

    private fun PulseEntryAddDeeplinkDto.mapAddDeeplink(): PulseEntryAddDeeplinkEntity {
        return PulseEntryAddDeeplinkEntity(
            type = type.apiValue,
            deeplink = deeplink,
        )
    }

    /**
     * Result bundle that keeps the entry point together with its child lists.
     */
    data class MappedEntities(
        val entryPoint: PulseEntryPointEntity,
        val events: List<PulseEntryEventEntity>,
        val addDeeplinks: List<PulseEntryAddDeeplinkEntity>,
    )
}
