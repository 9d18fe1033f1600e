/*
 * Converts JSON to and from the two size kinds, Infinity and Fixed. Each kind delegates to its own
 * parser from the provider and wraps or unwraps the result.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.json.typeMismatch
import com.yandex.div.serialization.Parser
import com.yandex.div.serialization.ParsingContext
import org.json.JSONObject

internal class DivSizeJsonParser(@JvmField val provider: ComponentRegistry) :
  Parser<JSONObject, SizeDefinition> {

  override fun deserialize(context: ParsingContext, data: JSONObject): SizeDefinition {
    // A SizeDefinition template registered under "type" overrides the branch name with its own
    // type name. It also passes its inner value to the sub-parser.
    val templateType = JsonPropertyParser.readString(context, data, "type")
    val maybeTemplate = context.templates.get(templateType)
    val sizeTemplate: SizeDefinition? = maybeTemplate as? SizeDefinition
    val jsonTypeName = sizeTemplate?.typeName() ?: templateType

    // Any other type throws a type mismatch on the "type" field.
    return when (jsonTypeName) {
      "infinity" -> SizeDefinition.Infinity(
        value = provider.getInfinityParser().value.parse(
          context,
          sizeTemplate?.let { it.value() as InfinityTemplate? },
          data
        )
      )

      "fixed" -> SizeDefinition.Fixed(
        value = provider.getFixedParser().value.parse(
          context,
          sizeTemplate?.let { it.value() as FixedTemplate? },
          data
        )
      )

      else -> throw typeMismatch(data, "type", jsonTypeName)
    }
  }

  /**
   * The when needs no else, so Infinity and Fixed are the only subtypes.
   */
  override fun serialize(context: ParsingContext, value: SizeDefinition): JSONObject = when (value) {
    is SizeDefinition.Infinity -> provider.getInfinityParser().value.toJson(context, value.value)
    is SizeDefinition.Fixed -> provider.getFixedParser().value.toJson(context, value.value)
  }
}
