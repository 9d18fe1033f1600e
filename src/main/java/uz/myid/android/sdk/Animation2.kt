/*
 * Wraps one of four animation templates (set, fade, scale or slide) in a sealed type. Each case
 * carries exactly one template. Resolving to a DivVariantWrapper, writing JSON and parsing all go
 * through the built-in parser component, so this type only selects and forwards.
 */
package uz.myid.android.sdk

import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import org.json.JSONObject

sealed class Animation2 : JSONSerializable,
    JsonTemplate<DivVariantWrapper> {

    class SetAnimation(
        val template: SetTemplate
    ) : Animation2()

    class FadeAnimation(
        val template: FadeTemplate
    ) : Animation2()

    class ScaleAnimation2(
        val template: AnimationTemplate2
    ) : Animation2()

    class SlideAnimation(
        val template: SlideTemplate
    ) : Animation2()

    /**
     * Gives the JSON type tag for each case. The when has no else branch, so a new subclass will
     * not compile until it is given a tag here.
     */
    fun typeName(): String = when (this) {
        is SetAnimation -> "set"
        is FadeAnimation -> "fade"
        is ScaleAnimation2 -> "scale"
        is SlideAnimation -> "slide"
    }

    override fun resolve(env: ParsingEnvironment, json: JSONObject): DivVariantWrapper {
        return getBuiltInParserComponent().B1().value.a(env, this, json)
    }

    /**
     * Returns the wrapped template as Any, so callers must check or cast its type themselves.
     */
    fun content(): Any {
        return when (this) {
            is SetAnimation -> template
            is FadeAnimation -> template
            is ScaleAnimation2 -> template
            is SlideAnimation -> template
        }
    }

    override fun writeToJSON(): JSONObject {
        return getBuiltInParserComponent().A1().value.b(getBuiltInParsingContext(), this)
    }


    companion object AnimationParser {
        /**
         * Exposes parse as a plain function value for Java callers. It leaves templateValidator at
         * its default of false.
         */
        @JvmField
        val animationFromJson: (ParsingEnvironment, JSONObject) -> Animation2 = { env, json -> parse(env, json = json) }

        fun parse(env: ParsingEnvironment, templateValidator: Boolean = false, json: JSONObject): Animation2 {
            return getBuiltInParserComponent().A1().value.a(env, json)
        }
    }
}
