package uz.click.evo.data.remote.response.myhomepayments

import uz.myid.android.sdk.zaa

/**
 * label and value default to empty strings and are never null.
 */
data class MyHomePaymentInfoItem(

    @field:zaa(name = "label")
    val label: String = "",

    @field:zaa(name = "value")
    val value: String = "",

)
