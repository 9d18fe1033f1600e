/*
 * Holds one template field of string expressions and implements resolution and JSON writing by
 * delegating both to components from builtInParserComponent. Usable instances come only from the
 * primary constructor, because the JSON constructor throws.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class FieldTemplate3(
    field: Field<Expression<String?>>,
) : JSONSerializable, JsonTemplate<ResolvedField3> {

    constructor(
        env: ParsingEnvironment,
        parent: FieldTemplate3? = null,
        top_level: Boolean = false,
        json: JSONObject
    ) : this(field = Field.nullField(false)) {
        // Reached after the primary constructor runs with a null field, so this path never returns
        // an instance.
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(
        env: ParsingEnvironment,
        json: JSONObject
    ): ResolvedField3 {
        // The ResolvedField3 comes entirely from that component, given the environment, this
        // template and the raw JSON.
        return (builtInParserComponent.P5().value).resolve(
            env,
            this,
            json
        )
    }

    override fun writeToJSON(): JSONObject {
        return (builtInParserComponent.O5().value).toJson(
            builtInParsingContext,
            this
        )
    }

    @JvmField
    val field: Field<Expression<String?>> = field

    companion object {
        @JvmField
        val RESOLVER: (ParsingEnvironment, JSONObject) -> FieldTemplate3 = FromJsonFactory
    }
}
