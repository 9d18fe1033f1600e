/*
 * A Gson adapter that writes LogoutRequest as a one-field object carrying the client id. A null
 * request becomes JSON null, and reading returns null.
 */
package uz.tbm.antifraudmobilesdk.network

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import uz.myid.android.sdk.LogoutRequest
import uz.myid.android.sdk.RequestKeys

internal class LogoutRequestAdapter : TypeAdapter<LogoutRequest>() {
    override fun write(out: JsonWriter, value: LogoutRequest?) {
        if (value == null) {
            out.nullValue()
            return
        }

        out.beginObject()
        out.name(decodeKey(RequestKeys.clientIdKey)).value(value.clientId)
        out.endObject()
    }

    override fun read(reader: JsonReader?): LogoutRequest? {
        return null
    }

    // Field names are stored XOR-ed with 0x5a
    private fun decodeKey(encoded: IntArray): String {
        val bytes = ByteArray(encoded.size)
        for (i in encoded.indices) {
            // toByte keeps the low eight bits of each XOR result before the bytes are decoded as
            // UTF-8 into the field name.
            bytes[i] = (encoded[i] xor 0x5a).toByte()
        }
        return String(bytes, Charsets.UTF_8)
    }
}
