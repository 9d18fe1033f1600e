/*
 * A sealed wrapper over nine template kinds, one per value type. typeName gives each kind's
 * lower-case tag, and unwrap hands back the wrapped template. Serialization, resolution against a
 * JSON object, and parsing all go through the built-in parser component rather than through code
 * here. The companion parser is a ValueParser, which calls back into parse. This means the
 * function-typed parser and the direct parse call reach the same parsing routine.
 */
package uz.myid.android.sdk

import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import org.json.JSONObject

sealed class TemplateValue2 : JSONSerializable, JsonTemplate<ResolvedValue> {
    class StringValue(val value: FieldPairTemplate3) : TemplateValue2()
    class NumberValue(val value: FieldPairTemplate) : TemplateValue2()
    class IntegerValue(val value: TwoFieldTemplate) : TemplateValue2()
    class BooleanValue(val value: BooleanTemplate) : TemplateValue2()
    class ColorValue(val value: ColorTemplate) : TemplateValue2()
    class UrlValue(val value: UrlTemplate) : TemplateValue2()
    /**
     * DictValue and ArrayValue are the only kinds with a nullable payload, so unwrap can return
     * null for them.
     */
    class DictValue(val value: DictTemplate?) : TemplateValue2()
    class ArrayValue(val value: DualFieldTemplate?) : TemplateValue2()
    class PropertyValue(val value: PropertyTemplate) : TemplateValue2()

    /**
     * This when and the one in unwrap cover every subclass of the sealed class. A new subclass
     * therefore breaks compilation until it is added to both.
     */
    fun typeName(): String? {
        return when (this) {
            is StringValue -> "string"
            is NumberValue -> "number"
            is IntegerValue -> "integer"
            is BooleanValue -> "boolean"
            is ColorValue -> "color"
            is UrlValue -> "url"
            is DictValue -> "dict"
            is ArrayValue -> "array"
            is PropertyValue -> "property"
        }
    }

    fun unwrap(): Any? {
        return when (this) {
            is StringValue -> value
            is NumberValue -> value
            is IntegerValue -> value
            is BooleanValue -> value
            is ColorValue -> value
            is UrlValue -> value
            is DictValue -> value
            is ArrayValue -> value
            is PropertyValue -> value
        }
    }

    override fun writeToJSON(): JSONObject {
        // Serialization goes through the same component entry that parse uses, together with the
        // built-in parsing context.
        return getBuiltInParserComponent().p9().value.serializeValue(getBuiltInParsingContext(), this)
    }

    override fun resolve(environment: ParsingEnvironment, json: JSONObject): ResolvedValue {
        // The environment, this template and the raw JSON are all passed on, and the resolved
        // result is returned unchanged.
        return getBuiltInParserComponent().q9().value.resolve(environment, this, json)
    }

    companion object {
        @JvmField
        val parser: (ParsingEnvironment, JSONObject) -> TemplateValue2 = ValueParser.instance

        fun parse(environment: ParsingEnvironment, topLevel: Boolean = false, json: JSONObject): TemplateValue2 {
            return getBuiltInParserComponent().p9().value.parseValue(environment, json)
        }
    }
}
