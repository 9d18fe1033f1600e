/*
 * Moshi maps JSON keys safemode and methods onto these two mutable fields.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class SafeMode(

    @field:Json(name = "safemode")
    var isEnableSafeMode: Boolean = false,

    @field:Json(name = "methods")
    var methods: List<String>? = null,

    )
