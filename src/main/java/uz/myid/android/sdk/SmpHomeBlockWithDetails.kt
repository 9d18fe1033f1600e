/*
 * Pairs one SmpHomeBlockEntity with a list of SmpHomeServiceItemEntity in a single value.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.smp.SmpHomeBlockEntity
import uz.click.evo.data.local.entity.smp.SmpHomeServiceItemEntity

data class SmpHomeBlockWithDetails(
  val homeBlock: SmpHomeBlockEntity,
  val services: List<SmpHomeServiceItemEntity>
)
