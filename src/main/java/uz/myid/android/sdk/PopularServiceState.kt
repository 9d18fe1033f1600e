package uz.myid.android.sdk

import uz.click.evo.data.local.entity.Communal

/**
 * A popular (communal) service of the my-home list, as the merchant service screen shows it and
 * hands it to the payment. Written from its callers: the view model reads id, image, version,
 * apiVersion and isBlocked; a blocked service only shows the maintenance dialog.
 */
data class PopularServiceState(
    val id: Long,
    val name: String,
    val image: String,
    val version: Long?,
    val apiVersion: Int?,
    val isBlocked: Boolean,
)

/** A stored communal service as a row of the popular services. */
fun Communal.toServiceItem(): PopularServiceState = PopularServiceState(
    id = id,
    name = name,
    image = image,
    version = version,
    apiVersion = apiVersion,
    isBlocked = maintenance,
)
