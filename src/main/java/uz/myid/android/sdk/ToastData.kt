/*
 * Carries a toast's title and type. It has no icon unless one is given, and top alignment by
 * default.
 */
package uz.myid.android.sdk

data class ToastData(
    val title: String,
    val type: ToastType,
    val iconRes: Int? = null,
    val alignment: ToastAlignment = ToastAlignment.TOP
)
