package uz.click.evo.data.remote.response.widget.myauto

import uz.myid.android.sdk.zaa

/**
 * No field has a default or is nullable; osago and tinting share the progress shape.
 */
data class MyAutoData(
    @zaa(name = "url")      val url: String,
    @zaa(name = "ok") val ok: Boolean,
    @zaa(name = "vehicle") val vehicle: String,
    @zaa(name = "counter")   val counter: Int,
    @zaa(name = "fines")    val fines: MyAutoKV,
    @zaa(name = "osago")    val osago: MyAutoProgress,
    @zaa(name = "tinting")  val tinting: MyAutoProgress,
)
