/*
 * A sealed wrapper around typed value payloads, with one subclass for each type. typeName gives
 * each case its string tag, and unwrapValue returns the wrapped payload as Any. Parsing from JSON,
 * resolving a template into an ExpressionValue, and writing back to JSON are all delegated to
 * parsers taken from builtInParserComponent. parse and writeToJSON share the same parser entry.
 */
package uz.myid.android.sdk

import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

sealed class DivValue : JSONSerializable, JsonTemplate<ExpressionValue> {
    class StringValue(val value: StringValueData) : DivValue()
    class IntegerValue(val value: IntegerValueData) : DivValue()
    class NumberValue(val value: NumberValueData) : DivValue()
    class ColorValue(val value: ColorValueData) : DivValue()
    class BooleanValue(val value: BooleanValueData) : DivValue()
    class UrlValue(val value: UrlValueData) : DivValue()
    class DictValue(val value: DictValueData) : DivValue()
    class ArrayValue(val value: ArrayValueData) : DivValue()

    /**
     * The when is exhaustive over the sealed subclasses, so any new subclass will not compile
     * until it is mapped here.
     */
    val typeName: String
        get() = when (this) {
            is StringValue -> "string"
            is IntegerValue -> "integer"
            is NumberValue -> "number"
            is ColorValue -> "color"
            is BooleanValue -> "boolean"
            is UrlValue -> "url"
            is DictValue -> "dict"
            is ArrayValue -> "array"
        }

    /**
     * Returns the payload object itself, such as a StringValueData, not a primitive inside it.
     */
    val unwrapValue: Any
        get() = when (this) {
            is StringValue -> value
            is IntegerValue -> value
            is NumberValue -> value
            is ColorValue -> value
            is BooleanValue -> value
            is UrlValue -> value
            is DictValue -> value
            is ArrayValue -> value
        }

    companion object {
        /**
         * Exposes ValueParser as a plain function value, for callers that expect a function of
         * this type.
         */
        val VALUE_PARSER: (ParsingEnvironment, JSONObject) -> DivValue = ValueParser

        fun parse(env: ParsingEnvironment, topLevel: Boolean = false, json: JSONObject) =
            builtInParserComponent.m9().value.parse(env, json)
    }

    override fun resolve(env: ParsingEnvironment, json: JSONObject) =
        builtInParserComponent.n9().value.resolveEntity(env, this, json)

    override fun writeToJSON() =
        builtInParserComponent.m9().value.write(builtInParsingContext, this)

    object ValueParser : (ParsingEnvironment, JSONObject) -> DivValue {
        // json is passed by name because topLevel sits between env and json and keeps its default
        // of false.
        override fun invoke(env: ParsingEnvironment, json: JSONObject) = parse(env, json = json)
    }
}
