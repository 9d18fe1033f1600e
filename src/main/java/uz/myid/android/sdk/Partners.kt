package uz.myid.android.sdk

/**
 * JSON keys match the property names; all four fields are non-null strings.
 */
data class Partners(
    @field:JsonField(name = "id") val id: String,
    @field:JsonField(name = "title") val title: String,
    @field:JsonField(name = "logo") val logo: String,
    @field:JsonField(name = "icon") val icon: String,
)
