/*
 * Holds one untyped Field as a JSON template; resolving it into a FieldTemplateResolved and
 * writing it back to JSON are both handed to objects obtained from builtInParserComponent.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

internal class FieldTemplate11(

        @JvmField
        val field: Field<*>

) : JSONSerializable, JsonTemplate<FieldTemplateResolved> {

        /**
         * Delegates with Field.nullField(false) and then throws UnsupportedOperationException on
         * every call.
         */
        constructor(env: ParsingEnvironment, parent: FieldTemplate11? = null, topLevel: Boolean = false, json: JSONObject): this(Field.nullField(false))
{ throw UnsupportedOperationException("Do not use this constructor directly.") }

@Suppress("DEPRECATION")
override fun resolve(env: ParsingEnvironment, rawData: JSONObject): FieldTemplateResolved {
val resolver = builtInParserComponent.pa().value
return resolver.a(env, this, rawData)
}

override fun writeToJSON(): JSONObject {
// Writing passes builtInParsingContext rather than a ParsingEnvironment, unlike resolve.
val parser = builtInParserComponent.oa().value
return parser.b(builtInParsingContext, this)
}

companion object {
val CREATOR: (ParsingEnvironment, JSONObject) -> FieldTemplate11 = TemplateCreator
}
}
