/*
 * A sealed value with three variants, each wrapping a different size template. Serializing,
 * resolving into a Filter and parsing from JSON are all delegated to the component returned by
 * getBuiltInParserComponent. getTypeName and getWrappedValue give the JSON type string and the
 * wrapped template for each variant.
 */
package uz.myid.android.sdk

import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import org.json.JSONObject

sealed class ResolvableValue : JSONSerializable, JsonTemplate<Filter> {

    override fun writeToJSON(): JSONObject {
        return getBuiltInParserComponent().c7().value.b(getBuiltInParsingContext(), this)
    }

    override fun resolve(env: ParsingEnvironment, data: JSONObject): Filter {
        return getBuiltInParserComponent().d7().value.a(env, this, data)
    }

    class FixedValue(val value: SizeTemplate2) : ResolvableValue()

    class MatchParentValue(val value: MatchParentSizeTemplate) : ResolvableValue()

    class WrapContentValue(val value: WrapContentSizeTemplate) : ResolvableValue()

    companion object {
        /**
         * Forwards env and json by name, leaving topLevel at its default of false.
         */
        @JvmField
        val CREATOR: (ParsingEnvironment, JSONObject) -> ResolvableValue = { env, json ->
            parse(env, json = json)
        }

        fun parse(env: ParsingEnvironment, topLevel: Boolean = false, json: JSONObject): ResolvableValue {
            return getBuiltInParserComponent().c7().value.a(env, json)
        }
    }

    /**
     * Because the class is sealed, this when must name every variant; adding one means a new
     * branch here and in getWrappedValue. A WrapContentValue, for example, yields "wrap_content".
     */
    fun getTypeName(): String {
        return when (this) {
            is FixedValue -> "fixed"
            is MatchParentValue -> "match_parent"
            is WrapContentValue -> "wrap_content"
        }
    }

    /**
     * Returns Any because the three wrapped templates have different types, so callers must cast.
     */
    fun getWrappedValue(): Any {
        return when (this) {
            is FixedValue -> value
            is MatchParentValue -> value
            is WrapContentValue -> value
        }
    }

}
