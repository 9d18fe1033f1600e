package uz.click.evo.data.local.entity

/**
 * Eventlar sonini saqlash.
 */
data class EventCountEntity(
    var eventKey: String,
    var eventCount: Int
)
