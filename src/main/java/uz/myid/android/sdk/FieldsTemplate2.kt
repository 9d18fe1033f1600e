/*
 * Holds the unresolved fields of a filter group template and a nested filter item template. Both
 * conversion directions are handed to parser objects taken from builtInParserComponent: resolve
 * turns the template plus JSON data into a DivFilterGroup or DivFilterGroup.DivFilterItem, and
 * writeToJSON turns the template back into JSON. Working instances come only from the primary
 * constructors, because the JSON constructors always throw, and so do the CREATOR lambdas that
 * call them.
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

class FieldsTemplate2(
    @JvmField val item: Field<ItemTemplate?>,
    @JvmField val value: Field<Expression<Long>?>,
    @JvmField val filterGroup: Field<Template<FilterGroup>?>
): JSONSerializable, JsonTemplate<DivFilterGroup> {

    /**
     * Every call ends in UnsupportedOperationException; the delegation to this(...) with null
     * fields exists only because Kotlin requires a secondary constructor to reach the primary one
     * before its body runs.
     */
    constructor(env: ParsingEnvironment, parent: FieldsTemplate2? = null, topLevel: Boolean = false, json: JSONObject)
        : this(
            item = Field.nullField(false),
            value = Field.nullField(false),
            filterGroup = Field.nullField(false)
    ) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(context: ParsingEnvironment, data: JSONObject): DivFilterGroup {
        // The cast throws ClassCastException if the component yields anything other than a
        // FilterGroupTemplateResolver; the resolver receives this template together with the
        // caller's data.
        return (builtInParserComponent.Z4().value as FilterGroupJsonParsers.FilterGroupTemplateResolver)
            .resolve(context, this, data)
    }

    override fun writeToJSON(): JSONObject {
        // Serialization uses the shared builtInParsingContext rather than an environment passed in
        // by the caller.
        return (builtInParserComponent.Y4().value as FilterGroupJsonParsers.FilterGroupTemplateParser)
            .writeTemplate(builtInParsingContext, this)
    }

    class ItemTemplate(
        @JvmField val editable: Field<Expression<Boolean>?>,
        @JvmField val id: Field<String?>,
    ) : JSONSerializable, JsonTemplate<DivFilterGroup.DivFilterItem> {

        /**
         * Same pattern as the outer class: this constructor is unusable, so items must be built
         * through the primary constructor.
         */
        constructor(env: ParsingEnvironment, parent: ItemTemplate? = null, topLevel: Boolean = false, json: JSONObject)
                : this(
            editable = Field.nullField(false),
            id = Field.nullField(false),
        ) {
            throw UnsupportedOperationException("Do not use this constructor directly.")
        }

        override fun resolve(context: ParsingEnvironment, data: JSONObject): DivFilterGroup.DivFilterItem {
            return (builtInParserComponent.W4().value as FilterItemJsonParsers.FilterItemTemplateResolver)
                .resolve(context, this, data)
        }

        override fun writeToJSON(): JSONObject {
            return (builtInParserComponent.V4().value as FilterItemJsonParsers.FilterItemTemplateParser)
                .writeTemplate(builtInParsingContext, this)
        }

        companion object {
            @JvmField
            val CREATOR: Function2<ParsingEnvironment, JSONObject, ItemTemplate>
                    = { env, json -> ItemTemplate(env, null, false, json) }
        }
    }
    companion object {

        /**
         * Shared constant expression that always evaluates to 0L.
         */
        @JvmField
        val ZERO: Expression<Long> = Expression.constant(0L)

        @JvmField
        val CREATOR: Function2<ParsingEnvironment, JSONObject, FieldsTemplate2>
            = { env, json -> FieldsTemplate2(env, null, false, json) }
    }
}
