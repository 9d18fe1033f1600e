/*
 * Typed deeplink record; id defaults to 0, entryPointId to 1.
 */
package uz.click.evo.data.local.entity.smp

data class PulseEntryAddDeeplinkEntity(
    val id: Long = 0,
    val entryPointId: Long = 1L,
    val type: String,
    val deeplink: String
)
