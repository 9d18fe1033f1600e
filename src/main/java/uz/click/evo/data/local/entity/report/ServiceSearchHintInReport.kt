/*
 * Pairs a service id and name with the timestamp it was last selected.
 */
package uz.click.evo.data.local.entity.report

data class ServiceSearchHintInReport(
    val id: Long,
    val name: String,
    val lastSelectedTimeStamp: Long
)
