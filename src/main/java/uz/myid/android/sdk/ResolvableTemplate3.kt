/*
 * Template wrapper around one Field that hands resolution into a SizeValue3, and JSON writing, to
 * the built-in parser component.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import org.json.JSONObject

internal class ResolvableTemplate3(val templateField: Field<*>) : JSONSerializable,
    JsonTemplate<SizeValue3> {
    /**
     * This JSON constructor always throws, so instances have to come from the primary constructor.
     */
    constructor(
        env: ParsingEnvironment,
        prev: ResolvableTemplate3? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(Field.Companion.nullField(false)) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(
        env: ParsingEnvironment,
        data: JSONObject
    ): SizeValue3 {
        // Passes the environment, this template and the data to the parser component's M2
        // resolver.
        return getBuiltInParserComponent().M2.value.resolveValue(
            env,
            this,
            data
        )
    }

    override fun writeToJSON(): JSONObject {
        return getBuiltInParserComponent().L2.value.writeTemplate(
            getBuiltInParsingContext(),
            this
        )
    }

    companion object {
        val CREATOR: (ParsingEnvironment, JSONObject) -> ResolvableTemplate3 =
            { env, json ->
                ResolvableTemplate3(
                    env,
                    json = json
                )
            }

        /**
         * The default corner radius is the constant expression 15.
         */
        val DEFAULT_VALUE = CornerRadius(
            value = Expression.Companion.constant(15L)
        )
    }
}
