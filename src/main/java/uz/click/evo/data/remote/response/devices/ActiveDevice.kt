/*
 * Moshi model for one device registered to the account; only deviceId and appType are non-null.
 */
package uz.click.evo.data.remote.response.devices

import com.squareup.moshi.Json

data class ActiveDevice(
        @field:Json(name = "device_id") val deviceId: String,
        @field:Json(name = "device_type_name") val deviceTypeName: String?,
        @field:Json(name = "device_name") val deviceName: String?,
        @field:Json(name = "register_datetime") val registerDateTime: Long?,
        @field:Json(name = "login_datetime") val loginDateTime: Long?,
        @field:Json(name = "app_version") val appVersion: String?,
        @field:Json(name = "app_type") val appType: String
) {
    /**
     * Sits outside the primary constructor, so equals, hashCode, toString and copy ignore it;
     * starts false.
     */
    var isCurrent: Boolean = false
    /**
     * Also outside data-class equality and copy; defaults to false.
     */
    var isFraud: Boolean = false
}
