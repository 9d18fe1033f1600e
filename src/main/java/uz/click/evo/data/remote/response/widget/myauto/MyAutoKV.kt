package uz.click.evo.data.remote.response.widget.myauto

import uz.myid.android.sdk.zaa

/**
 * A title and description pair, used for fines in MyAutoData.
 */
data class MyAutoKV(
    @zaa(name = "title")        val title: String,
    @zaa(name = "description")  val description: String,
)
