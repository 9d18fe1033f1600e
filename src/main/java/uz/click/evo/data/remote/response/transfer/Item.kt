package uz.click.evo.data.remote.response.transfer

import uz.myid.android.sdk.te3
import uz.myid.android.sdk.zaa

/**
 * bankName falls back to an empty string; image may be empty or null.
 */
data class Item(
    @zaa(name = "bank_name")
    val bankName: String = "",
    @zaa(name = "data")
    val `data`: List<Data> = te3.n(),
    @zaa(name = "image")
    val image: String? = ""
)
