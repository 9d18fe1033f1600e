/*
 * Moshi model of a read-all reply holding the "updated" count, defaulting to zero.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class NotificationReadAllResponse(@Json(name = "updated") val updated: Int = 0)
