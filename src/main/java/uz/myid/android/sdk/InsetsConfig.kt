package uz.myid.android.sdk

/**
 * Either side may be omitted; both default to null.
 */
data class InsetsConfig(
    val topConfig: TopInsetConfig? = null,
    val bottomConfig: BottomInsetConfig? = null
)
