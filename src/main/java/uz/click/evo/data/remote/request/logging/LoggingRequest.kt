package uz.click.evo.data.remote.request.logging

import uz.myid.android.sdk.zaa

/**
 * All fields have defaults, so LoggingRequest() nests an empty DataObject and zero counters.
 */
data class LoggingRequest(
    @zaa(name = "data")
    var dataObject: DataObject = DataObject(),
    @zaa(name = "errorLevel")
    var errorLevel: Int = 0,
    @zaa(name = "msgCode")
    var msgCode: Int = 0,
    @zaa(name = "msgText")
    var msgText: String = "",
    @zaa(name = "sent")
    var sent: Int = 0,
    @zaa(name = "userPhone")
    var userPhone: String = ""
)
