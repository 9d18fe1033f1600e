package uz.click.evo.data.remote.response.widget.myauto

import uz.myid.android.sdk.zaa

/**
 * Unlike WidgetResponse, all three fields are required and non-null.
 */
data class MyAutoWidgetResponse(
    @zaa(name = "error")   val error: Boolean,
    @zaa(name = "message") val message: String,
    @zaa(name = "data")    val data: MyAutoData,
)
