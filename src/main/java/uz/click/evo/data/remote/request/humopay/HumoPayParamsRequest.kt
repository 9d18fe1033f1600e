package uz.click.evo.data.remote.request.humopay

import uz.myid.android.sdk.zaa

/**
 * Holds only account_id, keyed by its annotation rather than the property name.
 */
data class HumoPayParamsRequest(
    @zaa(name = "account_id")
    val accountId: Long,
)
