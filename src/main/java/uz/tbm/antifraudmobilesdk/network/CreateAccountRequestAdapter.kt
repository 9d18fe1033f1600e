/*
 * A Gson adapter that writes CreateAccountRequest as an object holding the account id and the
 * account data map. It decodes field names with its own XOR routine. Reading returns null.
 */
package uz.tbm.antifraudmobilesdk.network

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import uz.myid.android.sdk.CreateAccountRequest
import uz.myid.android.sdk.RequestKeys

internal class CreateAccountRequestAdapter : TypeAdapter<CreateAccountRequest>() {
    private val gson = Gson()

    override fun write(out: JsonWriter, value: CreateAccountRequest?) {
        if (value == null) {
            out.nullValue()
            return
        }

        out.beginObject()
        out.name(decodeKey(RequestKeys.accountIdKey)).value(value.accountId)
        out.name(decodeKey(RequestKeys.accountDataKey))
        // After name(), the nested Gson writes the map straight into the same writer, so
        // accountData appears as a nested object under that key. The HashMap type makes Gson
        // serialize it as a map.
        gson.toJson(value.accountData, HashMap::class.java, out)
        out.endObject()
    }

    override fun read(reader: JsonReader?): CreateAccountRequest? {
        return null
    }

    // Field names are stored XOR-ed with 0x5a
    private fun decodeKey(encoded: IntArray): String {
        val bytes = ByteArray(encoded.size)
        for (i in encoded.indices) {
            bytes[i] = (encoded[i] xor 0x5a).toByte()
        }
        return String(bytes, Charsets.UTF_8)
    }
}
