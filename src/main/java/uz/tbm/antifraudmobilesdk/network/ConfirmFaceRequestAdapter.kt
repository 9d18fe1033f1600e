/*
 * A Gson adapter that writes ConfirmFaceRequest as a three-field object, with field names decoded
 * from RequestKeys by StringDecoder. Reading returns null.
 */
package uz.tbm.antifraudmobilesdk.network

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import uz.myid.android.sdk.ConfirmFaceRequest
import uz.myid.android.sdk.RequestKeys
import uz.myid.android.sdk.StringDecoder

internal class ConfirmFaceRequestAdapter : TypeAdapter<ConfirmFaceRequest>() {
    override fun write(out: JsonWriter, value: ConfirmFaceRequest?) {
        // A null request becomes JSON null instead of an empty object.
        if (value == null) {
            out.nullValue()
            return
        }

        out.beginObject()

        // Fields go out in a fixed order: client id, document, birth date. The spread operator
        // passes each key array as StringDecoder's varargs.
        out.name(StringDecoder.decode(*RequestKeys.clientIdKey)).value(value.clientId)
        out.name(StringDecoder.decode(*RequestKeys.documentKey)).value(value.document)
        out.name(StringDecoder.decode(*RequestKeys.birthDateKey)).value(value.birthDate)

        out.endObject()
    }

    override fun read(reader: JsonReader): ConfirmFaceRequest? {
        return null
    }
}
