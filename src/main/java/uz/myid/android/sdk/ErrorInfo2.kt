package uz.myid.android.sdk

/** A JSON-RPC error of the server: its code and message, the method that failed and its data. */
data class ErrorInfo2(
    val code: Int,
    val message: String,
    val method: String? = null,
    val data: Any? = null,
    val shownDialog: Boolean = false,
) : java.io.Serializable
