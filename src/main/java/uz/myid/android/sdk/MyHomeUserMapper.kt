package uz.myid.android.sdk

import uz.click.evo.data.local.entity.myhome.MyHomeUsersEntity

/** A stored shared user of a home as the access screens show it. */
object MyHomeUserMapper {
    fun toMyHomeUser(entity: MyHomeUsersEntity): MyHomeUser =
        MyHomeUser(id = entity.id, name = entity.name, phoneNumber = entity.phoneNumber)
}
