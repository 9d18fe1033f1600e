/*
 * Maps the string tag of an incoming help event to its enum constant, falling back to UNKNOWN for
 * any tag that no entry declares.
 */
package uz.myid.android.sdk

public enum class HelpEventType(val type: String) {
    CHUNK("chunk"),
    DONE("done"),
    END("end"),
    TOOL_START("tool_start"),
    TOOL("tool"),
    ERROR("error"),
    WARNING("warning"),
    TTS_CHUNK("tts_chunk"),
    UNKNOWN("__unknown__");

    public companion object {
        public fun from(value: String): HelpEventType =
            entries.firstOrNull { it.type == value } ?: UNKNOWN
    }
}
