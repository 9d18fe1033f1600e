/*
 * Loads the trusted devices, separates the current device from the rest, and publishes a flat list
 * of headers and device rows in the UI state. Loading runs on construction. It runs again after a
 * successful removal of the pending device and after a refresh that returns true. removeDevice
 * acts only on the device that setSelectedDevice stored beforehand.
 */
package uz.myid.android.sdk

import uz.click.evo.data.remote.request.devices.RemoveDeviceRequest

import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TrustedDevicesViewModel(
    systemInteractor: SystemInteractor,
    analyticsManager: AnalyticsTracker,
    private val repository: TrustedDevicesRepository,
    heldRequestOtpVerification: HeldRequestOtpVerification
) : BaseViewModel(heldRequestOtpVerification) {

    private val interactor = systemInteractor
    private val analytics = analyticsManager

    private val _uiState =
        MutableStateFlow(TrustedDevicesUiState())

    val uiState: MutableStateFlow<TrustedDevicesUiState> get() = _uiState

    init {
        loadDevices()
    }

    private fun onLoadError(error: Throwable?) {
        _uiState.update { it.copy(isLoading = false) }
    }

    /**
     * Builds rows in a fixed order. For example, a current device flagged as fraud plus two others
     * gives six rows: current header, current item, fraud title, other-devices header and two
     * removable rows. With no current device and no others, the list is empty.
     */
    fun buildItemList(
        currentDevice: TrustedDevice?,
        isCurDeviceFraud: Boolean,
        otherDevices: List<TrustedDevice>
    ): List<DeviceChange> = buildList {
        if (currentDevice != null) {
            add(
                DeviceChange.HeaderItem(
                    title = R.string.trusted_devices_current_device_title
                )
            )
            add(
                DeviceChange.CurrentDeviceItem(
                    item = DeviceMapper.map(currentDevice),
                    hasFraud = isCurDeviceFraud
                )
            )
            if (isCurDeviceFraud)
                add(
                    DeviceChange.TitleItem(
                        title = R.string.trusted_devices_fraud_device_title
                    )
                )
        }
        if (otherDevices.isNotEmpty())
            add(
                DeviceChange.HeaderItem(
                    title = R.string.trusted_devices_other_devices_title
                )
            )
        otherDevices.forEach { device ->
            add(DeviceChange.DeviceRemoved(DeviceMapper.map(device)))
        }
    }

    fun loadDevices() {
        scope.launch {
            _uiState.update { it.copy(isLoading = true) }
            val devices = repository.getStatus()
            // The current device is the one whose deviceId equals the value from
            // repository.clearCache(); when none matches it stays null and no current-device
            // section is built.
            val currentDevice = devices.find { it.deviceId == repository.clearCache() }
            val isCurDeviceFraud = repository.loadConfig()
            // When currentDevice is null, every device passes this filter and is listed under
            // other devices.
            val otherDevices = devices.filter { it != currentDevice }
            val items = buildItemList(currentDevice, isCurDeviceFraud, otherDevices)
            _uiState.update { it.copy(devicesList = items.toPersistentList()) }
        }.invokeOnCompletion {
            // Clears isLoading whether loading succeeded or failed.
            onLoadError(it)
        }
    }

    fun removeDevice() {
        // Does nothing when no device is pending removal.
        _uiState.value.devicePendingRemoval?.let { device ->
            scope.launch {
                if (repository.removeDevice(RemoveDeviceRequest(device.id, device.deviceId)))
                    loadDevices()
                // The selection is cleared whatever the removal returned; loadDevices launches its
                // own coroutine, so reloading runs alongside this step.
                setSelectedDevice(null)
            }
        }
    }

    fun reloadIfConfirmed() {
        scope.launch {
            if (repository.refresh())
                loadDevices()
            // The dialog is hidden whether or not the refresh reported success.
            setShowDialog(false)
        }
    }

    fun setSelectedDevice(device: DeviceUiState?) {
        _uiState.update { it.copy(devicePendingRemoval = device) }
    }

    fun setShowDialog(show: Boolean) {
        _uiState.update { it.copy(showRemoveOthersDialog = show) }
    }

    override val analyticsManager: AnalyticsTracker get() = analytics
    override val systemInteractor: SystemInteractor get() = interactor

}
