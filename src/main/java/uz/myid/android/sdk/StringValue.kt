/*
 * Wraps a single string for the DivKit JSON model and hands both parsing and serialization to the
 * built-in parser component. hash() is computed on first use from the class and the string, then
 * cached in a field. equalsTo compares only the strings and ignores both expression resolvers.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class StringValue(
    override val value: String,
) : JSONSerializable, Hashable, Resolvable {
    /**
     * Stays null until the first hash() call. There is no locking, so two first calls at once may
     * each compute and store the same result.
     */
    private var hash: Int? = null

    fun equalsTo(
        other: StringValue?,
        expressionResolver: ExpressionResolver,
        otherExpressionResolver: ExpressionResolver,
    ): Boolean = if (other == null) {
        false
    } else {
        value == other.value
    }

    override fun hash(): Int {
        hash?.let {
            return it
        }

        val result =
            StringValue::class.hashCode() + value.hashCode()
        this.hash = result
        return result
    }

    override fun writeToJSON(): JSONObject = builtInParserComponent
        .Q5()
        .value
        .serializeValue(
            builtInParsingContext,
            this,
        )


    companion object {
        @JvmField
        val PARSER_FUNCTION: (ParsingEnvironment, JSONObject) -> StringValue =
            { componentContext, json -> parse(componentContext, json) }

        fun parse(
            componentContext: ParsingEnvironment,
            json: JSONObject,
        ): StringValue = builtInParserComponent
            .Q5()
            .value
            .parseValue(componentContext, json)
    }
}
