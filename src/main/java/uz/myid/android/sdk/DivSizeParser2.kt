/*
 * Converts JSON to and from a two-variant SizeValue4, choosing the variant from the "type" field
 * or from a registered template's type name. Each variant's body is handled by a parser taken from
 * the ComponentRegistry, so deserialize and serialize only forward to deserializeSize and
 * serializeSize.
 */
package uz.myid.android.sdk

import com.yandex.div.data.EntityTemplate
import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.json.typeMismatch
import com.yandex.div.serialization.Parser
import com.yandex.div.serialization.ParsingContext
import org.json.JSONObject

internal class DivSizeParser2(private val dependencyProvider: ComponentRegistry) : Parser<JSONObject, SizeValue4> {

    override fun deserialize(
        context: ParsingContext,
        data: JSONObject,
    ): SizeValue4 = deserializeSize(context, data)

    fun deserializeSize(
        context: ParsingContext,
        data: JSONObject,
    ): SizeValue4 {
        // The declared type string is also the key used to look up a template in the parsing
        // context.
        val typeHint = JsonPropertyParser.readString(context, data, "type")
        val template: EntityTemplate<*>? = context.templates[typeHint]
        val ret = template as? SizeValue4
        // A registered template may override the declared type.
        val type = ret?.typeName ?: typeHint
        // Any type other than "default" or "stretch" raises a type-mismatch error that names the
        // value it found.
        return when (type) {
            "default" -> SizeValue4.Default(dependencyProvider.defaultParser().value.readTemplate(context, ret?.unwrap() as ResolvableTemplate3?, data))
            "stretch" -> SizeValue4.Stretch(dependencyProvider.stretchParser().value.readTemplate(context, ret?.unwrap() as StretchTemplate?, data))
            else -> throw typeMismatch(data, "type", type)
        }
    }

    fun serializeSize(
        context: ParsingContext,
        value: SizeValue4,
    ): JSONObject = when (value) {
        is SizeValue4.Default -> dependencyProvider.defaultParser().value.writeTemplate(context, value.value)
        is SizeValue4.Stretch -> dependencyProvider.stretchParser().value.writeTemplate(context, value.value)
        else -> throw NoWhenBranchMatchedException()
    }

    override fun serialize(
        context: ParsingContext,
        value: SizeValue4,
    ): JSONObject = serializeSize(context, value)
}
