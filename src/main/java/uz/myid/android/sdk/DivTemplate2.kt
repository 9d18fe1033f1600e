/*
 * Holds four untyped fields of an ItemGroup template and leaves the real work to the built-in
 * parser component. resolve passes itself and the JSON to an ItemGroupJsonParser.TemplateResolver,
 * and writeToJSON passes itself and the built-in parsing context to a TemplateSerializer.
 * Instances come only from the four-field constructor, because the JSON constructor throws.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class DivTemplate2 : JSONSerializable, JsonTemplate<ItemGroup> {
    @JvmField val primaryField: Field<*>
    @JvmField val secondaryField: Field<*>
    @JvmField val tertiaryField: Field<*>
    @JvmField val quaternaryField: Field<*>

    constructor(env: ParsingEnvironment, parent: DivTemplate2? = null, topLevel: Boolean = false, json: JSONObject) : this(
        primaryField = Field.nullField<Any?>(false),
        secondaryField = Field.nullField<Any?>(false),
        tertiaryField = Field.nullField<Any?>(false),
        quaternaryField = Field.nullField<Any?>(false)
    ) {
        // This runs after delegating to the four-field constructor with null fields, so this path
        // never returns an instance, including when it is reached through TEMPLATE_CREATOR.
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    constructor(
        primaryField: Field<*>,
        secondaryField: Field<*>,
        tertiaryField: Field<*>,
        quaternaryField: Field<*>
    ) {
        this.primaryField = primaryField
        this.secondaryField = secondaryField
        this.tertiaryField = tertiaryField
        this.quaternaryField = quaternaryField
    }

    companion object {
        @JvmField
        val TEMPLATE_CREATOR: (ParsingEnvironment, JSONObject) -> DivTemplate2 = { env, json ->
            DivTemplate2(env, json = json)
        }
    }

    override fun resolve(env: ParsingEnvironment, json: JSONObject): ItemGroup {
        // The cast throws ClassCastException if the component holds any other type.
        return (builtInParserComponent.L3().value as ItemGroupJsonParser.TemplateResolver).resolve(env, this, json)
    }

    override fun writeToJSON(): JSONObject {
        return (builtInParserComponent.K3().value as ItemGroupJsonParser.TemplateSerializer)
            .serialize(builtInParsingContext, this)
    }
}
