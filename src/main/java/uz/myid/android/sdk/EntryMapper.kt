/*
 * Maps a RawEntry to a MyHomeEntity by copying its fields by name; order is the only value passed
 * in by the caller rather than taken from the entry.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.myhome.MyHomeEntity

fun RawEntry.toEntity(order: Int) = MyHomeEntity(
    id = this.id,
    title = this.title,
    isAutoCreated = this.isAutoCreated,
    cadastre = this.cadastre,
    district = this.district,
    street = this.street,
    buildingNumber = this.buildingNumber,
    apartmentNumber = this.apartmentNumber,
    isMain = this.isMain,
    image = this.image,
    imageId = this.imageId,
    isOwner = this.isOwner,
    order = order,
)
