/*
 * Gathers device details and session text on a background thread and exposes them through getters
 * that block until that work is done. Obtain builds one shared instance, whose single-thread
 * executor creates a DeviceServices component, waits up to five seconds for a session source, then
 * encodes thirty-nine signals into deviceInfo. A latch with a count of two is counted down once
 * after each of those stages, so the getters wait until both finish or setup fails. getIdentifier
 * and toString join Build fields and these values with strings decoded at call time by the
 * companion's helpers.
 */
package unnamed

import android.content.Context
import android.os.Build
import uz.myid.android.sdk.DeviceServices
import uz.myid.android.sdk.DeviceServicesFactory
import uz.myid.android.sdk.SessionSource
import java.nio.charset.StandardCharsets
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * The constructor is private, so instances come only from obtain.
 */
class DeviceInfoService private constructor(context: Context) : ServiceInfo2 {

    /**
     * Runs initialize as its only task; initialize shuts it down at the end, so the thread ends
     * after that task.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * One count is for the session stage and one for the device-info stage, and the getters block
     * until both have been counted down.
     */
    private val ready = CountDownLatch(2)

    /**
     * Written on the executor thread before its latch countDown and read only after await, so
     * readers see the stored value.
     */
    private var deviceInfo: String? = null
    private var sessionSource: SessionSource? = null

    init {
        executor.execute { initialize(context, this) }
    }

    /**
     * Returns null if no session source arrived.
     */
    override fun getTitle(): String? {
        ready.await()
        return sessionSource?.title()
    }

    override fun getSubtitle(): String? {
        ready.await()
        return sessionSource?.subtitle()
    }

    override fun getDescription(): String? {
        ready.await()
        return deviceInfo
    }

    /**
     * Calls getSubtitle, so it blocks like the other getters and uses an empty string when the
     * subtitle is null. Build.BRAND, MODEL, DEVICE and BOARD are appended in that order with
     * decoded strings between them, and the subtitle comes last.
     */
    override fun getIdentifier(): String {
        val subtitle = getSubtitle() ?: ""
        return buildString {
            append(Build.BRAND)
            append(decodeXor(byteArrayOf(102), byteArrayOf(26, -103, -52, 54, 83, -7, 72, 11)))
            append(Build.MODEL)
            append(decodeXor(byteArrayOf(-2), byteArrayOf(-126, 6, 89, -42, -55, -119, 66, 90)))
            append(Build.DEVICE)
            append(decodeXor(byteArrayOf(-10), byteArrayOf()))
            append(Build.BOARD)
            append(decodeXor(byteArrayOf(-94), byteArrayOf()))
            append(subtitle)
        }
    }

    /**
     * When signals() returns null, a message is logged and deviceInfo stays null, so
     * getDescription returns null.
     */
    private fun loadDeviceInfo(services: DeviceServices) {
        val appInfo = services.signals() ?: run {
            SdkLog.log(
                decodeXor(
                    byteArrayOf(
                        58, -74, -85, 119, -123, -29, 55, -41, -91, -46, -84, -16, -102, -96, 30, 120,
                        10, 61, -67, -93, 15, -32, 5, -101, 0, -12, -30, 72, 7, -25, -45, -117,
                        -111, -97, 42, 95, 47, -4, -82, -29, -8, -54, -42, 31, 17, 35, -111, 100,
                        11, -116, 68, -58, 116, -111, 11, -102, -47, 75, -50, -19, -63, 56, 16, 14,
                        -33, 74, -26, 42, 3, 120, -3, 106, 25, -33, 58, 4
                    ),
                    byteArrayOf(
                        124, -41, -62, 27, -32, -121, 23, -93, -54, -14, -61, -110, -18, -63, 119, 22,
                        42, 91, -44, -51, 104, -123, 119, -21, 114, -99, -116, 60, 110, -119, -76, -85,
                        -30, -10, 77, 49, 78, -112, -35, -61, -120, -72, -71, 105, 120, 71, -12, 22,
                        43, -22, 54, -87, 25, -79, 77, -13, -65, 44, -85, -97, -79, 74, 121, 96,
                        -85, 47, -108, 10, 106, 22, -114, 30, 120, -79, 89, 97
                    )
                )
            )
            return
        }
        // The thirty-nine values go to encode as one list in order signal01 to signal39, so
        // changing the order changes the encoded input.
        deviceInfo = services.encode(
            arrayListOf(
                appInfo.signal01(), appInfo.signal02(), appInfo.signal03(),
                appInfo.signal04(), appInfo.signal05(), appInfo.signal06(),
                appInfo.signal07(), appInfo.signal08(), appInfo.signal09(),
                appInfo.signal10(), appInfo.signal11(), appInfo.signal12(),
                appInfo.signal13(), appInfo.signal14(), appInfo.signal15(),
                appInfo.signal16(), appInfo.signal17(), appInfo.signal18(),
                appInfo.signal19(), appInfo.signal20(), appInfo.signal21(),
                appInfo.signal22(), appInfo.signal23(), appInfo.signal24(),
                appInfo.signal25(), appInfo.signal26(), appInfo.signal27(),
                appInfo.signal28(), appInfo.signal29(), appInfo.signal30(),
                appInfo.signal31(), appInfo.signal32(), appInfo.signal33(),
                appInfo.signal34(), appInfo.signal35(), appInfo.signal36(),
                appInfo.signal37(), appInfo.signal38(), appInfo.signal39()
            )
        )
    }

