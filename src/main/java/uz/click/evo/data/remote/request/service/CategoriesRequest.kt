package uz.click.evo.data.remote.request.service

import uz.myid.android.sdk.zaa

/**
 * Null by default, which is distinct from false, so the flag can stay unset.
 */
data class CategoriesRequest
    (@zaa(name = "myhome") var myHome: Boolean? = null)
