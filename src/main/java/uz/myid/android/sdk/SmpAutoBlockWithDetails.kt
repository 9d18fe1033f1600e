/*
 * Groups one SmpAutoBlockEntity with a list of SmpFineItemEntity records so they are passed
 * together.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.smp.SmpAutoBlockEntity
import uz.click.evo.data.local.entity.smp.SmpFineItemEntity

data class SmpAutoBlockWithDetails(
    val autoBlock: SmpAutoBlockEntity,
    val fines: List<SmpFineItemEntity>
)
