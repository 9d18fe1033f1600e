/*
 * Records the id and title of a removed home.
 */
package uz.click.evo.data.local.entity.myhome

class MyHomeRemovedEventEntity(
    val id: Long = 0,
    val homeId: Long,
    val homeTitle: String,
    val createdAt: Long = System.currentTimeMillis()
)
