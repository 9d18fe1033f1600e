/*
 * Div JSON templates in an outer form and a nested item form, each holding name, value and state
 * fields. Neither does its own parsing: resolve combines the template with a data object to
 * produce the matching resolved type, and writeToJSON turns it back into JSON. Both hand the work
 * to a parser object taken from the built-in parser component and cast to the expected class, so
 * the outer and item paths differ only in which parser they fetch.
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

class ResolvableJsonTemplate(
    @JvmField val nameField: Field<*>,
    @JvmField val valueField: Field<*>,
    @JvmField val stateField: Field<*>
) : JSONSerializable, JsonTemplate<ResolvedJsonTemplate> {

    /**
     * Has the shape of a JSON constructor, but it fills all three fields with null fields and then
     * throws UnsupportedOperationException, so it never yields an instance.
     */
    constructor(
        environment: ParsingEnvironment,
        parent: ResolvableJsonTemplate? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(Field.nullField<Any>(false), Field.nullField<Any>(false), Field.nullField<Any>(false)) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    /**
     * Casts the component's value to the resolver type and passes it this template and the data;
     * any other stored type throws ClassCastException.
     */
    override fun resolve(environment: ParsingEnvironment, data: JSONObject): ResolvedJsonTemplate =
        (getBuiltInParserComponent().f2().value as ResolvableJsonTemplateJsonParser.ResolvableJsonTemplateResolver)
            .resolveTemplate(environment, this, data)

    /**
     * Takes its parsing context from getBuiltInParsingContext rather than from an environment
     * argument.
     */
    override fun writeToJSON(): JSONObject =
        (getBuiltInParserComponent().e2().value as ResolvableJsonTemplateJsonParser.ResolvableJsonTemplateParser)
            .serializeTemplate(getBuiltInParsingContext(), this)

    /**
     * Uses the same three-field layout as the outer template but resolves to
     * ResolvedJsonTemplate.Item.
     */
    class ItemTemplate(
        @JvmField val nameField: Field<*>,
        @JvmField val valueField: Field<*>,
        @JvmField val stateField: Field<*>
    ) : JSONSerializable, JsonTemplate<ResolvedJsonTemplate.Item> {

        constructor(
            environment: ParsingEnvironment,
            parent: ItemTemplate? = null,
            topLevel: Boolean = false,
            json: JSONObject
        ) : this(Field.nullField<Any>(false), Field.nullField<Any>(false), Field.nullField<Any>(false)) {
            throw UnsupportedOperationException("Do not use this constructor directly.")
        }

        override fun resolve(environment: ParsingEnvironment, data: JSONObject): ResolvedJsonTemplate.Item =
            (getBuiltInParserComponent().i2().value as ItemTemplateJsonParser.ItemResolver)
                .resolveTemplate(environment, this, data)

        override fun writeToJSON(): JSONObject =
            (getBuiltInParserComponent().h2().value as ItemTemplateJsonParser.ItemParser)
                .serializeTemplate(getBuiltInParsingContext(), this)

        companion object {
            @JvmField
            val DEFAULT_ENABLED = Expression.constant(true)

            @JvmField
            val CREATOR: (ParsingEnvironment, JSONObject) -> ItemTemplate = { env, data ->
                ItemTemplate(environment = env, json = data)
            }
        }
    }

    companion object {
        const val TYPE_KEY = "it"

        /**
         * Factory with the Div CREATOR signature, taking a parsing environment and a JSON object.
         */
        @JvmField
        val CREATOR: (ParsingEnvironment, JSONObject) -> ResolvableJsonTemplate = { env, data ->
            ResolvableJsonTemplate(environment = env, json = data)
        }
    }
}
