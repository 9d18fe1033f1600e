/*
 * Holds one field of integer expressions as a JSON template and hands both directions to the
 * built-in parser component. resolve turns the template plus JSON into a BooleanExpressionValue,
 * and writeToJSON serializes it with the built-in parsing context. FACTORY exposes TemplateFactory
 * as a plain function for callers that build templates from JSON.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import org.json.JSONObject

class FieldTemplate8(
    @JvmField val field: Field<Expression<Int>>
) : JSONSerializable, JsonTemplate<BooleanExpressionValue> {

    object TemplateFactory: Function2<ParsingEnvironment, JSONObject, FieldTemplate8> {
        override fun invoke(env: ParsingEnvironment, it: JSONObject): FieldTemplate8 {
            return FieldTemplate8(env = env, json = it)
        }
    }

    constructor(
        env: ParsingEnvironment,
        parent: FieldTemplate8? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(Field.nullField(false)) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    /**
     * Passes this template and the raw JSON to the parser component's resolver, so no parsing
     * happens in this class.
     */
    override fun resolve(env: ParsingEnvironment, json: JSONObject): BooleanExpressionValue {
        return getBuiltInParserComponent().m4().value.resolve(env, this, json)
    }

    override fun writeToJSON(): JSONObject {
        return getBuiltInParserComponent().l4().value.serialize(getBuiltInParsingContext(), this)
    }

    companion object {
        @JvmField
        val FACTORY: Function2<ParsingEnvironment, JSONObject, FieldTemplate8> =
            TemplateFactory
    }
}
