/*
 * Converts account and account-detail responses into local entity objects, filling in fields the
 * response lacks.
 */
@file:JvmName("MyHomeAccountResponseKt")

package uz.click.evo.data.remote.response.myhomeV2

import uz.click.evo.data.local.entity.myhome.MyHomeAccountDetailEntity
import uz.click.evo.data.local.entity.myhome.MyHomeAccountEntity

/**
 * Copies the scalar fields one to one, but not the nested info list; details go through the
 * overload below. A missing getinfo flag, for example null, is stored as false.
 */
fun MyHomeAccountResponse.toEntity(): MyHomeAccountEntity {
    return MyHomeAccountEntity(
        id = id,
        account = account,
        balance = balance,
        cardTypes = cardTypes,
        homeId = homeId,
        logo = logo,
        maintenance = maintenance,
        serviceId = serviceId,
        title = title,
        notificationAmount = notificationAmount,
        notificationDate = notificationDate,
        minLimit = minLimit,
        maxLimit = maxLimit,
        // This response carries no commission or amount.
        commissionPercent = null,
        commissionMinAmount = null,
        label = label,
        autoPayUrl = autoPayUrl,
        hasInfo = hasInfo ?: false,
        amount = null
    )
}

/**
 * The detail response holds no owner, so the caller passes the owning account's id. A null value
 * is stored as an empty string.
 */
fun MyHomeAccountDetailsResponse.toEntity(accountId: Long): MyHomeAccountDetailEntity {
    return MyHomeAccountDetailEntity(
        ownerAccountId = accountId,
        label = label,
        name = name,
        value = value ?: ""
    )
}
