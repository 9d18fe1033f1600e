/*
 * A Gson adapter that writes TransactionVerificationRequest as an object with client id, request
 * id and code fields. Names are decoded by StringDecoder, and reading returns null.
 */
package uz.tbm.antifraudmobilesdk.network

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import uz.myid.android.sdk.RequestKeys
import uz.myid.android.sdk.StringDecoder
import uz.myid.android.sdk.TransactionVerificationRequest

internal class TransactionVerificationRequestAdapter : TypeAdapter<TransactionVerificationRequest>() {
    override fun write(out: JsonWriter, value: TransactionVerificationRequest?) {
        // A null request becomes JSON null rather than an empty object.
        if (value == null) {
            out.nullValue()
            return
        }

        out.beginObject()

        out.name(StringDecoder.decode(*RequestKeys.clientIdKey)).value(value.clientId)
        // requestIdKey is also the key VerifySMSCodeResponseAdapter reads from the SMS
        // verification response.
        out.name(StringDecoder.decode(*RequestKeys.requestIdKey)).value(value.requestId)
        out.name(StringDecoder.decode(*RequestKeys.codeKey)).value(value.code)

        out.endObject()
    }

    override fun read(reader: JsonReader?): TransactionVerificationRequest? {
        return null
    }
}
