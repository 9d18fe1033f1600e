package com.renronor.vad.silero.utils

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

/** The voice activity detector's audio preparation: frame counting and PCM-16 to float samples. */
class AudioUtilsTest {

    @Test
    fun framesCountDropsThePartialFrame() {
        // 512 samples at 16 kHz are 32 ms; one second holds 31 whole frames.
        assertEquals(31, AudioUtils.getFramesCount(16000, 512, 1000))
    }

    @Test
    fun littleEndianPcmBecomesSignedNormalisedFloats() {
        val pcm = byteArrayOf(0xFF.toByte(), 0x7F, 0x00, 0x80.toByte(), 0x00, 0x00, 0x01, 0x00, 0x55)
        val expected = floatArrayOf(1f, -32768 / 32767f, 0f, 1 / 32767f)
        assertArrayEquals(expected, AudioUtils.toFloatArray(pcm), 0f)
        assertArrayEquals(expected, AudioUtils.toFloatArray(shortArrayOf(32767, -32768, 0, 1)), 0f)
    }
}
