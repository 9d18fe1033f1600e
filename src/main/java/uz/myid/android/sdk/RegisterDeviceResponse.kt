/*
 * Maps a device registration reply from JSON, with device_id and an sms flag.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class RegisterDeviceResponse(
  @Json(name = "device_id")
  val deviceId: String = "",
  @Json(name = "sms")
  val sms: Boolean
)
