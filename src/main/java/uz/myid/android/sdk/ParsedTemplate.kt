/*
 * Serves as a JSON template of three Field values that resolves to a StrokeStyle. Both resolving
 * and writing to JSON delegate to objects taken from the built-in parser component and cast to
 * StrokeStyleParser and StrokeStyleSerializer.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import org.json.JSONObject

class ParsedTemplate(val primaryField: Field<*>, val secondaryField: Field<*>, val tertiaryField: Field<*>) : JSONSerializable, JsonTemplate<StrokeStyle> {

    /**
     * This constructor fills all three fields with null fields and then always throws
     * UnsupportedOperationException.
     */
    constructor(
        env: ParsingEnvironment,
        parent: ParsedTemplate? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(Field.nullField<Any>(false), Field.nullField<Any>(false), Field.nullField<Any>(false)) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(env: ParsingEnvironment, data: JSONObject): StrokeStyle = (getBuiltInParserComponent().S().value as StrokeStyleParser).resolve(env, this, data)
    override fun writeToJSON(): JSONObject = (getBuiltInParserComponent().R().value as StrokeStyleSerializer).serialize(getBuiltInParsingContext(), this)

    companion object {
        // CREATOR builds through the JSON constructor above, so calling it throws
        // UnsupportedOperationException.
        val CREATOR: (ParsingEnvironment, JSONObject) -> ParsedTemplate = { env, it -> ParsedTemplate(env, json = it) }
    }
}
