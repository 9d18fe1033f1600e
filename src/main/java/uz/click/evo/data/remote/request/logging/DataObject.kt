package uz.click.evo.data.remote.request.logging

import uz.myid.android.sdk.zaa

/**
 * All fields have defaults, so DataObject() gives empty strings and null requestId.
 */
data class DataObject(
    @zaa(name = "details")
    var details: String = "",
    @zaa(name = "method")
    var method: String = "",
    @zaa(name = "stackTrace")
    var stackTrace: String = "",
    @zaa(name = "requestId")
    var requestId: Long? = null
)
