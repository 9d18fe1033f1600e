/*
 * Wraps a div-kit Field as a JSON template. Resolving and serialization are handed to components
 * reached through builtInParserComponent. The parsing constructor throws on every call, and so
 * does the CREATOR built on it, so instances can only come from an existing Field through the
 * primary constructor.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

public class FieldTemplate(@JvmField public val field: Field<*>) : JSONSerializable,
    JsonTemplate<ResolvedField> {

    public constructor(
        environment: ParsingEnvironment,
        parent: FieldTemplate? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(Field.nullField(false)) {
        // The delegation to the primary constructor runs first and then this throw, so the parsing
        // arguments are never read and no instance is returned.
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(environment: ParsingEnvironment, data: JSONObject): ResolvedField {
        return builtInParserComponent.s4.value.resolve(
            environment,
            this,
            data
        )
    }

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.r4.value.serialize(
            builtInParsingContext,
            this
        )
    }

    public companion object {
        @JvmField
        public val CREATOR: (ParsingEnvironment,  JSONObject) -> FieldTemplate =
            { env, json -> FieldTemplate(env, json = json) }
    }
}
