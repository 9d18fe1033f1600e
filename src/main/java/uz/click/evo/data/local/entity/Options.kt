package uz.click.evo.data.local.entity

import uz.myid.android.sdk.th2

data class Options(
    var isMasked: Boolean = false,
    var buttonSet: th2 = th2.UNKNOWN,
    var displayType: String = ""
)
