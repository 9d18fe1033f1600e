/*
 * Groups three JSON converters for a set whose only property is an items list, and all three take
 * their element parsers from a shared ComponentRegistry. The template parser reads a
 * FieldTemplate5 whose items field can draw on a parent template. The resolver combines such a
 * template with concrete data into a SetEntity, and the JSON parser reads and writes SetEntity
 * directly. Both writers add a type of "set", and every read path applies the same items
 * validator.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.lazy.items

import com.yandex.div.internal.parser.JsonFieldParser
import com.yandex.div.internal.parser.JsonFieldResolver
import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.internal.parser.ListValidator
import com.yandex.div.serialization.Parser
import com.yandex.div.serialization.ParsingContext
import com.yandex.div.serialization.TemplateParser
import com.yandex.div.serialization.TemplateResolver
import com.yandex.div.serialization.restrictPropertyOverride

import org.json.JSONObject

internal abstract class SetTemplateParsers {

    internal class SetTemplateParser(private val parsers: ComponentRegistry) : TemplateParser<JSONObject, FieldTemplate5> {

        fun parse(context: ParsingContext, template: FieldTemplate5?, json: JSONObject): FieldTemplate5 {
            // The override flag is read from the incoming context and applied to this field, while
            // the items are read through the restricted context.
            val overrides = context.allowPropertyOverride
            val parentContext = context.restrictPropertyOverride()

            // The parent template's items field is passed in as the fallback, and ITEMS_VALIDATOR
            // rejects an empty list.
            val itemsField = JsonFieldParser.readListField(parentContext, json, "items", overrides, template?.items, parsers.valueHolder(), ITEMS_VALIDATOR)
            return FieldTemplate5(itemsField)
        }

        override fun deserialize(context: ParsingContext, parent: FieldTemplate5?, data: JSONObject) =
            parse(context, parent, data)

        fun toJson(context: ParsingContext, value: FieldTemplate5): JSONObject {
            return JSONObject().apply {
                JsonFieldParser.writeListField(context, this, "items", value.items, parsers.valueHolder())
                // The type discriminator marks the written object as a set.
                JsonPropertyParser.write(context, this, "type", "set")
            }
        }

        override fun serialize(context: ParsingContext, value: FieldTemplate5) =
            toJson(context, value)
    }

    internal class SetTemplateResolver(private val parsers: ComponentRegistry) : TemplateResolver<JSONObject, FieldTemplate5, SetEntity> {

        override fun resolve(context: ParsingContext, template: FieldTemplate5, data: JSONObject) = resolveSet(context, template, data)

        /**
         * Items come from the template field or the data's items key, each resolved with the
         * entity template and JSON parsers and checked by ITEMS_VALIDATOR.
         */
        fun resolveSet(context: ParsingContext, template: FieldTemplate5, data: JSONObject) = SetEntity(
            JsonFieldResolver.resolveList(context, template.items, data, "items", parsers.entityTemplateParser(), parsers.entityJsonParser(), ITEMS_VALIDATOR)
        )
    }

    internal class SetJsonParser(private val parsers: ComponentRegistry) : Parser<JSONObject, SetEntity> {

        /**
         * Reads items straight from data with no template, so an empty or invalid list fails here.
         */
        fun parse(context: ParsingContext, data: JSONObject) = SetEntity(
            JsonPropertyParser.readList(context, data, "items", parsers.entityJsonParser(), ITEMS_VALIDATOR)
        )

        override fun deserialize(context: ParsingContext, data: JSONObject) =
            parse(context, data)

        fun toJson(context: ParsingContext, value: SetEntity): JSONObject {
            return JSONObject().apply {
                JsonPropertyParser.writeList(context, this, "items", value.items, parsers.entityJsonParser())
                JsonPropertyParser.write(context, this, "type", "set")
            }
        }

        override fun serialize(context: ParsingContext, value: SetEntity) =
            toJson(context, value)
    }

    companion object {

        // A set needs at least one item
        @JvmField
        val ITEMS_VALIDATOR = ListValidator<Entity> { it.size >= 1 }

    }
}
