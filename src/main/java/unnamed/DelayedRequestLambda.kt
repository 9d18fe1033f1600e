/*
 * Runs a poll task as a two-state coroutine body. The first entry hands a DelayedPollTask wrapping
 * the task to runWithTimeout, with this object as the continuation, and a later resume at label 1
 * returns that call's result. create and invoke each build a fresh instance bound to the same
 * task, so every run starts at label 0. Any other label decodes a message in place with xorDecode
 * and passes it to StateFailer.fail.
 */
package unnamed

import kotlin.coroutines.Continuation
import uz.myid.android.sdk.CoroutineIntrinsics
import uz.myid.android.sdk.CoroutineScope
import uz.myid.android.sdk.PollTask
import uz.myid.android.sdk.ResultKt
import uz.myid.android.sdk.SuspendLambdaBase
import uz.myid.android.sdk.runWithTimeout

class DelayedRequestLambda(
    @JvmField val task: PollTask,
    completion: Continuation<Any?>?
) : SuspendLambdaBase(2, completion),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    @JvmField
    var resumeLabel: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return DelayedRequestLambda(task, completion as Continuation<Any?>)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return DelayedRequestLambda(task, completion as Continuation<Any?>).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val me = CoroutineIntrinsics.getCOROUTINE_SUSPENDED()
        if (resumeLabel == 0) {
            ResultKt.throwOnFailure(result)
            // Set before the call, so a suspension followed by a resume lands in the label-1
            // branch instead of starting the call again.
            resumeLabel = 1
            val r = runWithTimeout(4000L, DelayedPollTask(task, null), this)
            // The suspension marker is passed up unchanged so the caller suspends; any other value
            // means the call finished at once and is the result.
            if (r === me) {
                return me
            }
            return r
        } else if (resumeLabel == 1) {
                // On resume, a failed result is rethrown here; otherwise the value from the timed
                // call is returned as it is.
                ResultKt.throwOnFailure(result)
                return result
        } else {
            // unexpected label: report the encoded error message
            val b0 = byteArrayOf(
                0x1C, 0xD9.toByte(), 0x36, 0x11, 0xAB.toByte(),
                0x4C, 0xE6.toByte(), 0x5B, 0xE4.toByte(), 0x29,
                0xE0.toByte(), 0xF2.toByte(), 0x5B, 0x6A, 0x58,
                0xF6.toByte(), 0x61, 0x43, 0xD0.toByte(), 0xCB.toByte(),
                0xB9.toByte(), 0xCD.toByte(), 0x9F.toByte(), 0x40,
                0x71, 0x4C, 0xC2.toByte(), 0x00, 0x4A,
                0x5A, 0xFA.toByte(), 0x70, 0x28, 0x1B,
                0x17, 0x62, 0xD6.toByte(), 0xBE.toByte(), 0x44,
                0xF0.toByte(), 0xDE.toByte(), 0x87.toByte(), 0x15, 0x0C,
                0xA8.toByte(), 0xC6.toByte(), 0x8C.toByte()
            )
            val b1 = byteArrayOf(
                0xFD.toByte(), 0xE9.toByte(), 0xA8.toByte(), 0xC1.toByte(), 0x3A,
                0xA3.toByte(), 0x77, 0xBF.toByte(), 0x46, 0x33,
                0x90.toByte(), 0x42, 0xF7.toByte(), 0x0E, 0x00,
                0xD2.toByte(), 0x94.toByte(), 0x2F, 0xEF.toByte(), 0xE0.toByte(),
                0x5B, 0x3C, 0xCB.toByte(), 0x3C, 0x99.toByte(),
                0xF9.toByte(), 0x63, 0xD0.toByte(), 0xA0.toByte(), 0x96.toByte(),
                0x4F, 0x30, 0xD3.toByte(), 0xDF.toByte(), 0xF5.toByte(),
                0x50, 0xA5.toByte(), 0xF5.toByte(), 0x05, 0xAE.toByte(),
                0x46, 0xE6.toByte(), 0x9D.toByte(), 0x1E, 0x01,
                0xD3.toByte(), 0xBB.toByte()
            )
            // b0 is overwritten with the decoded bytes; b1 only supplies key bytes and is not
            // modified.
            xorDecode(b0, b1)
            StateFailer.fail(String(b0).intern())
            return null
        }
    }

    companion object {
        // Decrypts in place: 16-bit TEA over 4-byte blocks with the little-endian key
        // from the first 8 key bytes, then plain XOR with the key for the remaining bytes.
        @JvmStatic
        fun xorDecode(a: ByteArray, b: ByteArray) {
            val key = ShortArray(4)
            for (i in 0 until 4) {
                // Key words are little-endian pairs, so bytes 0x34 then 0x12 give 0x1234.
                key[i] = (((b[2 * i + 1].toInt() and 0xFF) shl 8) or (b[2 * i].toInt() and 0xFF)).toShort()
            }
            val size = a.size
            // Only whole 4-byte blocks go through the rounds: for 47 bytes, indices 0 to 43 form
            // blocks and 3 bytes remain.
            val blocksEnd = size - size % 4
            var i = 0
            while (i < blocksEnd) {
                // Each block holds two little-endian 16-bit halves, sign-extended to Int, and each
                // update is cut back with toShort to keep 16-bit wraparound.
                var v0 = (((a[i + 1].toInt() and 0xFF) shl 8) or (a[i].toInt() and 0xFF)).toShort().toInt()
                var v1 = (((a[i + 3].toInt() and 0xFF) shl 8) or (a[i + 2].toInt() and 0xFF)).toShort().toInt()
                // 32 * 0x9E37, truncated to 16 bits
                var sum = 0xC6E0.toShort().toInt()
                for (round in 0 until 32) {
                    v1 = (v1 - (((v0 shl 4) + key[2]).toShort().toInt()
                            xor (v0 + sum)
                            xor ((v0 ushr 5) + key[3]))).toShort().toInt()
                    v0 = (v0 - (((v1 shl 4) + key[0]).toShort().toInt()
                            xor (v1 + sum)
                            xor ((v1 ushr 5) + key[1]))).toShort().toInt()
                    // After 32 subtractions, sum wraps back to zero.
                    sum = (sum - 0x9E37).toShort().toInt()
                }
                a[i] = (v0 and 0xFF).toByte()
                a[i + 1] = ((v0 shr 8) and 0xFF).toByte()
                a[i + 2] = (v1 and 0xFF).toByte()
                a[i + 3] = ((v1 shr 8) and 0xFF).toByte()
                i += 4
            }
            var rest = size % 4
            while (rest > 0) {
                // The array index counts up while the key index follows rest downward: with 3
                // bytes left, a[44] uses b[3], a[45] uses b[2] and a[46] uses b[1].
                a[a.size - rest] = (a[a.size - rest].toInt() xor b[rest % 8].toInt()).toByte()
                rest--
            }
        }
    }
}
