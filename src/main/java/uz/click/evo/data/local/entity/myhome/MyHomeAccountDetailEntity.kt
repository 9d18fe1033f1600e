/*
 * Detail row tied to an account through ownerAccountId; only name is nullable.
 */
package uz.click.evo.data.local.entity.myhome

data class MyHomeAccountDetailEntity (
    val detailId: Long = 0,
    val ownerAccountId: Long,
    val label: String,
    val name: String?,
    val value: String
)
