// Stand-in for the card-reading library's ISO-DEP channel (transceiver.IsoDepCardTransceiver),
// which no registry serves: hands the reader's commands to the connected tag.
package transceiver

import android.nfc.tech.IsoDep

class IsoDepCardTransceiver(private val isoDep: IsoDep) {
    fun transceive(command: ByteArray): ByteArray = isoDep.transceive(command)
}
