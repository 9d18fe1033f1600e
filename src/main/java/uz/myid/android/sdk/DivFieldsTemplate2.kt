/*
 * Templates for Shadow2 and its Shadow2.Point2 items that hold Field slots and pass resolving and
 * serializing to resolver and parser objects taken from the built-in parser component. Resolving
 * pairs a template with raw JSON through the resolver, and writeToJSON goes the other way using
 * the built-in parsing context. The JSON constructors fill every slot with a null field and then
 * throw, so working instances come only from the primary constructors.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import org.json.JSONObject

internal class DivFieldsTemplate2(
    @JvmField val firstField: Field<*>,
    @JvmField val secondField: Field<*>,
    @JvmField val thirdField: Field<*>,
    @JvmField val fourthField: Field<*>
): JSONSerializable, JsonTemplate<Shadow2> {
	/**
	 * Per-item template for Shadow2.Point2, with two slots where the outer template has four.
	 */
	class ItemTemplate(
		@JvmField val firstField: Field<*>,
		@JvmField val secondField: Field<*>,
	): JSONSerializable, JsonTemplate<Shadow2.Point2> {
		constructor(
			env: ParsingEnvironment,
			parent: ItemTemplate? = null,
			topLevel: Boolean = false,
			json: JSONObject,
		): this(
			Field.nullField<Any>(false),
			Field.nullField<Any>(false),
		) {
			// Throws after delegation, so this path never yields an object, whatever the JSON
			// holds.
			throw UnsupportedOperationException("Do not use this constructor directly.")
		}


		override fun resolve(env: ParsingEnvironment, rawData: JSONObject): Shadow2.Point2 {
			// The component's value is cast to the resolver type, and a different type there fails
			// with ClassCastException.
			return (getBuiltInParserComponent().z9().value as Point2JsonParser.TemplateResolver)
				.parseTemplate(env, this, rawData)
		}

		override fun writeToJSON(): JSONObject {
			return (getBuiltInParserComponent().y9().value as Point2JsonParser.TemplateParser)
				.serialize(getBuiltInParsingContext(), this)
		}
		companion object {
			/**
			 * Factory of the (env, json) shape that routes through the throwing secondary
			 * constructor.
			 */
			@JvmField
			val CREATOR: (env: ParsingEnvironment, JSONObject) -> ItemTemplate =
				{ env, json -> ItemTemplate(env, json = json) }
		}
	}

    constructor(
        env: ParsingEnvironment,
        parent: DivFieldsTemplate2? = null,
        topLevel: Boolean = false,
        json: JSONObject,
    ) : this(
        Field.nullField<Any>(false),
        Field.nullField<Any>(false),
        Field.nullField<Any>(false),
        Field.nullField<Any>(false)
    ) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(env: ParsingEnvironment, rawData: JSONObject): Shadow2 {
        return (getBuiltInParserComponent().w9().value as VideoSourceTemplateResolver)
            .parseTemplate(env, this, rawData)
    }

    override fun writeToJSON(): JSONObject {
        return (getBuiltInParserComponent().v9().value as VideoSourceTemplateParser)
            .serialize(getBuiltInParsingContext(), this)
    }

    companion object {
        @JvmField
        val CREATOR: (env: ParsingEnvironment, JSONObject)
                -> DivFieldsTemplate2 = { env, json -> DivFieldsTemplate2(env, json = json) }
    }
}
