// Stand-in for the card-reading library's reader (reader.CardReader), which no registry serves:
// the offline transfers read a HUMO card's number over NFC through it. Reading a card needs the
// library's EMV exchange, which is not here, so read() gives a result with no card type and no
// number (the caller then keeps waiting for another tap). Only the members the app calls.
package reader

import result.CardReadResult
import transceiver.IsoDepCardTransceiver

class CardReader private constructor(
    private val transceiver: IsoDepCardTransceiver?,
    private val options: ReadOptions,
) {
    fun read(): CardReadResult = CardReadResult(null, null)

    /** Which records the reader asks the card for. */
    class ReadOptions {
        var cmcData = false
        var evInfo = false
        var additionalRec1 = false
        var additionalRec2 = false
        var additionalRec3 = false
        var countOfLog = false

        fun cmcData(value: Boolean) = apply { cmcData = value }
        fun evInfo(value: Boolean) = apply { evInfo = value }
        fun additionalRec1(value: Boolean) = apply { additionalRec1 = value }
        fun additionalRec2(value: Boolean) = apply { additionalRec2 = value }
        fun additionalRec3(value: Boolean) = apply { additionalRec3 = value }
        fun countOfLog(value: Boolean) = apply { countOfLog = value }
    }

    class Builder {
        private var transceiver: IsoDepCardTransceiver? = null
        private var options = ReadOptions()

        fun transceiver(transceiver: IsoDepCardTransceiver) = apply { this.transceiver = transceiver }
        fun options(options: ReadOptions) = apply { this.options = options }
        fun build() = CardReader(transceiver, options)
    }

    companion object {
        @JvmStatic
        fun readOptions() = ReadOptions()

        @JvmStatic
        fun builder() = Builder()
    }
}
