package unnamed

abstract class AbstractRequestHandler(
    context: Context2,
    @JvmField val store: Preferences,
) : BaseSettings(context) {
    fun dispatch(options: Options) {
        store.activate(store.session().id())
        val eventBytes = byteArrayOf(107, 14, -99, 109, -34, -117, -35, -36, -120, 91, 27, -107, 0, 0, 0, 0)
        val eventSeed = compactOddBits(WideMath.compute(1125899906842624L, 17179886676L, 0x40L, 6148914691236517205L))
        eventBytes[0x235b23a2 xor ((eventSeed and 0x21592300) + (0x21592300 or eventSeed))] = -13
        eventBytes[13] = 6
        eventBytes[14] = 3
        eventBytes[15] = 97
        val eventKey = byteArrayOf(99, -109, 109, -79, -10, 16, 32, 81, 127, 57, -30, -104, -15, -99, 26, -92)
        scrambleBlocks(eventBytes, eventKey)
        submitEvent(String(eventBytes, Charsets.UTF_8).intern(), options)
        if (options.reportsSession()) {
            val scenarioBytes = byteArrayOf(-37, -53, -80, 57, -36, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
            scenarioBytes[SlotMath.compute(-1, 2, 5, 2)] = -6
            byteArrayOf(-119, -83, -19, -35, 11, 44, 96, 81, 60, 115).copyInto(scenarioBytes, 6)
            val scenarioKey = byteArrayOf(19, -42, 65, -3, -12, -127, -108, 97, -62, -69, 0, 0, 0, 0, 0, 0)
            val tenthSeed = compactOddBits(
                WideMath.compute(1226386473528328192L, 92381542417413L, 0x5555555555555511L, 6148914691236517205L)
            )
            scenarioKey[10] = (((tenthSeed and 0x102011a1) + 0x24804850) xor 0x34a059e3).toByte()
            val slotSeed = compactOddBits(
                WideMath.compute(22517998136852480L, 23434684026944L, 0x5555555555555511L, 6148914691236517205L)
            )
            scenarioKey[0x72639e7a xor (0x42030020 + (slotSeed and 0x30609e51))] = -31
            byteArrayOf(98, 86, -64, -78).copyInto(scenarioKey, 12)
            scrambleBlocks(scenarioBytes, scenarioKey)
            submitErrorScenario(String(scenarioBytes, Charsets.UTF_8).intern(), store.session().id())
        }
        if (options.updatesSession()) {
            val session = store.session().id()
            WideMath.compute(378302368699121664L, 5519033046032L, 0x40L, 6148914691236517205L)
            store.assign(session, "")
        }
    }

    override fun isActive(): Boolean = false

    override fun isReady(): Boolean = false

    companion object {
        @JvmField
        val TEXT: String = run {
            val bytes = byteArrayOf(27, 82, 42, 62, 91, -3, 10, 76, -96, -2, -75, -122, 40, -28, 122, 105)
            mixBlocks(bytes, ByteArray(0))
            String(bytes, Charsets.UTF_8).intern()
        }

        // Gathers the odd bits of each 16-bit lane of the value into one byte per lane.
        private fun compactOddBits(value: Long): Int =
            (oddBitsOf(value ushr 48) shl 24) or (oddBitsOf(value ushr 32) shl 16) or
                (oddBitsOf(value ushr 16) shl 8) or oddBitsOf(value)

        private fun oddBitsOf(lane: Long): Int {
            val odd = lane and 0xaaaaL
            val pairs = ((odd ushr 2) or (odd ushr 1)) and 0x33333333L
            val nibbles = ((pairs ushr 2) or pairs) and 0x0f0f0f0fL
            return (((nibbles ushr 4) or nibbles) and 0xff00ffL).toInt()
        }

        // Comparisons with NaN are always false, so this always yields 1.
        private fun compareWithNaN(value: Double): Int =
            if (value < Double.NaN) -1 else if (value == Double.NaN) 0 else 1

        // Decodes data in place with key: whole 4-byte words first, then the trailing bytes.
        private fun mixBlocks(data: ByteArray, key: ByteArray) {
            var offset = 0
            while (offset < data.size - data.size % 4) {
                val keyHigh = ((key[offset + 3].toInt() and 0xff) shl 24) or ((key[offset + 2].toInt() and 0xff) shl 16)
                val second = OffsetMath.compute(0x29123d34 and offset, offset, 1, 0x29123d35 and offset)
                val keyWord = keyHigh or ((key[second].toInt() and 0xff) shl 8) or (key[offset].toInt() and 0xff)
                val dataWord = ((data[offset + 3].toInt() and 0xff) shl 24) or
                    ((data[offset + 2].toInt() and 0xff) shl 16) or
                    ((data[second].toInt() and 0xff) shl 8) or
                    (data[offset].toInt() and 0xff)
                val word = (keyWord xor dataWord) - 0x6271EDA4
                data[offset] = word.toByte()
                data[second] = (word ushr 8).toByte()
                data[offset + 2] = (word ushr 16).toByte()
                data[offset + 3] = (word ushr 24).toByte()
                offset += 4
            }
            var remaining = data.size % 4
            while (remaining >= 1) {
                val size = data.size
                val tailIndex = size - remaining
                if (compareWithNaN(key[tailIndex].toDouble()) <= -1) {
                    key[tailIndex] = (key[tailIndex] + key[tailIndex]).toByte()
                }
                val lengthPart = LengthMath.compute(-remaining, -4, 1, size)
                val dataByte = data[tailIndex]
                val keyByte = key[tailIndex]
                data[IndexMath.compute(0, (size and 2) or lengthPart, -remaining * 3, 1)] =
                    (keyByte.toInt() xor dataByte.toInt()).toByte()
                remaining--
            }
        }

        // Decodes data in place with key: whole 4-byte words first, then the trailing bytes.
        private fun scrambleBlocks(data: ByteArray, key: ByteArray) {
            var offset = 0
            while (offset < data.size - data.size % 4) {
                val keyTop = (key[offset + 3].toInt() and 0xff) shl 24
                val keyUpper = (key[offset + 2].toInt() and 0xff) shl 16
                val keyHigh = WordMath.compute(keyUpper, keyTop, 1, (-1 - keyUpper) or (-1 - keyTop))
                val keyWord = ((key[offset + 1].toInt() and 0xff) shl 8) or keyHigh or (key[offset].toInt() and 0xff)
                val dataWord = (((data[offset + 3].toInt() and 0xff) shl 24) or
                    ((data[offset + 2].toInt() and 0xff) shl 16) or
                    ((data[offset + 1].toInt() and 0xff) shl 8) or
                    (data[offset].toInt() and 0xff)) + 0x6271EDA4
                val word = BlockMath.compute(keyWord or dataWord, 2, keyWord, dataWord)
                data[offset] = word.toByte()
                data[offset + 1] = (word ushr 8).toByte()
                data[offset + 2] = (word ushr 16).toByte()
                data[offset + 3] = (word ushr 24).toByte()
                offset += 4
            }
            var remaining = data.size % 4
            while (remaining >= 1) {
                val size = data.size
                val probe = key[IndexMath.compute(0, (size and 2) or LengthMath.compute(-remaining, -4, 1, size), -remaining * 3, 1)]
                val tailIndex = size - remaining
                if (compareWithNaN(probe.toDouble()) <= -1) {
                    key[tailIndex] = (key[tailIndex] + key[tailIndex]).toByte()
                }
                val dataByte = data[tailIndex]
                val keyByte = key[tailIndex]
                data[tailIndex] = (keyByte.toInt() xor dataByte.toInt()).toByte()
                remaining--
            }
        }
    }
}
