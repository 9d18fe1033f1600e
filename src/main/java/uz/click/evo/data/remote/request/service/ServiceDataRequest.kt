package uz.click.evo.data.remote.request.service

import uz.myid.android.sdk.zaa

/**
 * serviceId is 0 unless given; data class equality compares only this id.
 */
data class ServiceDataRequest
    (@zaa(name = "service_id") var serviceId: Long = 0)
