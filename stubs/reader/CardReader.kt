// Stand-in for the card-reading library's reader (reader.CardReader), which no registry serves:
// the offline transfers and the add-card form read a card's number and expiry over NFC through it.
// read() speaks EMV to the card: SELECT of the contactless directory (PPSE, "2PAY.SYS.DDF01"), then,
// for each application the directory lists (4F), SELECT of its AID, GET PROCESSING OPTIONS with the
// fields its PDOL (9F38) asks for, and READ RECORD of the records its AFL (94) names; the number is
// the PAN (5A) and the expiry 5F24, or both from the track 2 data (57). A card that gives no number
// gives a result with no card type and no number (the callers then wait for another tap). The read
// options are kept as given: the reader reads the application's records only, all that the callers
// take. Only the members the app calls.
package reader

import card.CardType
import java.io.ByteArrayOutputStream
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import result.CardReadResult
import transceiver.IsoDepCardTransceiver

class CardReader private constructor(
    private val transceiver: IsoDepCardTransceiver?,
    private val options: ReadOptions,
) {
    fun read(): CardReadResult {
        val channel = transceiver ?: return CardReadResult(null, null)
        val directory = command(channel, select("2PAY.SYS.DDF01".toByteArray())) ?: return CardReadResult(null, null)
        for (aid in findAll(directory, 0x4F)) {
            val fci = command(channel, select(aid)) ?: continue
            val gpo = command(channel, processingOptions(find(fci, 0x9F38))) ?: continue
            val records = mutableListOf(gpo)
            // Format 1 (80) answers the AIP (2 bytes) and then the AFL; format 2 (77) holds the AFL in 94.
            val afl = find(gpo, 0x94) ?: find(gpo, 0x80)?.drop(2)?.toByteArray() ?: ByteArray(0)
            for (entry in 0 until afl.size / 4) {
                val sfi = (afl[entry * 4].toInt() and 0xFF) shr 3
                for (record in (afl[entry * 4 + 1].toInt() and 0xFF)..(afl[entry * 4 + 2].toInt() and 0xFF)) {
                    val readRecord = byteArrayOf(0x00, 0xB2.toByte(), record.toByte(), ((sfi shl 3) or 4).toByte(), 0x00)
                    command(channel, readRecord)?.let(records::add)
                }
            }
            // Track 2: the number, D, then the expiry as YYMM.
            val track2 = records.firstNotNullOfOrNull { find(it, 0x57) }?.let(::hex)
            val number = records.firstNotNullOfOrNull { find(it, 0x5A) }?.let { hex(it).trimEnd('F') }
                ?: track2?.substringBefore('D')
            val expiry = (records.firstNotNullOfOrNull { find(it, 0x5F24) }?.let(::hex)
                ?: track2?.substringAfter('D', ""))?.take(4)?.let(::month)
            if (!number.isNullOrEmpty()) {
                // The holder's name (5F20) is "LAST/FIRST".
                val holder = records.firstNotNullOfOrNull { find(it, 0x5F20) }?.let { String(it).trim() }?.split('/')
                return CardReadResult(CardType.of(number), number, expiry,
                    holder?.getOrNull(1)?.trim()?.ifEmpty { null }, holder?.getOrNull(0)?.trim()?.ifEmpty { null })
            }
        }
        return CardReadResult(null, null)
    }

    /** The card's answer without its status word; null unless that is 90 00. */
    private fun command(channel: IsoDepCardTransceiver, apdu: ByteArray): ByteArray? {
        val answer = channel.transceive(apdu)
        if (answer.size < 2 || answer[answer.size - 2] != 0x90.toByte() || answer[answer.size - 1] != 0x00.toByte()) {
            return null
        }
        return answer.copyOf(answer.size - 2)
    }

    private fun select(name: ByteArray): ByteArray =
        byteArrayOf(0x00, 0xA4.toByte(), 0x04, 0x00, name.size.toByte()) + name + 0x00

    /**
     * GET PROCESSING OPTIONS: the PDOL's fields in their order and lengths; the terminal's qualifiers,
     * country and currency (Uzbekistan, 860), today's date and a random number, zeros for the rest.
     */
    private fun processingOptions(pdol: ByteArray?): ByteArray {
        val fields = ByteArrayOutputStream()
        val list = pdol ?: ByteArray(0)
        var i = 0
        while (i < list.size) {
            val (tag, next) = readTag(list, i)
            val length = list[next].toInt() and 0xFF
            val value = when (tag) {
                0x9F66 -> byteArrayOf(0x36, 0x00, 0x40, 0x00)
                0x9F1A, 0x5F2A -> byteArrayOf(0x08, 0x60)
                0x9A -> SimpleDateFormat("yyMMdd", Locale.ENGLISH).format(Date()).chunked(2)
                    .map { (it[0].digitToInt() * 16 + it[1].digitToInt()).toByte() }.toByteArray()
                0x9F37 -> ByteArray(length).also { SecureRandom().nextBytes(it) }
                else -> ByteArray(length)
            }
            fields.write(value.copyOf(length))
            i = next + 1
        }
        val data = fields.toByteArray()
        return byteArrayOf(0x80.toByte(), 0xA8.toByte(), 0x00, 0x00, (data.size + 2).toByte(), 0x83.toByte(),
            data.size.toByte()) + data + 0x00
    }

    private fun find(data: ByteArray, tag: Int): ByteArray? = findAll(data, tag).firstOrNull()

    /** The values of [tag] in BER-TLV [data], looking inside the constructed tags. */
    private fun findAll(data: ByteArray, tag: Int): List<ByteArray> {
        val found = mutableListOf<ByteArray>()
        var i = 0
        while (i < data.size) {
            // 00 and FF stand between the objects as padding.
            if (data[i] == 0x00.toByte() || data[i] == 0xFF.toByte()) {
                i++
                continue
            }
            val (current, afterTag) = readTag(data, i)
            var start = afterTag + 1
            var length = data[afterTag].toInt() and 0xFF
            if (length > 0x80) {
                val bytes = length and 0x7F
                length = 0
                repeat(bytes) { length = (length shl 8) or (data[start++].toInt() and 0xFF) }
            }
            if (start + length > data.size) break
            val value = data.copyOfRange(start, start + length)
            if (current == tag) {
                found.add(value)
            } else if (data[i].toInt() and 0x20 != 0) {
                found.addAll(findAll(value, tag))
            }
            i = start + length
        }
        return found
    }

    /** The tag at [at] (one byte, or more when its low five bits are all set) and the index after it. */
    private fun readTag(data: ByteArray, at: Int): Pair<Int, Int> {
        var i = at
        var tag = data[i].toInt() and 0xFF
        if (tag and 0x1F == 0x1F) {
            do {
                i++
                tag = (tag shl 8) or (data[i].toInt() and 0xFF)
            } while (data[i].toInt() and 0x80 != 0)
        }
        return tag to i + 1
    }

    private fun hex(bytes: ByteArray): String = bytes.joinToString("") { "%02X".format(it) }

    /** YYMM as the first day of that month; null when it is no date. */
    private fun month(yymm: String): Date? =
        runCatching { SimpleDateFormat("yyMM", Locale.ENGLISH).apply { isLenient = false }.parse(yymm) }.getOrNull()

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