    /**
     * Blocks the executor thread for up to five seconds. If the callback has not fired by then,
     * await's result is ignored and setup moves on with sessionSource possibly still null.
     */
    private fun requestSession(services: DeviceServices) {
        val countDownLatch = CountDownLatch(1)
        services.loadSession(DeviceServices.ModelVariant.V3) { source ->
            sessionSource = source
            countDownLatch.countDown()
        }
        countDownLatch.await(5, TimeUnit.SECONDS)
    }

    /**
     * Blocks on all three getters, and a decoded fallback string is appended wherever one of them
     * returns null.
     */
    override fun toString(): String = buildString {
        append(
            decodeMasked(
                byteArrayOf(
                    61, -95, 109, 57, -9, -92, 37, 14, -109, 98, -32, 26, -26, -86, -46, -12,
                    116, 54, 30, 99, 106, -47, 113, -6, -43, 20, -4, -39, -92, -80, -27, -22
                ),
                byteArrayOf(
                    -5, -16, -70, -31, -6, -11, -14, -91, -101, 114, 76, -57, 72, -89, 64, 118,
                    -80, 59, -116, -25, 111, -115, -89, 46, -58, 67, 42, 114, -84, -96, 73, 110
                )
            )
        )
        append(getTitle() ?: decodeMasked(byteArrayOf(-5), byteArrayOf(-42, -120, 38, 108, 8, 62, -74, -17)))
        append(getSubtitle() ?: decodeMasked(byteArrayOf(-26), byteArrayOf(-53, -58, -63, -124, 36, 91, 117, -113)))
        append(getDescription() ?: decodeMasked(byteArrayOf(1), byteArrayOf(44, 83, -27, 96, 9, 117, 0, 75)))
        append(decodeMasked(byteArrayOf(50, 126), byteArrayOf(16, 116, 21, -32, -3, 19, -95, -87)))
    }

    companion object InstanceProvider {
        /** Added to every decoded 32-bit word in [decodeMasked]. */
        private const val WORD_OFFSET = -1651633572

        private val lock = ReentrantLock()
        private lateinit var instance: DeviceInfoService

        /**
         * The lock makes the check and the creation one step, so concurrent first calls build one
         * instance. Only the first caller's context is used, and later contexts are ignored.
         */
        fun obtain(context: Context): DeviceInfoService {
            lock.withLock {
                if (!::instance.isInitialized) {
                    instance = DeviceInfoService(context)
                }
                return instance
            }
        }

        /**
         * Runs the session stage before the device-info stage, and each countDown sits in a
         * finally block. If createAppComponent throws, the count is still 2 and the catch counts
         * down twice. If requestSession throws, its finally leaves 1 and the catch counts down
         * once. If loadDeviceInfo throws, the count is already 0 and the catch does nothing.
         */
        private fun initialize(context: Context, service: DeviceInfoService) {
            try {
                val uzmyid = DeviceServicesFactory.createAppComponent(context)
                try {
                    service.requestSession(uzmyid)
                } finally {
                    service.ready.countDown()
                }
                try {
                    service.loadDeviceInfo(uzmyid)
                } finally {
                    service.ready.countDown()
                }
            } catch (e: Exception) {
                // Release every waiting reader when setup fails
                repeat(service.ready.count.toInt()) { service.ready.countDown() }
            } finally {
                service.executor.shutdown()
            }
        }

        /** XORs [data] in place with [key] byte by byte and returns it as a UTF-8 string. */
        private fun decodeXor(data: ByteArray, key: ByteArray): String {
            // The key must be at least as long as the data; a shorter key throws
            // ArrayIndexOutOfBoundsException.
            for (index in data.indices) {
                data[index] = (data[index].toInt() xor key[index].toInt()).toByte()
            }
            // intern returns the shared pooled instance for equal text.
            return String(data, StandardCharsets.UTF_8).intern()
        }

        /**
         * Decodes [data] in place with [key]: whole little-endian words are XORed and shifted by
         * [WORD_OFFSET], the remaining bytes are XORed. Returns the result as a UTF-8 string.
         */
        private fun decodeMasked(data: ByteArray, key: ByteArray): String {
            // Rounds the size down to whole 4-byte words. A 2-byte array gives 0, so it is handled
            // only by the tail loop; a 32-byte array gives 32, which is eight words and no tail.
            val wordEnd = data.size - data.size % 4
            var offset = 0
            while (offset < wordEnd) {
                // The key must be at least wordEnd bytes long for readWord. The addition wraps on
                // Int overflow.
                val word = (readWord(data, offset) xor readWord(key, offset)) + WORD_OFFSET
                // Writes the word back low byte first, matching the little-endian order readWord
                // reads in.
                data[offset] = word.toByte()
                data[offset + 1] = (word ushr 8).toByte()
                data[offset + 2] = (word ushr 16).toByte()
                data[offset + 3] = (word ushr 24).toByte()
                offset += 4
            }
            // The leftover bytes past the last whole word are XORed with the key bytes at the same
            // indices.
            for (index in wordEnd until data.size) {
                data[index] = (data[index].toInt() xor key[index].toInt()).toByte()
            }
            return String(data, StandardCharsets.UTF_8).intern()
        }

        /**
         * The lower three bytes are masked with 0xff to drop sign extension. The top byte needs no
         * mask because shl 24 shifts its extended bits out.
         */
        private fun readWord(bytes: ByteArray, offset: Int): Int =
            (bytes[offset].toInt() and 0xff) or
                ((bytes[offset + 1].toInt() and 0xff) shl 8) or
                ((bytes[offset + 2].toInt() and 0xff) shl 16) or
                (bytes[offset + 3].toInt() shl 24)
    }
}
