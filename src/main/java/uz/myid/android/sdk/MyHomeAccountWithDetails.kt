/*
 * Bundles one account entity with its list of detail entities as a single value.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.myhome.MyHomeAccountDetailEntity
import uz.click.evo.data.local.entity.myhome.MyHomeAccountEntity

data class MyHomeAccountWithDetails(
    val account: MyHomeAccountEntity,
    val details: List<MyHomeAccountDetailEntity>,
)
