package uz.myid.android.sdk

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Maps a device of device.list to its card: the device's name and type, the app and its version,
 * the registration and last login dates (server seconds) as dd.MM.yyyy.
 */
object DeviceMapper {

    fun map(device: TrustedDevice): DeviceUiState = DeviceUiState(
        id = device.deviceId,
        name = device.deviceName.orEmpty(),
        deviceId = device.appType,
        model = device.deviceTypeName.orEmpty(),
        description = listOfNotNull(device.appType, device.appVersion).joinToString(" "),
        sessionInfo = formatDate(device.registerDateTime),
        lastLoginDate = formatDate(device.loginDateTime),
        ip = device.ipAddress,
    )

    private fun formatDate(seconds: Long?): String =
        seconds?.let { SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(Date(it * 1000)) }.orEmpty()
}
