/*
 * Pairs one auto block entity with its list of fine item entities.
 */
package uz.click.evo.data.local.entity.smp

data class SmpAutoBlockWithDetails(
    val autoBlock: SmpAutoBlockEntity,
    val fines: List<SmpFineItemEntity>
)
