/*
 * Maps the type string of an inbound websocket message to one of these constants.
 */
package uz.click.evo.data.remote.response.ai.websocket

enum class WsInboundType(val type: String) {
    CHUNK("chunk"),
    DONE("done"),
    END("end"),
    TOOL_START("tool_start"),
    TOOL("tool"),
    ERROR("error"),
    WARNING("warning"),
    TTS_CHUNK("tts_chunk"),
    UNKNOWN("__unknown__");

    companion object {
        /**
         * The match is exact and case-sensitive, so null or any unlisted string gives UNKNOWN.
         */
        fun from(value: String?): WsInboundType =
            entries.firstOrNull { it.type == value } ?: UNKNOWN
    }
}
