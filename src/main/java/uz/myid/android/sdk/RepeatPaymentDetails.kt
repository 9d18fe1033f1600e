/*
 * Mutable holder pairing a location type with an untyped service object and optional form details.
 */
package uz.myid.android.sdk

import uz.click.evo.data.remote.response.services.form.FormDetials

data class RepeatPaymentDetails(
    var type: LocationType = LocationType.NONE,
    var service: Any = Any(),
    var form: FormDetials? = null
)
