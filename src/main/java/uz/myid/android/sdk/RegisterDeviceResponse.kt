package uz.myid.android.sdk

/**
 * deviceId has a default value. sms has none, so every construction must supply it.
 */
data class RegisterDeviceResponse(
  @t3d(name = "device_id")
  val deviceId: String = "",
  @t3d(name = "sms")
  val sms: Boolean
)
