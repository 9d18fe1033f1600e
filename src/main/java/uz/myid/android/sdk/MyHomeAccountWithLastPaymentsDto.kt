/*
 * Bundles one MyHome account entity with its detail entities and last-payment entities, so they
 * travel together as one value.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.myhome.MyHomeAccountDetailEntity
import uz.click.evo.data.local.entity.myhome.MyHomeAccountEntity
import uz.click.evo.data.local.entity.myhome.MyHomeLastPaymentEntity

data class MyHomeAccountWithLastPaymentsDto(
    val account: MyHomeAccountEntity,
    val details: List<MyHomeAccountDetailEntity>,
    val lastPayments: List<MyHomeLastPaymentEntity>
)
