package com.renronor.vad.silero.utils

object AudioUtils {

    /**
     * Helper function to calculate the number of frames for a given duration.
     *
     * @param sampleRate The audio sample rate in Hz.
     * @param frameSize The size of each frame in samples.
     * @param durationMs The duration of the audio in milliseconds.
     * @return The number of frames in the given duration.
     */
    fun getFramesCount(sampleRate: Int, frameSize: Int, durationMs: Int): Int {
        // Integer math throughout. For 16000 Hz and 512 samples, 16000 / 1000 = 16 and 512 / 16 =
        // 32 ms. A rate below 1000 Hz, or a frame shorter than one millisecond, makes a divisor
        // zero and throws ArithmeticException.
        val msPerFrame = frameSize / (sampleRate / 1000) // Milliseconds per frame
        // Partial frames are dropped: 1000 ms at 32 ms per frame gives 31 frames.
        return durationMs / msPerFrame // Total frames in the given duration
    }

    /**
     * Convert PCM 16-bit data from a byte array into a FloatArray, normalized to the range [-1.0, 1.0].
     *
     * This function assumes that the byte array stores audio data in little-endian order
     * (the least significant byte comes first).
     *
     * @param audio The ByteArray containing raw 16-bit PCM audio data.
     * @return A FloatArray with normalized floating-point samples.
     */
    fun toFloatArray(audio: ByteArray): FloatArray {
        // An odd trailing byte is ignored; an empty array yields an empty result.
        val floatArray = FloatArray(audio.size / 2) // 2 bytes per sample

        // The low byte is masked to stay unsigned, while the high byte keeps its sign through
        // toInt(). So 0x00, 0x80 gives -32768 and 0xFF, 0x7F gives 32767.
        for (i in floatArray.indices) {
            // Extract the 16-bit sample from two consecutive bytes (little-endian)
            val sample = (audio[2 * i].toInt() and 0xFF) or
                    (audio[2 * i + 1].toInt() shl 8)

            // Convert the 16-bit integer sample to a float in the range [-1.0, 1.0]
            floatArray[i] = sample / 32767.0f
        }

        return floatArray
    }

    /**
     * Convert PCM 16-bit data from a `ShortArray` into a `FloatArray`, normalized to the range [-1.0, 1.0].
     *
     * @param audio The `ShortArray` containing raw 16-bit PCM audio data.
     * @return A `FloatArray` with normalized floating-point samples.
     */
    fun toFloatArray(audio: ShortArray): FloatArray {
        val floatArray = FloatArray(audio.size)

        // Each Short is already signed, so no byte handling is needed; output length equals input
        // length.
        for (i in audio.indices) {
            // Convert the 16-bit integer sample to a float in the range [-1.0, 1.0]
            floatArray[i] = audio[i] / 32767.0f
        }

        return floatArray
    }
}
