/*
 * A Gson adapter that reads a server error object into ApiErrorResponse. It compares each field
 * name with names decoded from RequestKeys, keeps the code and message fields and skips every
 * other field. Writing always emits JSON null.
 */
package uz.tbm.antifraudmobilesdk.network

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import uz.myid.android.sdk.ApiErrorResponse
import uz.myid.android.sdk.RequestKeys

/**
 * GSON Type Adapter for API error messages
 */
internal class ApiErrorAdapter : TypeAdapter<ApiErrorResponse>() {
    override fun write(out: JsonWriter, value: ApiErrorResponse?) {
        out.nullValue()
    }

    override fun read(input: JsonReader): ApiErrorResponse {
        // Stays null when the code field is missing or JSON null.
        var code: Int? = null
        var message = ""

        // beginObject throws IllegalStateException unless the next token starts an object.
        input.beginObject()
        while (input.hasNext()) {
            when (input.nextName()) {
                decodeKey(RequestKeys.errorCodeKey) -> {
                    if (input.peek() == JsonToken.NULL) {
                        input.nextNull()
                    } else {
                        // nextInt also accepts a numeric string. A non-integer such as 1.5 throws
                        // NumberFormatException.
                        code = input.nextInt()
                    }
                }

                decodeKey(RequestKeys.errorMessageKey) -> {
                    // The message stays "" if absent or JSON null.
                    if (input.peek() == JsonToken.NULL) {
                        input.nextNull()
                    } else {
                        message = input.nextString()
                    }
                }
                else -> input.skipValue()
            }
        }
        // Consumes the closing brace, so an enclosing reader continues after this object.
        input.endObject()
        return ApiErrorResponse(
            code = code,
            message = message
        )
    }

    // Field names are stored XOR-ed with 0x5a
    private fun decodeKey(encoded: IntArray): String {
        val bytes = ByteArray(encoded.size)
        for (i in encoded.indices) {
            // toByte keeps only the low eight bits of each result before the bytes are read as
            // UTF-8.
            bytes[i] = (encoded[i] xor 0x5a).toByte()
        }
        return String(bytes, Charsets.UTF_8)
    }
}
