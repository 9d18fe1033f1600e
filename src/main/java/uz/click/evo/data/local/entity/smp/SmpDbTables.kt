package uz.click.evo.data.local.entity.smp

/**
 * Table names of the smp entities; they must match the CREATE TABLE statements in
 * EvoDatabase_Impl.
 */
object SmpDbTables {
    const val TABLE_SMP_SERVICES_FEED = "smp_services_feed"
    const val TABLE_SMP_UNAVAILABLE_BLOCK = "smp_unavailable_blocks"
}
