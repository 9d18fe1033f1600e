/*
 * Declares an unresolved template for a set item and its nested item, with each property wrapped
 * in a Field. resolve hands the template and the data JSON to a parser from
 * builtInParserComponent, which builds the finished SetItem or SetItem.Item. writeToJSON goes the
 * other way through a matching serializer. Both levels follow the same pattern: a primary
 * constructor that carries the fields, a secondary JSON constructor, and a CREATOR factory.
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

class DivFieldsTemplate(
    @JvmField
    val templateFieldA: Field<Expression<Boolean>>,
    @JvmField
    val templateFieldB: Field<List<DivAction2Template>>,
    @JvmField
    val templateFieldC: Field<Expression<Boolean>>,
    @JvmField
    val templateFieldD: Field<Expression<Boolean>>,
    @JvmField
    val templateFieldE: Field<Expression<Boolean>>,
    @JvmField
    val templateFieldF: Field<Expression<Boolean>>,
    @JvmField
    val templateFieldG: Field<Expression<Boolean>>,
    @JvmField
    val templateFieldH: Field<Expression<Boolean>>,
    @JvmField
    val templateFieldI: Field<Expression<Boolean>>,
    @JvmField
    val templateFieldJ: Field<Expression<Long>>,
    @JvmField
    val templateFieldK: Field<AlignmentVertical3>,
) : JSONSerializable, JsonTemplate<SetItem> {
    /**
     * Passes Field.nullField(false) for all eleven fields to satisfy the primary constructor, then
     * throws in its body, so it never returns an instance. Build templates through the primary
     * constructor instead.
     */
    constructor(env: ParsingEnvironment, parent: DivFieldsTemplate? = null, topLevel: Boolean = false, json: JSONObject) : this(
        Field.nullField(false),
        Field.nullField(false),
        Field.nullField(false),
        Field.nullField(false),
        Field.nullField(false),
        Field.nullField(false),
        Field.nullField(false),
        Field.nullField(false),
        Field.nullField(false),
        Field.nullField(false),
        Field.nullField(false)
    ) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    /**
     * Reads the parser from fieldsTemplateParser.value on each call and passes it this template
     * with the concrete data. The template itself does no parsing.
     */
    override fun resolve(env: ParsingEnvironment, data: JSONObject): SetItem =
        builtInParserComponent.fieldsTemplateParser.value.resolve(env, this, data)

    override fun writeToJSON(): JSONObject = builtInParserComponent.fieldsTemplateSerializer.value.serialize(builtInParsingContext, this)

    class NestedTemplate(
        @JvmField
        val templateFieldA: Field<Expression<LocationPreset>?>,
        @JvmField
        val templateFieldB: Field<Expression<TooltipPreset3>?>,
        @JvmField
        val templateFieldC: Field<Expression<Double>?>,
    ) : JSONSerializable, JsonTemplate<SetItem.Item> {
        // Follows the same pattern as the outer secondary constructor: three null fields, then an
        // unconditional throw.
        constructor(env: ParsingEnvironment, parent: NestedTemplate? = null, topLevel: Boolean = false, json: JSONObject) : this(
            Field.nullField(false),
            Field.nullField(false),
            Field.nullField(false)
        ) {
            throw UnsupportedOperationException("Do not use this constructor directly.")
        }

        override fun resolve(env: ParsingEnvironment, data: JSONObject): SetItem.Item =
            builtInParserComponent.nestedTemplateParser.value.resolve(env, this, data)

        override fun writeToJSON(): JSONObject = builtInParserComponent.nestedTemplateSerializer.value.serialize(builtInParsingContext, this)

        companion object {
            // Matches the (env, json) factory shape by calling the secondary constructor, with
            // defaults for parent and topLevel.
            @JvmField
            val CREATOR: (env: ParsingEnvironment, json: JSONObject) -> NestedTemplate =
                { env, json -> NestedTemplate(env, json = json) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: (env: ParsingEnvironment, json: JSONObject) -> DivFieldsTemplate =
            { env, json -> DivFieldsTemplate(env, json = json) }

        /**
         * A single shared constant expression that evaluates to true.
         */
        @JvmField
        val ALWAYS_VISIBLE = Expression.constant(true)
    }
}
