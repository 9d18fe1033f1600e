/*
 * Pairs a Base64url-encoded JSON certificate payload with a raw byte array, and parses the payload
 * into a CertificateRecord as soon as an instance exists. The nested Serializer writes and reads
 * the two fields as elements 0 and 1, storing the bytes through Base64ByteArraySerializer.
 * Deserialize always builds the result through the marker constructor, so a missing field is
 * rejected before the payload is parsed. The descriptor names and the text that toString puts
 * around the fields are built at runtime by two in-place byte routines in this class. Each routine
 * is a loop that dispatches on a state value until a terminal case returns.
 */
@file:OptIn(InternalSerializationApi::class)

package com.zallador.talseccertificates.data

import android.util.Base64
import java.nio.charset.StandardCharsets
import java.util.Arrays
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.Json
import uz.myid.android.sdk.Base64ByteArraySerializer
import uz.myid.android.sdk.DecodeErrors

/**
 * Because certificate is computed in the body, constructing an envelope directly, by copy or by
 * deserialization throws whenever the payload is not valid Base64url or not JSON matching
 * CertificateRecord.
 */
@Serializable(with = CertificateEnvelope.Serializer::class)
data class CertificateEnvelope(
    val encodedPayload: String,
    val dataBytes: ByteArray
) {
    // Parsed eagerly from the Base64url JSON payload whenever an instance is created.
    val certificate: CertificateRecord = decodeCertificate()

    // Used by the serializer; fails when one of the two fields was not read.
    constructor(
        seenFields: Int,
        encodedPayload: String?,
        dataBytes: ByteArray?,
        marker: SerializationConstructorMarker?
    ) : this(
        run {
            // Bit 1 marks encodedPayload and bit 2 marks dataBytes, and both are required. For
            // example, seenFields 1 gives 1 and 3 = 1, which differs from 3, so the missing-field
            // exception is raised using the descriptor.
            if (3 != (seenFields and 3)) {
                throwMissingFieldException(seenFields, 3, Serializer.descriptor)
            }
            // Reached only when both bits are set, so these casts rely on the decoder having
            // filled both values.
            encodedPayload as String
        },
        dataBytes as ByteArray
    )

    /**
     * Undoes the transport encoding in three steps: URL-safe Base64 without line wrapping to
     * bytes, those bytes to a UTF-8 string, then that string through the default Json instance
     * into CertificateRecord. Each step throws on malformed input, and the default Json also
     * rejects keys that CertificateRecord does not declare.
     */
    fun decodeCertificate(): CertificateRecord {
        val decoded = Base64.decode(encodedPayload, Base64.NO_WRAP or Base64.URL_SAFE)
        val payload = decoded.toString(Charsets.UTF_8)
        return Json.decodeFromString(CertificateRecord.serializer(), payload)
    }

    /**
     * Concatenates five pieces: a prefix, the raw payload text, a separator, Arrays.toString of
     * dataBytes (for example bytes 1 and 2 become "[1, 2]"), and a suffix. The prefix, separator
     * and suffix each come from running unmaskBytes over a literal array and reading the result as
     * UTF-8.
     */
    override fun toString(): String {
        val payload = encodedPayload
        val bytesText = Arrays.toString(dataBytes)
        val prefixBytes = byteArrayOf()
        // unmaskBytes rewrites its first argument in place, so the array is turned into a String
        // only after this call.
        unmaskBytes(prefixBytes, byteArrayOf())
        val charset = StandardCharsets.UTF_8
        val prefix = String(prefixBytes, charset).intern()
        val separatorBytes = byteArrayOf()
        unmaskBytes(separatorBytes, byteArrayOf())
        val separator = String(separatorBytes, charset).intern()
        val suffixBytes = byteArrayOf(51)
        unmaskBytes(suffixBytes, byteArrayOf())
        return prefix + payload + separator + bytesText + String(suffixBytes, charset).intern()
    }

    companion object {
        @JvmStatic
        fun writeFields(value: CertificateEnvelope, encoder: CompositeEncoder, descriptor: SerialDescriptor) {
            // Element indexes 0 and 1 must match the descriptor's element order and the indexes
            // that deserialize reads, since nothing else maps fields to positions.
            encoder.encodeStringElement(descriptor, 0, value.encodedPayload)
            // Index 1 uses Base64ByteArraySerializer, the same serializer listed in
            // childSerializers and used by deserialize.
            encoder.encodeSerializableElement(descriptor, 1, Base64ByteArraySerializer, value.dataBytes)
        }

        // Unmasks the given bytes in place using the key bytes.
        @JvmStatic
        fun unmaskBytes(data: ByteArray, key: ByteArray) {
            // Each pass turns state into a selector and presets state to a fallback value. The
            // matched case then either sets the next state and continues, or falls through to the
            // shared assignment at the loop end. Only the case for 773710557 leaves the method.
            val source = data
            lateinit var target: ByteArray
            var index = 0
            var tailIndex = 0
            var remainder = 0
            var state = -1389089525
            // target and keyBytes are lateinit, so any case that reads them before the setup case
            // assigns them throws UninitializedPropertyAccessException.
            lateinit var keyBytes: ByteArray
            while (true) {
                val stateHigh = state ushr 8
                var flag = 1
                // Derives the dispatch selector from the upper bits and bit 24 of state. The
                // arithmetic is deterministic, so the same state always selects the same case.
                val mixed = stateHigh - 1 - ((((state and 0x1000000) * (state or 0x1000000) + (state and 0xfeffffff.toInt()) * (state.inv() and 0x1000000)).inv()) or stateHigh)
                val selector = (mixed and 2) or (-2104218099 - mixed)
                state = -2024148284
                var nextState = 1522413725
                when (1911905970 - selector + (((1643061898 - selector).inv() and 0xeff9c3d8.toInt()) * 2)) {
                    -1823706763 -> {
                        // Handles one four-byte group. For the multiples of four that index takes,
                        // byte3Index, byte2Index and byte1Index resolve to index plus 3, 2 and 1.
                        // The bytes at those positions in keyBytes and in target are each
                        // assembled into a 32-bit word, with the byte at index lowest.
                        val byte3Index = (0x7ef3fee8 and index) + index + 3 - (0x7ef3feeb and index)
                        val keyTop = keyBytes[byte3Index].toInt()
                        val notIndex = -1 - index
                        val byte2Index = index + 3 + (notIndex or 0xfffffffd.toInt())
                        val keyByte2 = keyBytes[byte2Index].toInt() and 0xff
                        val keyShifted2 = keyByte2 * (keyByte2.inv() and 0x10000)
                        val keyPart = keyShifted2 - 1 - ((((keyTop and 0x1000000) * (keyTop or 0x1000000) + (keyTop and 0xfeffffff.toInt()) * (keyTop.inv() and 0x1000000)).inv()) or keyShifted2)
                        val byte1Index = index + 2 + (notIndex or 0xfffffffe.toInt())
                        val keyByte1 = keyBytes[byte1Index].toInt() and 0xff
                        val keyShifted1 = keyByte1 * (keyByte1.inv() and 0x100)
                        val keyPart2 = ((keyShifted1.inv() or 0x7003ce98 or keyPart) - ((keyShifted1 and 0x7003ce98) or keyPart)).inv()
                        val keyByte0 = keyBytes[index].toInt() and 0xff
                        val keyWord = keyPart2 + keyByte0 + 1 + ((-1 - keyPart2) or (-1 - keyByte0))
                        val dataTop = target[byte3Index].toInt()
                        val dataTopShifted = (dataTop and 0x1000000) * (dataTop or 0x1000000) + (0xfeffffff.toInt() and dataTop) * (dataTop.inv() and 0x1000000)
                        val dataByte2 = target[byte2Index].toInt() and 0xff
                        val dataShifted2 = dataByte2 * (dataByte2.inv() and 0x10000)
                        val dataPart = ((dataTopShifted or (dataShifted2.inv() or 0x6d04865b)) - ((dataShifted2 and 0x6d04865b) or dataTopShifted)).inv()
                        val dataByte1 = target[byte1Index].toInt() and 0xff
                        val dataShifted1 = dataByte1 * (dataByte1.inv() and 0x100)
                        val dataPart2 = (dataPart.inv() and 0xa2169ab9.toInt() and dataShifted1) + dataShifted1 + dataPart - ((dataPart or 0xa2169ab9.toInt()) and dataShifted1)
                        val dataByte0 = target[index].toInt() and 0xff
                        val dataWord = ((dataByte0 or (0xcb4557bf.toInt() or dataPart2.inv())) - ((dataPart2 and 0xcb4557bf.toInt()) or dataByte0)).inv()
                        val keyWordDouble = keyWord.toDouble()
                        // Any comparison with NaN is false, so the comparison expression is 1, 1
                        // ushr 31 is 0, and shiftedKey equals keyWord.
                        val shiftedKey = keyWord shl ((if (keyWordDouble < Double.NaN) -1 else if (keyWordDouble == Double.NaN) 0 else 1) ushr 31)
                        val result = shiftedKey - dataWord - ((dataWord.inv() or shiftedKey) * 2) - 2
                        // The merged word is stored back little-endian over the same four target
                        // positions, so the group is rewritten in place.
                        target[index] = result.toByte()
                        target[byte1Index] = (result ushr 8).toByte()
                        target[byte2Index] = (result ushr 16).toByte()
                        target[byte3Index] = (result ushr 24).toByte()
                        // (index xor 4) + 2 * (index and 4) equals index + 4, because a xor b plus
                        // twice a and b is a + b. For example, 8 gives 12 + 0 = 12 and 4 gives 0 +
                        // 8 = 8.
                        index = (index xor 4) + ((index and 4) * 2)
                        val length = target.size
                        val negRemainder = 0 - target.size % 4
                        val current = index.toLong()
                        // This case repeats while index is below a limit built from target.size
                        // and its remainder modulo 4; otherwise another state is chosen.
                        val limit = (0 - ((length and 2) or (negRemainder * -4 + 1 - length)) - negRemainder * 3 + 1).toLong()
                        val below = ((if (current < limit) -1 else if (current == limit) 0 else 1) ushr 31) and 1
                        if (below != 0) {
                            state = 1522413725
                        } else {
                            state = -1993570078
                        }
                        if (below != 0) {
                            continue
                        }
                        state = 2143844109
                        continue
                    }
                    -1116522636 -> {
                        // Replaces one keyBytes entry, at a position computed from target.size and
                        // tailIndex, with the byte-truncated sum of itself and another key byte,
                        // since (a xor b) + 2 * (a and b) is a + b. keyBytes is bound to key
                        // itself, so the caller's key array changes.
                        val length = target.size
                        val offset = 0 - (0 - tailIndex)
                        val notOffset = offset.inv()
                        val position = ((length and notOffset) * 2) - (length xor offset)
                        val current = keyBytes[position].toInt()
                        val length1 = target.size
                        val other = keyBytes[(notOffset and length1) - (offset and length1.inv())].toInt()
                        keyBytes[position] = ((other xor current).toByte() + (2 * (other and current).toByte()).toByte()).toByte()
                        continue
                    }
                    -743683086 -> {
                        val length = target.size
                        val negRemainder = 0 - remainder
                        // As in the group case, comparing probe with NaN yields 1, so flag stays 1
                        // here.
                        val probe = keyBytes[(length or negRemainder) - (0x62a9adf9 and negRemainder.inv() and length) + ((negRemainder or 0x62a9adf9) and length)].toDouble()
                        if ((if (probe < Double.NaN) -1 else if (probe == Double.NaN) 0 else 1) <= -1) {
                            flag = 0
                        }
                        if (flag == 0) {
                            state = -1993570078
                        }
                        if (flag == 0) {
                            state = 805318515
                        }
                        tailIndex = remainder
                        continue
                    }
                    52657964 -> {
                        // remainder counts the bytes left after whole four-byte groups. Size 8
                        // gives 0 and takes the early continue with the fallback state, while size
                        // 10 gives 2 and falls through.
                        remainder = target.size % 4
                        val current = remainder.toLong()
                        if ((((if (current < 1L) -1 else if (current == 1L) 0 else 1) ushr 31) and 1) != 0) {
                            state = -1993570078
                            continue
                        }
                    }
                    82963314 -> {
                        // Setup case: it binds target to data and keyBytes to key, so both arrays
                        // are rewritten in place, and resets index to 0. It picks the next state
                        // by a test on data.size and its remainder modulo 4.
                        val length = data.size
                        val negRemainder = 0 - data.size % 4
                        if ((length xor negRemainder.inv()) + ((length or negRemainder) * 2) + 1 <= 0) {
                            flag = 0
                        }
                        if (flag == 0) {
                            nextState = -1993570078
                        }
                        if (flag != 0) {
                            state = nextState
                        } else {
                            state = 2143844109
                        }
                        keyBytes = key
                        target = source
                        index = 0
                        continue
                    }
                    773710557 -> return
                    1276874167 -> {
                        val length = target.size
                        val negTail = 0 - tailIndex
                        val tail = 0 - negTail
                        val length1 = target.size
                        val merged = tail or length1
                        // Combines one target byte with one key byte: 2 * (k or d) - k - d equals
                        // k xor d. For k = 5 and d = 3 that is 14 - 8 = 6.
                        val dataByte = target[merged - tail * 2 + (length1 xor tail xor merged)]
                        val length2 = target.size
                        val keyByte = keyBytes[0 - ((negTail * -4 + 1 - length2) or (length2 and 2)) - negTail * 3 + 1]
                        target[((length and tail.inv()) * 2) - (length xor tail)] =
                            ((((keyByte.toInt() or dataByte.toInt()).toByte() * 2).toByte() - keyByte).toByte() - dataByte).toByte()
                        // remainder is recomputed from tailIndex. A tailIndex below 2 then leaves
                        // through the fallback state.
                        remainder = (0xc8b636a xor tailIndex) + ((tailIndex or 0xf3749c95.toInt()) * 2) - (-210461547)
                        val current = tailIndex.toLong()
                        if ((((if (current < 2L) -1 else if (current == 2L) 0 else 1) ushr 31) and 1) != 0) {
                            state = -1993570078
                            continue
                        }
                    }
                    else -> {
                        // A selector with no case resets state to the fallback value and loops
                        // again.
                        state = -1993570078
                        continue
                    }
                }
                // Cases that complete without continue all share this next state.
                state = -90985124
            }
        }
    }

    object Serializer : GeneratedSerializer<CertificateEnvelope> {
        /**
         * The serial name and element names are built during object initialization by
         * unmaskNameBytes. The element count 2 matches the two addElement calls.
         */
        override val descriptor: PluginGeneratedSerialDescriptor =
            PluginGeneratedSerialDescriptor(
                String(byteArrayOf().also { unmaskNameBytes(it, byteArrayOf()) }, StandardCharsets.UTF_8).intern(),
                this,
                2
            ).apply {
                // false marks the element as not optional, which is why the marker constructor
                // demands both seen bits.
                addElement(String(byteArrayOf().also { unmaskNameBytes(it, byteArrayOf()) }, StandardCharsets.UTF_8).intern(), false)
                addElement(String(byteArrayOf().also { unmaskNameBytes(it, byteArrayOf()) }, StandardCharsets.UTF_8).intern(), false)
            }

        // Unmasks the given bytes in place using the key bytes.
        @JvmStatic
        fun unmaskNameBytes(data: ByteArray, key: ByteArray) {
            // Uses the same dispatcher layout as unmaskBytes but works byte by byte. The setup
            // case binds target to data and keyBytes to key, and chooses its next state by whether
            // data is empty.
            lateinit var keyBytes: ByteArray
            var position = 0
            var nextPosition = 0
            var state = -1850458006
            lateinit var target: ByteArray
            while (true) {
                val stateHigh = state ushr 8
                var flag = 1
                val mixed = stateHigh - 1 - ((((0x1000000 and state) * (state or 0x1000000) + (0xfeffffff.toInt() and state) * (state.inv() and 0x1000000)).inv()) or stateHigh)
                val selector = -1700147435 - ((mixed and 2) or (2028104049 - mixed))
                state = -1396193641
                when (0xaebb822b.toInt() xor (selector.inv() + ((selector or 1) * 2))) {
                    -1940167324 -> {
                        // Rewrites keyBytes[position] from itself and its negation. keyBytes is
                        // the caller's key array, so that array is modified.
                        val current = keyBytes[position]
                        val negated = 0 - current
                        keyBytes[position] = ((current.toInt() and negated.inv()).toByte() - (current.toInt().inv() and negated).toByte()).toByte()
                        state = 614229416
                        continue
                    }
                    -360299937 -> {
                        val probe = keyBytes[nextPosition].toDouble()
                        // probe compared with NaN yields 1, so flag stays 1 and state becomes
                        // 614229416.
                        if ((if (probe < Double.NaN) -1 else if (probe == Double.NaN) 0 else 1) <= -1) {
                            flag = 0
                        }
                        if (flag == 0) {
                            state = 427928065
                        }
                        if (flag != 0) {
                            state = 614229416
                        }
                        position = nextPosition
                        continue
                    }
                    399486784 -> return
                    585276366 -> {
                        if (data.size <= 0) {
                            flag = 0
                        }
                        if (flag != 0) {
                            state = 1985663266
                        } else {
                            state = -1396193641
                        }
                        target = data
                        keyBytes = key
                        nextPosition = 0
                        continue
                    }
                    1733787683 -> {
                        val dataByte = target[position]
                        val keyByte = keyBytes[position]
                        // Sets target[position] to keyByte + dataByte - 2 * (keyByte and
                        // dataByte), which is their xor. For example, 6 and 3 give 9 - 4 = 5.
                        target[position] = ((keyByte + dataByte).toByte() - ((keyByte.toInt() and dataByte.toInt()).toByte() * 2).toByte()).toByte()
                        // Equals position + 1 by the same identity. The loop continues while it is
                        // below target.size, so a key shorter than data makes keyBytes[position]
                        // throw.
                        nextPosition = (position xor 1) + ((position and 1) * 2)
                        val current = nextPosition.toLong()
                        val limit = target.size.toLong()
                        if ((((if (current < limit) -1 else if (current == limit) 0 else 1) ushr 31) and 1) != 0) {
                            state = 1985663266
                            continue
                        }
                    }
                }
                state = -1396193641
            }
        }

        override fun serialize(encoder: Encoder, value: CertificateEnvelope) {
            // The element writes must happen between beginStructure and endStructure.
            val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
            CertificateEnvelope.writeFields(value, compositeEncoder, descriptor)
            compositeEncoder.endStructure(descriptor)
        }

        override fun deserialize(decoder: Decoder): CertificateEnvelope {
            val serialDescriptor: SerialDescriptor = descriptor
            val compositeDecoder: CompositeDecoder = decoder.beginStructure(serialDescriptor)
            var decoding = true
            var seenFields = 0
            var payload: String? = null
            var bytes: ByteArray? = null
            // In sequential mode the format supplies elements in declaration order, so each is
            // read once and seenFields is set to 3 without checks.
            if (compositeDecoder.decodeSequentially()) {
                payload = compositeDecoder.decodeStringElement(serialDescriptor, 0)
                bytes = compositeDecoder.decodeSerializableElement(serialDescriptor, 1, Base64ByteArraySerializer, null as ByteArray?)
                seenFields = 3
            } else {
                while (decoding) {
                    // decodeElementIndex returns -1 (DECODE_DONE) at the end. A repeated index
                    // overwrites the earlier value, and index 1 passes the previous bytes as the
                    // old value.
                    val index: Int = compositeDecoder.decodeElementIndex(serialDescriptor)
                    when (index) {
                        -1 -> {
                            decoding = false
                        }
                        0 -> {
                            payload = compositeDecoder.decodeStringElement(serialDescriptor, 0)
                            seenFields = seenFields or 1
                        }
                        1 -> {
                            bytes = compositeDecoder.decodeSerializableElement(serialDescriptor, 1, Base64ByteArraySerializer, bytes)
                            seenFields = seenFields or 2
                        }
                        else -> {
                            // Indexes other than 0 and 1 are handed to
                            // DecodeErrors.rejectElementIndex, and the loop continues only if that
                            // call returns.
                            DecodeErrors.rejectElementIndex(index)
                        }
                    }
                }
            }

            compositeDecoder.endStructure(serialDescriptor)
            // Validation happens in the marker constructor. Input carrying only the payload leaves
            // seenFields at 1, so construction fails there before any Base64 decoding.
            return CertificateEnvelope(seenFields, payload, bytes, null as SerializationConstructorMarker?)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            // The order matches element indexes 0 and 1 in the descriptor, serialize and
            // deserialize.
            return arrayOf(String.serializer(), Base64ByteArraySerializer)
        }
    }
}
