/*
 * Describes one home: its title, optional address parts, an optional image reference, main, owner
 * and auto-created flags, and a sort position.
 */
package uz.click.evo.data.local.entity.myhome

data class MyHomeEntity(
    val id: Long,
    val title: String,
    val isAutoCreated: Boolean,
    val cadastre: String?,
    val district: String?,
    val street: String?,
    val buildingNumber: String?,
    val apartmentNumber: String?,
    val isMain: Boolean,
    val image: String?,
    val imageId: Long?,
    val isOwner: Boolean,
    val sortOrder: Int
)
