package uz.click.evo.data.remote.response.myhomepayments

import uz.myid.android.sdk.zaa

/**
 * value is untyped; MyHomePaymentResponse turns it into text with toString().
 */
data class PaymentInfoMyHome(

    @zaa(name = "label")
    var label: String = "",

    @zaa(name = "value")
    var value: Any? = null

)
