/*
 * Pairs an account entity with a list of last payment entities.
 */
package uz.click.evo.data.local.entity.myhome

data class MyHomeAccountWithLastPayments(
    val account: MyHomeAccountEntity,

    val lastPayments: List<MyHomeLastPaymentEntity>,
)
