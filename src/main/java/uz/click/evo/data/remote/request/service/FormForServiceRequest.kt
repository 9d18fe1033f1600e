package uz.click.evo.data.remote.request.service

import uz.myid.android.sdk.zaa

/**
 * step starts at 0; data stays null unless a map is assigned.
 */
data class FormForServiceRequest(
    @zaa(name = "service_id") var serviceId: Long = 0,
    @zaa(name = "step") var step: Int = 0,
    @zaa(name = "data") var data: HashMap<String, Any>? = null
)
