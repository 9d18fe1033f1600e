/*
 * Writes one MyHomeUsersEntity into my_home_users, replacing any row with the same key.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.myhome.MyHomeUsersEntity

internal class MyHomeUsersInsertAdapter : StatementBinder<MyHomeUsersEntity>() {

    override val sql: String
        get() = "INSERT OR REPLACE INTO `my_home_users` (`id`,`phoneNumber`,`name`,`homeId`) VALUES (?,?,?,?)"

    override fun bindRow(
        statement: vxl,
        entity: MyHomeUsersEntity
    ) {
        statement.r(1, entity.id)
        statement.Z(2, entity.phoneNumber)
        val _tmpName: String? = entity.name
        // A missing name takes a different binding call from a present one.
        if (_tmpName == null) {
            statement.t(3)
        } else {
            statement.Z(3, _tmpName)
        }
        statement.r(4, entity.homeId)
    }
}
