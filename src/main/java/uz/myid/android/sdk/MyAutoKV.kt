package uz.myid.android.sdk

/**
 * Both JSON keys are read into non-null strings.
 */
data class MyAutoKV(
    @JsonField(name = "title")
    val title: String,

    @JsonField(name = "description")
    val description: String
)
