/*
 * Lists the two supported sample rates, each holding its integer value.
 */
package com.renronor.vad.silero.config

enum class SampleRate(val value: Int) {
    SAMPLE_RATE_8K(8000),
    SAMPLE_RATE_16K(16000),
}
