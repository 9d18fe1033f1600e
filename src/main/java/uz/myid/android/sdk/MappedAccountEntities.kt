/*
 * Groups account entities and account detail entities so both lists travel as one value.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.myhome.MyHomeAccountDetailEntity
import uz.click.evo.data.local.entity.myhome.MyHomeAccountEntity

data class MappedAccountEntities(
    val accounts: List<MyHomeAccountEntity>,
    val details: List<MyHomeAccountDetailEntity>
)
