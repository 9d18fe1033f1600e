package uz.click.evo.data.remote.request.service

import uz.myid.android.sdk.zaa

/**
 * Same shape as ServiceDataRequest but a separate class, so instances never compare equal.
 */
data class ServiceMetaRequest
    (@zaa(name = "service_id") var serviceId: Long = 0)
