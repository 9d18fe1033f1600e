package uz.click.evo.data.remote.response.services

import uz.myid.android.sdk.zaa

/**
 * percent defaults to 0.0 but is nullable, so readers must still handle null.
 */
data class CashBackMeta(

    @zaa(name = "percent")
    var percent: Double? = 0.0
)
