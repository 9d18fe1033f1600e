package uz.myid.android.sdk

/**
 * Defaults to 0 when updated is not supplied.
 */
data class NotificationReadAllResponse(@JsonName(name = "updated") val updated: Int = 0)
