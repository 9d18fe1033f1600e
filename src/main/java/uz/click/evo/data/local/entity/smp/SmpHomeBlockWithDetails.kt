/*
 * Pairs one home block entity with its list of service item entities.
 */
package uz.click.evo.data.local.entity.smp

data class SmpHomeBlockWithDetails(
    val homeBlock: SmpHomeBlockEntity,
    val services: List<SmpHomeServiceItemEntity>
)
