/*
 * Converts the JSON of a "set" value, which is a list under "items", to and from SetEntity and
 * SetTemplate. SetParser reads and writes finished entities directly. SetTemplateParser reads a
 * template whose items can build on a parent template, and SetTemplateResolver then turns that
 * template plus JSON data into a SetEntity. All three classes delegate item handling to the shared
 * ComponentRegistry, and every reading path checks the list with itemsValidator. The writers add
 * "type": "set" so the output names its kind.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.lazy.items

import com.yandex.div.data.EntityTemplate
import com.yandex.div.internal.parser.JsonFieldParser
import com.yandex.div.internal.parser.JsonFieldResolver
import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.internal.parser.ListValidator
import com.yandex.div.internal.template.Field
import com.yandex.div.serialization.Parser
import com.yandex.div.serialization.ParsingContext
import com.yandex.div.serialization.TemplateParser
import com.yandex.div.serialization.TemplateResolver
import com.yandex.div.serialization.restrictPropertyOverride
import org.json.JSONObject

abstract class SetTypeParsers {

    class SetParser(
        private val provider: ComponentRegistry
    ) : Parser<Any, Any> {
        /**
         * Reads "items" with the registry's value parser, and itemsValidator rejects an empty
         * list.
         */
        fun parseSet(context: ParsingContext, obj: JSONObject): SetEntity =
            SetEntity(
                JsonPropertyParser.readList(
                    context,
                    obj,
                    "items",
                    provider.valueParser,
                    itemsValidator
                )
            )

        fun writeSet(context: ParsingContext, xx: SetEntity): JSONObject {
            val obj = JSONObject()
            JsonPropertyParser.writeList(context, obj, "items", xx.items, provider.valueParser)
            JsonPropertyParser.write(context, obj, "type", "set")

            return obj
        }

        /**
         * The casts are unchecked, so input that is not a JSONObject throws ClassCastException.
         */
        override fun deserialize(context: ParsingContext, multiLang: Any): Any =
            parseSet(context, multiLang as JSONObject)

        override fun serialize(context: ParsingContext, entity: Any): Any =
            writeSet(context, entity as SetEntity)
    }

    class SetTemplateParser(
        private val provider: ComponentRegistry
    ) : TemplateParser<Any, EntityTemplate<*>> {

        fun parseTemplate(
            context: ParsingContext,
            ay: SetTemplate?,
            obj: JSONObject
        ): SetTemplate {
            // The caller's override permission is read before the context is restricted, so only
            // this level's "items" read uses it and nested reads get the restricted context.
            val allowPropertyOverride = context.allowPropertyOverride
            val context = context.restrictPropertyOverride()

            // ay is the parent template, and its items field is passed in so the new field can
            // build on the parent's.
            val field: Field<List<ValueTemplate>> =
                JsonFieldParser.readListField(
                    context,
                    obj,
                    "items",
                    allowPropertyOverride,
                    ay?.items,
                    provider.valueHolder,
                    itemsValidator
                )

            return SetTemplate(field)
        }

        fun writeTemplate(context: ParsingContext, ay: SetTemplate): JSONObject {
            val obj = JSONObject()

            JsonFieldParser.writeListField(context, obj, "items", ay.items, provider.valueHolder)
            JsonPropertyParser.write(context, obj, "type", "set")

            return obj
        }

        override fun deserialize(context: ParsingContext, template: EntityTemplate<*>?, multiLang: Any): EntityTemplate<*> =
            parseTemplate(context, template as SetTemplate?, multiLang as JSONObject)

        override fun serialize(context: ParsingContext, entity: Any): Any =
            writeTemplate(context, entity as SetTemplate)
    }

    class SetTemplateResolver(private val provider: ComponentRegistry) : TemplateResolver<Any, EntityTemplate<*>, Any> {
        /**
         * Resolves the template's items field against obj. Each value is checked with
         * valueValidator and parsed with valueParser, and then the whole list is checked with
         * itemsValidator.
         */
        fun resolveSet(context: ParsingContext, ay: SetTemplate, obj: JSONObject): SetEntity {
            return SetEntity(
                items = JsonFieldResolver.resolveList(context, ay.items, obj, "items", provider.valueValidator, provider.valueParser, itemsValidator)
            )
        }

        override fun resolve(context: ParsingContext, template: EntityTemplate<*>, multiLang: Any): Any {
            return resolveSet(context, template as SetTemplate, multiLang as JSONObject)
        }

    }

    companion object {
        @JvmField
        val itemsValidator: ListValidator<ValueTemplate> =
            ListValidator { list -> list.size >= 1 }
    }
}
