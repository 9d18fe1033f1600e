package uz.click.evo.data.remote.response.invoice

import uz.myid.android.sdk.zaa

/**
 * Defaults on every property give a no-argument constructor; main starts false.
 */
data class InvoiceItem(
    @zaa(name = "key")
    var key: String = "",
    @zaa(name = "value")
    var value: String = "",
    @zaa(name = "main")
    var main: Boolean = false
)
