/*
 * JSON template for a FieldPair, holding first and second field templates. Resolving and
 * serializing both go to the built-in parser component.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class FieldPairTemplate(
    val first: Field<FieldTemplate>,
    val second: Field<FieldTemplate>
) : JSONSerializable, JsonTemplate<FieldPair> {

    /**
     * This constructor always throws; it exists only so CREATOR can match the parsing signature.
     */
    constructor(
        env: ParsingEnvironment,
        parent: FieldPairTemplate? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(
        first = Field.nullField(false),
        second = Field.nullField(false)
    ) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(env: ParsingEnvironment, data: JSONObject): FieldPair {
        // The parser component resolves this template against the data object to build the
        // FieldPair.
        return builtInParserComponent.X9().value.resolve(env, this, data)
    }

    override fun writeToJSON(): JSONObject {
        // The shared parsing context turns the template back into JSON.
        return builtInParserComponent.W9().value.serialize(builtInParsingContext, this)
    }

    companion object {

        @JvmField
        val CREATOR: (ParsingEnvironment, JSONObject) -> FieldPairTemplate =
            { env, json -> FieldPairTemplate(env = env, json = json) }
    }
}
