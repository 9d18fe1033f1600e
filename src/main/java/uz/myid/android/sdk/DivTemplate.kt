/*
 * Declares a DivKit JSON template with three untyped fields and keeps no parsing logic of its own.
 * resolve hands this instance, the environment and the data to builtInParserComponent to produce a
 * TemplateItem. writeToJSON hands it to another parser component together with
 * builtInParsingContext to produce JSON.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class DivTemplate (
    @JvmField val primaryField: Field<Any>,
    @JvmField val secondaryField: Field<Any>,
    @JvmField val tertiaryField: Field<Any>
) : JsonTemplate<TemplateItem>, JSONSerializable {

    constructor(
        env: ParsingEnvironment,
        parent: DivTemplate? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(
        Field.nullField(false),
        Field.nullField(false),
        Field.nullField(false)
    ) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    /**
     * The TemplateItem returned here comes entirely from the parser component's resolve call, with
     * this template passed in as the source of field values.
     */
    override fun resolve(
        env: ParsingEnvironment,
        data: JSONObject
    ): TemplateItem {
        return builtInParserComponent.X6().value.resolve(env, this, data)
    }

    /**
     * Serialization uses the shared builtInParsingContext rather than a per-call environment.
     */
    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.W6().value.serialize(builtInParsingContext, this)
    }

    companion object DivTemplateFactory {

        // Builds a template from a JSON object.
        @JvmField
        val FACTORY: (ParsingEnvironment, JSONObject) -> DivTemplate = { env, json -> DivTemplate(env, json = json) }

    }
}
