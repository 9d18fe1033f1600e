package uz.click.evo.data.remote.response.widget.myauto

import uz.myid.android.sdk.zaa

/**
 * A title with an integer progress; no range is enforced here.
 */
data class MyAutoProgress(
    @zaa(name = "title")     val title: String,
    @zaa(name = "progress")    val progress: Int,
)
