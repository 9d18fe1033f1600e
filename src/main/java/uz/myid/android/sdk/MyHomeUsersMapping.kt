/*
 * Maps a MyHomeUserResponse to a stored entity, attaching the given homeId.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.myhome.MyHomeUsersEntity

public fun MyHomeUserResponse.toEntity(homeId: Long): MyHomeUsersEntity =
    MyHomeUsersEntity(
        id = id,
        name = name,
        phoneNumber = phoneNumber,
        homeId = homeId
    )
