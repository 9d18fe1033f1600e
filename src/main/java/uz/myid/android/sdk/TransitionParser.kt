/*
 * Converts JSON objects to and from two transition kinds, a set and a bounds change, and hands
 * each kind to its own parser taken from the registry. Reading chooses the kind from the "type"
 * property or from a template registered under that name. Writing dispatches on the value's
 * subclass.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.parser.JsonPropertyParser
import com.yandex.div.json.typeMismatch
import com.yandex.div.serialization.Parser
import com.yandex.div.serialization.ParsingContext
import org.json.JSONObject

class TransitionParser(
    private val transitionProvider: ComponentRegistry
) : Parser<JSONObject, Transition> {

    fun parse(context: ParsingContext, data: JSONObject): Transition {
        val typeOverride = JsonPropertyParser.readString(context, data, "type")
        // The type string read from JSON also serves as the template key; an entry that is not a
        // Transition becomes null.
        val template  = context.templates[typeOverride] as? Transition
        // a matching template's own type takes precedence over the one read from JSON
        val type = template?.type ?: typeOverride
        // Any other type, including a missing one, throws a type mismatch error.
        return when(type) {
            "set" -> Transition.TransitionSet(transitionProvider.setParser().value.parse(context, (template?.value50) as FieldTemplate5?, data))
            "change_bounds" -> Transition.ChangeBounds(transitionProvider.changeBoundsParser().value.parse(context, (template?.value50) as AnimationTemplate?, data))
            else ->throw typeMismatch(data, "type", type)
        }
    }

    fun toJson(context: ParsingContext, value: Transition): JSONObject {
        // This when has no else branch, so its two branches must cover every Transition subtype.
        return when(value) {
            is Transition.TransitionSet -> transitionProvider.setParser().value.toJson(context, value.transitionSet)
            is Transition.ChangeBounds -> transitionProvider.changeBoundsParser().value.toJson(context, value.changeBounds)
        }
    }

    override fun deserialize(context: ParsingContext, data: JSONObject): Transition {
        return parse(context, data)
    }

    override fun serialize(context: ParsingContext, value: Transition): JSONObject {
        return toJson(context, value)
    }
}
