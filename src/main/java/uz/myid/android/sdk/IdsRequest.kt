/*
 * Request body with a nullable external ID, serialized by Gson under externalId.
 */
package uz.myid.android.sdk

import com.google.gson.annotations.SerializedName

data class IdsRequest(
    @SerializedName("externalId") val externalId: String?,
)
