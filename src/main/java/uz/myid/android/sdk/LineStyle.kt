/*
 * Models a stroke line style as either a solid or a dashed template, wrapped in a sealed class
 * that can be serialised to JSON and resolved into a StrokeStyle. Serialising, parsing and
 * resolving are all handed to builtInParserComponent with builtInParsingContext or the given
 * environment. The two variants are told apart by when expressions that cover each case.
 */
package uz.myid.android.sdk

import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

sealed class LineStyle: JSONSerializable, JsonTemplate<StrokeStyle> {
    class Solid(val value: SolidStrokeTemplate):LineStyle()
    class Dashed(val value: DashedStrokeTemplate):LineStyle()

    /**
     * Returns the wrapped template untyped, so callers must check its type before using it.
     */
    fun value(): Any {
        return when (this) {
            is Solid -> this.value
            is Dashed -> this.value
        }
    }
    /**
     * Fixed type names: "solid" for Solid and "dashed" for Dashed.
     */
    fun styleName():String{
        return when (this) {
            is Solid -> "solid"
            is Dashed -> "dashed"
        }
    }

    override fun writeToJSON(): JSONObject =builtInParserComponent.M7().value.toJson(builtInParsingContext, this)

    override fun resolve(
        context: ParsingEnvironment,
        data: JSONObject
    ): StrokeStyle =builtInParserComponent.N7().value.resolveTemplate(context,this,data)

    companion object{
        fun fromJson(context: ParsingEnvironment, topLevel:Boolean=false, json:JSONObject):LineStyle{
            return builtInParserComponent.M7().value.parse(context,json)
        }
        @JvmField
        val PARSER:(context:ParsingEnvironment,data:JSONObject)->LineStyle={context,data-> fromJson(context,json = data)}
    }
}
