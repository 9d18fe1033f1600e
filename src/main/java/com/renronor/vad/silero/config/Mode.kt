/*
 * Lists the detection modes, each mapped to an integer level from zero to three.
 */
package com.renronor.vad.silero.config

enum class Mode(val value: Int) {
    OFF(0),
    NORMAL(1),
    AGGRESSIVE(2),
    VERY_AGGRESSIVE(3);
}
