/*
 * A Gson adapter that writes SmsCodeVerifyRequest as an object with phone, client id and code
 * fields. Names are decoded from RequestKeys by StringDecoder, and reading returns null.
 */
package uz.tbm.antifraudmobilesdk.network

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import uz.myid.android.sdk.RequestKeys
import uz.myid.android.sdk.SmsCodeVerifyRequest
import uz.myid.android.sdk.StringDecoder

internal class SmsCodeVerifyRequestAdapter : TypeAdapter<SmsCodeVerifyRequest>() {
    override fun write(out: JsonWriter, value: SmsCodeVerifyRequest?) {
        if (value == null) {
            out.nullValue()
            return
        }

        out.beginObject()

        // Fields are written as phone, then client id, then code. clientIdKey and codeKey are the
        // same arrays the transaction request adapter uses.
        out.name(StringDecoder.decode(*RequestKeys.phoneKey)).value(value.phone)
        out.name(StringDecoder.decode(*RequestKeys.clientIdKey)).value(value.clientId)
        out.name(StringDecoder.decode(*RequestKeys.codeKey)).value(value.code)

        out.endObject()
    }

    override fun read(reader: JsonReader?): SmsCodeVerifyRequest? {
        return null
    }
}
