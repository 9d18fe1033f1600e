/*
 * Immutable state for the trusted-devices screen. Its defaults describe an idle screen with no
 * dialog, no pending removal and an empty list.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class TrustedDevicesUiState(
    val isLoading: Boolean = false,
    val showRemoveOthersDialog: Boolean = false,
    val devicePendingRemoval: DeviceUiState? = null,
    val devicesList: ImmutableList<DeviceChange> = persistentListOf()
) {

    /**
     * True once any entry is DeviceRemoved; false for an empty list.
     */
    fun hasOtherDevices(): Boolean {
        return devicesList.any { it is DeviceChange.DeviceRemoved }
    }
}
