/*
 * Holds a Bluetooth device's MAC address and signal strength, tied to a client id.
 */
package uz.click.evo.data.local.dto.click_radar

data class LocalBluetoothDevice(
    val clientId: Long,
    val mac: String,
    val rssi: Int
)
