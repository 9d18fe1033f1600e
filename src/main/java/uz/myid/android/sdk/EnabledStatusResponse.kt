package uz.myid.android.sdk

/**
 * JSON keys differ from property names, so renaming a property keeps the wire format.
 */
data class EnabledStatusResponse(
    @JsonName("ai_enabled")
    val isAiEnabled: Boolean,

    @JsonName("cast_enabled")
    val isScreenCastEnabled: Boolean
)
