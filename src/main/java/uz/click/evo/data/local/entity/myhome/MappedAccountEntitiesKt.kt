/*
 * Converts account responses into two flat entity lists: one account entity per response, in input
 * order, plus each info item as a detail entity given that account's id.
 */
@file:JvmName("MappedAccountEntitiesKt")

package uz.click.evo.data.local.entity.myhome

import uz.click.evo.data.remote.response.myhomeV2.MyHomeAccountResponse
import uz.click.evo.data.remote.response.myhomeV2.toEntity

fun List<MyHomeAccountResponse>.prepareForDatabase(): MappedAccountEntities {
    val accounts = mutableListOf<MyHomeAccountEntity>()
    val details = mutableListOf<MyHomeAccountDetailEntity>()

    forEach { account ->
        accounts.add(account.toEntity())
        // A null info list adds no details, but the account is still kept.
        account.info?.forEach { detail ->
            details.add(detail.toEntity(account.id))
        }
    }
    return MappedAccountEntities(accounts, details)
}
