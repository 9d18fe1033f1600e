package uz.myid.android.sdk

import androidx.annotation.StringRes

/**
 * The rows of the trusted devices list (TrustedDevicesViewModel.buildItemList): section headers,
 * the fraud title, the current device's card and one card per other device.
 */
sealed interface DeviceChange {
    data class HeaderItem(@StringRes val title: Int) : DeviceChange

    data class TitleItem(@StringRes val title: Int) : DeviceChange

    data class CurrentDeviceItem(val item: DeviceUiState, val hasFraud: Boolean) : DeviceChange

    data class DeviceRemoved(val device: DeviceUiState) : DeviceChange
}
