package uz.click.evo.data.remote.response.ramadan

import uz.myid.android.sdk.zaa

/**
 * Annotation names differ from properties: suhur_time marks fajrTime, iftar_time marks
 * maghribTime.
 */
data class RamadanTime(
    val url: String?,
    val region: String,
    @zaa(name = "suhur_time") val fajrTime:String,
    @zaa(name = "iftar_time") val maghribTime: String,
    val day: Int
)
