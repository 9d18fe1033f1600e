/*
 * Groups one pulse entry point entity with its event entities and its added deeplink entities, so
 * callers receive them together.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.smp.PulseEntryAddDeeplinkEntity
import uz.click.evo.data.local.entity.smp.PulseEntryEventEntity
import uz.click.evo.data.local.entity.smp.PulseEntryPointEntity

data class PulseEntryPointWithDetails(
    val entryPoint: PulseEntryPointEntity,
    
    val events: List<PulseEntryEventEntity>,
    
    val addDeeplinks: List<PulseEntryAddDeeplinkEntity>
)
