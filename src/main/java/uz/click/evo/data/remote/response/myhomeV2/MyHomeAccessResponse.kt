/*
 * Maps a MyHomeUserResponse to a MyHomeUsersEntity, copying id, phoneNumber and name, and
 * attaching the caller's homeId.
 */
package uz.click.evo.data.remote.response.myhomeV2

import uz.click.evo.data.local.entity.myhome.MyHomeUsersEntity

fun MyHomeUserResponse.toEntity(
    homeId: Long,
): MyHomeUsersEntity = MyHomeUsersEntity(
    id = id,
    phoneNumber = phoneNumber,
    name = name,
    homeId = homeId
)
