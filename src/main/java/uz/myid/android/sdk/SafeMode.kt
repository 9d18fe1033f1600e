package uz.myid.android.sdk

/**
 * Absent JSON keys leave safe mode off and methods null.
 */
data class SafeMode(

    @field:JsonName(name = "safemode")
    var isEnableSafeMode: Boolean = false,

    @field:JsonName(name = "methods")
    var methods: List<String>? = null,

    )
