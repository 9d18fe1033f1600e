/*
 * Pairs one SMP services feed entity with its list of service item entities.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.smp.SmpServiceItemEntity
import uz.click.evo.data.local.entity.smp.SmpServicesFeedEntity

internal data class SmpServicesFeedWithDetails(
    val feed: SmpServicesFeedEntity,
    val items: List<SmpServiceItemEntity>
)
