/*
 * Holds two fields of image filter templates as a JSON template that resolves to a NinePatchImage.
 * Resolving and writing to JSON are both delegated to the built-in parser component, using its
 * shared parsing context for output.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext

import org.json.JSONObject

class FieldTemplate10(
    val primary: Field<List<ImageFilterTemplate>>,
    val secondary: Field<List<ImageFilterTemplate>>
) : JSONSerializable, JsonTemplate<NinePatchImage> {

    /**
     * Starts both fields as null fields and then throws UnsupportedOperationException. As a
     * result, every call, including the one made through PARSER, ends in that exception.
     */
    constructor(
        env: ParsingEnvironment,
        parent: FieldTemplate10? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(
        primary = Field.nullField(false),
        secondary = Field.nullField(false)
    ) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(env: ParsingEnvironment, json: JSONObject): NinePatchImage {
        // Passes this template and the raw JSON to the built-in parser component, which builds the
        // NinePatchImage.
        return builtInParserComponent.i5().value.a(env, this, json)
    }

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.h5().value.b(builtInParsingContext, this)
    }

    companion object {
        /**
         * Invokes the throwing JSON constructor with no parent and topLevel set to false.
         */
        val PARSER: (ParsingEnvironment, JSONObject) -> FieldTemplate10 = { env, json ->
            FieldTemplate10(env, json = json)
        }
    }
}
