/*
 * Holds one Field of StringTemplate as a JSON template for DivExpressionValue. Both resolving and
 * writing to JSON are handed to parsers taken from the built-in parser component, so the class
 * itself keeps only the field.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import org.json.JSONObject

@Suppress("ClassName")
internal class FieldJsonTemplate: JSONSerializable, JsonTemplate<DivExpressionValue> {
    @JvmField
    val field: Field<StringTemplate>

    /**
     * This JSON-reading constructor builds a null field and then always throws
     * UnsupportedOperationException, so usable instances come only from the single-field
     * constructor.
     */
    constructor(
        logger: ParsingEnvironment,
        topLevel: FieldJsonTemplate? = null,
        overrideExisting: Boolean = false,
        jsonObject: JSONObject,
    ) : this(Field.nullField(false)) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    constructor(field: Field<StringTemplate>) {
        this.field = field
    }

    override fun resolve(
        logger: ParsingEnvironment,
        jsonObject: JSONObject
    ): DivExpressionValue {
        return getBuiltInParserComponent().ja().value.resolve(logger, this, jsonObject)
    }

    override fun writeToJSON(): JSONObject {
        // Writing uses the built-in parsing context, not a per-call environment.
        return getBuiltInParserComponent().ia().value.write(
            getBuiltInParsingContext(),
            this
        )
    }

    @Suppress("unused")
    companion object {
        @JvmField
        val CREATOR: (ParsingEnvironment, JSONObject) -> FieldJsonTemplate = FieldJsonTemplateCreator
    }
}
