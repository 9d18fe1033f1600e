/*
 * A JSON template with one string field and two nullable string fields that resolves into a
 * ListedExpressionHolder. Resolving and serializing use two different serializers taken from the
 * built-in parser component. Instances are usable only when built through the primary constructor.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class FirstSecondThirdTemplate (
    @JvmField val first: Field<String>,
    @JvmField val second: Field<String?>,
    @JvmField val third: Field<String?>
) : JSONSerializable, JsonTemplate<ListedExpressionHolder> {
    /**
     * The serializer combines this template's fields with the data object to produce the holder.
     */
    override fun resolve(
        env: ParsingEnvironment,
        data: JSONObject
    ): ListedExpressionHolder {
        return builtInParserComponent.n0().value.deserialize(env, this, data)
    }

    /**
     * Uses a different serializer from the one resolve uses.
     */
    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.m0().value.serialize(builtInParsingContext, this)
    }
    /**
     * Fills all three fields with null fields and then always throws
     * UnsupportedOperationException.
     */
    constructor(
        env: ParsingEnvironment,
        parent: FirstSecondThirdTemplate? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(Field.nullField(false), Field.nullField(false), Field.nullField(false)) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    companion object {
        @JvmField
        val CREATOR: (ParsingEnvironment, JSONObject) -> FirstSecondThirdTemplate = { env, json ->
            FirstSecondThirdTemplate(
                env = env,
                json = json
            )
        }
    }
}
