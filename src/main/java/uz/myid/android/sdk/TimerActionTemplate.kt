/*
 * Template for a timer action with two optional string fields, which builtInParserComponent turns
 * into a TimerAction. resolve hands this template, the environment and the raw JSON to
 * resolveTemplate, and writeToJSON serializes the template in builtInParsingContext. Instances
 * come only from the two-field constructor.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class TimerActionTemplate : JSONSerializable, JsonTemplate<TimerAction> {
    /**
     * Both fields are nullable and are assigned only in the two-field constructor, which the JSON
     * constructor also delegates to before it throws.
     */
    @JvmField
    val primaryField: Field<String>?

    @JvmField
    val secondaryField: Field<String>?

    public constructor(
        env: ParsingEnvironment,
        topLevel: TimerActionTemplate? = null,
        logId: Boolean = false,
        json: JSONObject,
    ) : this(Field.nullField(false), Field.nullField(false)) {
        // Every call reaches this throw after delegation, so the JSON-based constructor never
        // yields an instance.
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(env: ParsingEnvironment, rawData: JSONObject): TimerAction {
        return builtInParserComponent.g1().value
            .resolveTemplate(env, this, rawData)
    }

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.f1().value
            .write(builtInParsingContext, this)
    }

    constructor(primaryField: Field<String>?, secondaryField: Field<String>?) {
        this.primaryField = primaryField
        this.secondaryField = secondaryField
    }

    companion object {
        @JvmField
        val CREATOR = { env: ParsingEnvironment, json: JSONObject -> TimerActionTemplate(env, json = json) }
    }
}
