/*
 * Holds a numeric status with an optional title and description, each null when not supplied.
 */
package uz.myid.android.sdk

class StatusInfo(
    val status: Int,
    val title: String? = null,
    val description: String? = null
)
