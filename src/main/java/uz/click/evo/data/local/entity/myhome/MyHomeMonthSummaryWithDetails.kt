/*
 * Pairs a monthly summary entity with summary detail entities, held as services.
 */
package uz.click.evo.data.local.entity.myhome

data class MyHomeMonthSummaryWithDetails(
    val summary: MyHomeMonthlySummaryEntity,

    val services: List<MyHomeMonthlySummaryDetailEntity>
)
