/*
 * Holds a dimension as two parsed fields, a numeric value expression and a unit expression, and
 * turns it into a DimensionValue or back into JSON by handing itself to the built-in parser
 * component. Instances come only from the two-field constructor; the environment-and-JSON
 * constructor, which CREATOR calls, always throws.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class DimensionTemplate : JsonTemplate<DimensionValue>, JSONSerializable {
    val value: Field<Expression<Double>>
    val unit: Field<Expression<DimensionUnit>>

    companion object {
        val CREATOR: Function2<ParsingEnvironment, JSONObject, DimensionTemplate> =
            { env, it -> DimensionTemplate(env, json = it) }

        val DEFAULT_UNIT: Expression<DimensionUnit> = Expression.constant(DimensionUnit.DP)
    }

    constructor(environment: ParsingEnvironment, parent: DimensionTemplate? = null,
                topLevel: Boolean = false, json: JSONObject

    ) : this(Field.nullField(false), Field.nullField(false)) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    constructor(value: Field<Expression<Double>>, unit: Field<Expression<DimensionUnit>>) {
        this.value = value
        this.unit = unit
    }

    /**
     * The template's fields are read against the given data through the shared built-in parser
     * component, so the template itself holds no parsing logic.
     */
    override fun resolve(environment: ParsingEnvironment, data: JSONObject): DimensionValue {
        return builtInParserComponent.V5().value.resolve(environment, this, data)
    }

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.U5().value.serialize(builtInParsingContext, this)
    }


}
