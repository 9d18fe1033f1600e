/*
 * Declares a JSON template with four long-valued expression fields, which resolves into a
 * ResolvedTemplateModel and writes itself back to JSON. Both resolve and writeToJSON pass this
 * template to objects taken from builtInParserComponent, so the parsing work happens there rather
 * than in this class.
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

class TemplateModel
constructor(

    @JvmField
    val firstField: Field<Expression<Long>>,

    @JvmField
    val secondField: Field<Expression<Long>>,

    @JvmField
    val thirdField: Field<Expression<Long>>,

    @JvmField
    val fourthField: Field<Expression<Long>>

): JSONSerializable, JsonTemplate<ResolvedTemplateModel> {

    // Fills every field with Field.nullField(false) to satisfy the primary constructor and then
    // always throws, so neither this constructor nor the CREATOR that calls it ever returns a
    // template.
    constructor(env: com.yandex.div.json.ParsingEnvironment, parent: TemplateModel? = null, topLevel: Boolean = false, json: JSONObject): this(

        firstField = com.yandex.div.internal.template.Field.nullField(false),

        secondField = com.yandex.div.internal.template.Field.nullField(false),

        thirdField = com.yandex.div.internal.template.Field.nullField(false),

        fourthField = com.yandex.div.internal.template.Field.nullField(false)
    ){
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    // Passes the environment, this template and the raw data to resolveTemplate on the value
    // returned by G().
    override fun resolve(env: ParsingEnvironment, data: JSONObject): ResolvedTemplateModel {
        return builtInParserComponent.G().value.resolveTemplate(env, this, data)
    }

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.F().value.toJson(builtInParsingContext, this)
    }

    companion object {
        /**
         * Four separate constants follow, and each one holds the value 0L.
         */
        val ZERO_A = com.yandex.div.json.expressions.Expression.constant(0L)

        val ZERO_B = com.yandex.div.json.expressions.Expression.constant(0L)

        val ZERO_C = com.yandex.div.json.expressions.Expression.constant(0L)

        val ZERO_D = com.yandex.div.json.expressions.Expression.constant(0L)

        /**
         * Creates a template from JSON.
         */
        val CREATOR: Function2<com.yandex.div.json.ParsingEnvironment, JSONObject, TemplateModel> = { env, json ->
            TemplateModel(env = env, json = json)
        }
    }
}
