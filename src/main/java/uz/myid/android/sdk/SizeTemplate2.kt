/*
 * A JSON template holding a width field of Long expressions and a height field of DimensionUnit
 * expressions. It resolves to a CornerRadius and serialises back to JSON through the built-in
 * parser component.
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

internal class SizeTemplate2(
    val widthField: Field<Expression<Long>>,
    val heightField: Field<Expression<DimensionUnit>>,
) : JSONSerializable, JsonTemplate<CornerRadius> {
    /**
     * This constructor always throws, so usable instances come only from the primary constructor
     * with two fields. CREATOR calls this one, so calling CREATOR throws as well.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        env: ParsingEnvironment,
        parent: SizeTemplate2? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(Field.nullField(false), Field.nullField(false)) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }
    companion object {
        /**
         * A constant DP expression that can be used as the default unit.
         */
        val DEFAULT_UNIT = Expression.constant(DimensionUnit.DP)
        val CREATOR = { env: ParsingEnvironment, json: JSONObject -> SizeTemplate2(env, json = json) }
    }
    override fun resolve(
        env: ParsingEnvironment,
        json: JSONObject,
    ): CornerRadius {
        // Passes the environment, this template and the JSON to the resolve of the value returned
        // by z3.
        return getBuiltInParserComponent().z3().value.resolve(env, this, json)
    }
    override fun writeToJSON(): JSONObject {
        // Writes this template using the built-in parsing context and the value returned by y3.
        return getBuiltInParserComponent().y3().value.write(getBuiltInParsingContext(), this)
    }
}
