/*
 * Converts a stored pulse entry point and its events and add-deeplinks into the PulseEntryPoint
 * model, copying entry fields directly and mapping each nested entity through a private helper.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.smp.PulseEntryAddDeeplinkEntity
import uz.click.evo.data.local.entity.smp.PulseEntryEventEntity

class PulseEntryMapper2 : Function1<PulseEntryPointWithDetails, PulseEntryPoint> {
    private fun mapAddDeeplink(entity: PulseEntryAddDeeplinkEntity): PulseEntryAddDeeplinkDto {
        // The raw type becomes an enum through fromApi; the deeplink is copied unchanged.
        return PulseEntryAddDeeplinkDto(PulseEntryAddDeeplinkType.fromApi(entity.type), entity.deeplink)
    }

    private fun mapEvent(entity: PulseEntryEventEntity): PulseEntryEvent {
        // Only the type is converted, to Severity3 through fromApi.
        return PulseEntryEvent(Severity3.fromApi(entity.type), entity.title, entity.description, entity.icon, entity.amount, entity.deeplink)
    }

    override fun invoke(entity: PulseEntryPointWithDetails): PulseEntryPoint {
        // An empty list of add-deeplinks is passed on as null
        return PulseEntryPoint(entity.entryPoint.state, entity.entryPoint.title, entity.entryPoint.subtitle, entity.entryPoint.isNew, entity.entryPoint.hasObjects, entity.entryPoint.deeplink, entity.events.map(::mapEvent), entity.entryPoint.summary, entity.entryPoint.eventsCount, entity.addDeeplinks.ifEmpty { null }?.map(::mapAddDeeplink), entity.entryPoint.etag)
    }
}
