/*
 * Holds an unresolved pair of JSON fields and turns it into a FieldPair, or back into JSON, by
 * handing itself to objects taken from the div library's built-in parser component.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import org.json.JSONObject

/**
 * Both fields are Field<Any> exposed as plain Java fields, so either side accepts any value kind.
 */
internal class FieldPairTemplate(
    @JvmField val firstField: Field<Any>,
    @JvmField val secondField: Field<Any>,
) : JSONSerializable, JsonTemplate<FieldPair> {

    constructor(
        env: ParsingEnvironment,
        parent: FieldPairTemplate? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(Field.nullField(false), Field.nullField(false)) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    /**
     * The result depends on both this template's stored fields and the incoming data.
     */
    override fun resolve(env: ParsingEnvironment, data: JSONObject): FieldPair {
        return getBuiltInParserComponent().p1().value
            .resolve(env, this, data)
    }

    /**
     * Uses the built-in parsing context, not a caller-supplied environment.
     */
    override fun writeToJSON(): JSONObject {
        return getBuiltInParserComponent().o1().value
            .serialize(getBuiltInParsingContext(), this)
    }

    companion object {
        @JvmField
        val CREATOR: (ParsingEnvironment, JSONObject) -> FieldPairTemplate =
            { env, json -> FieldPairTemplate(env, json = json) }
    }
}
