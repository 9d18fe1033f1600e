/*
 * Bundles the account entity list and detail entity list that prepareForDatabase returns.
 */
package uz.click.evo.data.local.entity.myhome

data class MappedAccountEntities(
    val accounts: List<MyHomeAccountEntity>,
    val details: List<MyHomeAccountDetailEntity>,
)
