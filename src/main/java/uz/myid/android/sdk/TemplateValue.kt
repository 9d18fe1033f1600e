/*
 * Sealed template wrapping either a regex spec or an expression spec. Parsing, resolving and JSON
 * writing are all handed to the built-in parser component, so this class only carries the variant
 * and its payload.
 */
package uz.myid.android.sdk

import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import org.json.JSONObject

internal sealed class TemplateValue : JSONSerializable, JsonTemplate<ResolvedTemplateValue> {
    class RegexTemplate(val regex: RegexSpec) : TemplateValue()
    class ExpressionTemplate(val expression: ExpressionSpec) : TemplateValue()

    /**
     * Type tag per variant. The when is exhaustive over both subclasses, so a new subclass must be
     * added here and in value.
     */
    fun getTypeName(): String {
        return when(this) {
            is RegexTemplate -> "regex"
            is ExpressionTemplate -> "expression"
        }
    }

    val value: Any
        get() = when (this) {
            is RegexTemplate -> regex
            is ExpressionTemplate -> expression
        }

    override fun resolve(env: ParsingEnvironment, data: JSONObject): ResolvedTemplateValue = getBuiltInParserComponent().K4().value.resolve(env, this, data)

    override fun writeToJSON(): JSONObject = getBuiltInParserComponent().J4().value.toJson(getBuiltInParsingContext(), this)

    companion object {
        @JvmField
        val creator: Function2<ParsingEnvironment, JSONObject, TemplateValue> = { env, it -> TemplateValue.parse(env, false, it) }

        fun parse(env: ParsingEnvironment, canBeReference: Boolean = false, it: JSONObject): TemplateValue {
            return getBuiltInParserComponent().J4().value.parse(env, it)
        }
    }
}
