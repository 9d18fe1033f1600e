/*
 * Request body holding one application id, serialized as application_id.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class TafCheckStatusRequest(@field:Json(name = "application_id") val applicationId: String)
