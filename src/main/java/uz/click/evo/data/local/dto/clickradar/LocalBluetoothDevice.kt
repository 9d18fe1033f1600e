/*
 * Pairs a client id and MAC address with a signal strength reading.
 */
package uz.click.evo.data.local.dto.clickradar

data class LocalBluetoothDevice(
    val clientId: Long,
    val mac: String,
    val rssi: Int
)
