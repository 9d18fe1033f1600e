/*
 * Pairs an account entity with a list of account detail entities.
 */
package uz.click.evo.data.local.entity.myhome

data class MyHomeAccountWithDetails(
    val account: MyHomeAccountEntity,

    val details: List<MyHomeAccountDetailEntity>
)
