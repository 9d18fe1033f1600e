/*
 * Holds a number expression and a unit expression as a template that resolves to an
 * ExpressionSize. Both resolve and writeToJSON hand the whole instance to objects from the
 * built-in parser component, so the class itself only carries the two fields. Instances come only
 * from the primary constructor: the JSON constructor throws UnsupportedOperationException, and
 * creator reaches that constructor through TemplateCreator, so it throws as well.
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

internal class DimensionTemplate2(
    val valueField: Field<Expression<Double>>,
    val unitField: Field<Expression<DimensionUnit>>,
) : JSONSerializable, JsonTemplate<ExpressionSize> {

    /**
     * Kotlin requires delegation to the primary constructor before the body runs, so both fields
     * get null fields just before the throw.
     */
    constructor(env: ParsingEnvironment, parent: DimensionTemplate2? = null, topLevel: Boolean = false, json: JSONObject) :
        this(Field.nullField(false), Field.nullField(false)) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(env: ParsingEnvironment, data: JSONObject): ExpressionSize {
        return getBuiltInParserComponent().dimensionTemplateResolver.value.resolve(env, this, data)
    }

    override fun writeToJSON(): JSONObject {
        return getBuiltInParserComponent().dimensionTemplateParser.value
            .serialize(getBuiltInParsingContext(), this)
    }

    companion object {
        private val defaultUnit: Expression<DimensionUnit> =
            Expression.Companion.constant(DimensionUnit.DP)

        val creator: Function2<ParsingEnvironment, JSONObject, DimensionTemplate2> =
            TemplateCreator
    }

    /**
     * create passes parent as null and topLevel as false, the same values the constructor already
     * defaults to.
     */
    private object TemplateCreator :
        Function2<ParsingEnvironment, JSONObject, DimensionTemplate2> {
        override fun invoke(env: ParsingEnvironment, json: JSONObject): DimensionTemplate2 {
            return create(env, json)
        }

        fun create(env: ParsingEnvironment, json: JSONObject): DimensionTemplate2 {
            return DimensionTemplate2(env, parent = null, topLevel = false, json = json)
        }
    }
}
