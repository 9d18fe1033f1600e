/*
 * Holds optional cashback, cashback settings and confirmation metadata for a service, each
 * nullable with a null default.
 */
package uz.click.evo.data.remote.response.services

import com.squareup.moshi.Json

data class ServiceMeta(

    @Json(name = "cashback")
    var cashback: CashBackMeta? = null,

    @Json(name = "cashback_settings")
    var cashbackSettings: List<CashBackSettings>? = null,

    @Json(name = "confirmation")
    var confirmation: Confirmation? = null
)
