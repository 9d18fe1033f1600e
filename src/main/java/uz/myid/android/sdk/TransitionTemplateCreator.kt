package uz.myid.android.sdk

import com.yandex.div.json.ParsingEnvironment
import org.json.JSONObject

/**
 * Function object that builds a TransitionTemplate from a parsing environment and a JSON object by
 * calling the JSON constructor.
 */
internal object TransitionTemplateCreator : (
    @JvmSuppressWildcards ParsingEnvironment,
    @JvmSuppressWildcards JSONObject ) -> TransitionTemplate {
    override fun invoke(
        env: ParsingEnvironment,
        it: JSONObject
    ): TransitionTemplate = TransitionTemplate(
        env, json = it
    )
}
