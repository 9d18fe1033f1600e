/*
 * A Gson adapter that reads the SMS verification response object into VerifySmsCodeResponse and
 * keeps only the request id. Field names are compared with keys decoded from RequestKeys, and
 * unknown fields are skipped. Writing always emits JSON null.
 */
package uz.tbm.antifraudmobilesdk.network

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import uz.myid.android.sdk.RequestKeys
import uz.myid.android.sdk.VerifySmsCodeResponse

/**
 * GSON Type Adapter for sms code verification
 */
internal class VerifySMSCodeResponseAdapter : TypeAdapter<VerifySmsCodeResponse>() {
    override fun write(out: JsonWriter, value: VerifySmsCodeResponse?) {
        out.nullValue()
    }

    override fun read(input: JsonReader): VerifySmsCodeResponse {
        // Stays empty when the response has no request id field.
        var requestId: String = ""

        // beginObject throws IllegalStateException unless the next token starts an object.
        input.beginObject()
        while (input.hasNext()) {
            when (input.nextName()) {
                decodeKey(RequestKeys.requestIdKey) -> {
                    // nextString returns a number as its text form and throws
                    // IllegalStateException on JSON null or a nested value.
                    requestId = input.nextString()
                }
                decodeKey(RequestKeys.verifiedKey) -> {
                    if (input.peek() == JsonToken.NULL) {
                        input.nextNull()
                    } else {
                        // The verified value is read and discarded. Consuming it leaves the reader
                        // at the next name; otherwise nextName would throw.
                        input.nextBoolean()
                    }
                }
                else -> input.skipValue()
            }
        }
        // Consumes the closing brace so an enclosing reader continues after this object.
        input.endObject()
        return VerifySmsCodeResponse(
            requestId = requestId
        )
    }

    // Field names are stored XOR-ed with 0x5a
    private fun decodeKey(encoded: IntArray): String {
        val bytes = ByteArray(encoded.size)
        for (i in encoded.indices) {
            // toByte keeps the low eight bits of each XOR result before UTF-8 decoding.
            bytes[i] = (encoded[i] xor 0x5a).toByte()
        }
        return String(bytes, Charsets.UTF_8)
    }
}
