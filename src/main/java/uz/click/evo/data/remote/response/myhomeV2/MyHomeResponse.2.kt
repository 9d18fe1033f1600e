package uz.click.evo.data.remote.response.myhomeV2

import uz.click.evo.data.local.entity.myhome.MyHomeEntity

/**
 * The response carries no order, so the caller supplies the position that is stored last.
 */
fun MyHomeResponse.toEntity(order: Int): MyHomeEntity {
    return MyHomeEntity(
        this.id,
        this.title,
        this.isAutoCreated,
        this.cadastre,
        this.district,
        this.street,
        this.buildingNumber,
        this.apartmentNumber,
        this.isMain,
        this.image,
        this.imageId,
        this.isOwner,
        order
    )
}
