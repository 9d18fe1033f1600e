/*
 * Adapts TransitionSet.fromJson into a two-argument function that serves as TransitionSet.CREATOR,
 * and keeps no state of its own.
 */
package uz.myid.android.sdk

import com.yandex.div.json.ParsingEnvironment
import org.json.JSONObject

internal object TransitionSetCreator : Function2<ParsingEnvironment, JSONObject, TransitionSet> {

    override operator fun invoke(environment: ParsingEnvironment, jSONObject: JSONObject): TransitionSet {
        return TransitionSet.fromJson(environment, jSONObject)
    }
}
