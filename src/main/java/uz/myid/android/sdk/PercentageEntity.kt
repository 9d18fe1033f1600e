/*
 * Template for a percentage object holding five optional double-expression fields; it can be
 * written to JSON and resolved into a ResolvedPercentage. Both operations hand the work to entries
 * taken from builtInParserComponent. resolve passes the environment, this template and the data,
 * and writeToJSON passes builtInParsingContext and this template. The companion publishes constant
 * default expressions and a CREATOR function to Java as static fields.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import kotlin.jvm.functions.Function2
import org.json.JSONObject

class PercentageEntity(
    @JvmField val fieldA: Field<Expression<Double>?>,
    @JvmField val fieldB: Field<Expression<Double>?>,
    @JvmField val fieldC: Field<Expression<Double>?>,
    @JvmField val fieldD: Field<Expression<Double>?>,
    @JvmField val fieldE: Field<Expression<Double>?>
) : JSONSerializable, JsonTemplate<ResolvedPercentage> {

    /**
     * Delegates with five null fields and then always throws UnsupportedOperationException, so
     * instances come only from the primary constructor.
     */
    constructor(
        env: ParsingEnvironment,
        parent: PercentageEntity? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(
        Field.nullField(false),
        Field.nullField(false),
        Field.nullField(false),
        Field.nullField(false),
        Field.nullField(false)
    ) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(environment: ParsingEnvironment, json: JSONObject): ResolvedPercentage {
        return builtInParserComponent.A5().value.resolve(environment, this, json)
    }

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.z5().value.serialize(builtInParsingContext, this)
    }

    companion object {
        @JvmField
        val defaultEasing: Expression<EasingType?> = Expression.constant(EasingType.EASE_IN_OUT)
        @JvmField
        val defaultValue1: Expression<Double?> = Expression.constant(1.0)
        @JvmField
        val defaultValue2: Expression<Double?> = Expression.constant(1.0)
        @JvmField
        val defaultValue3: Expression<Double?> = Expression.constant(1.0)
        @JvmField
        val defaultValue4: Expression<Double?> = Expression.constant(1.0)

        @JvmField
        val CREATOR: Function2<ParsingEnvironment, JSONObject, PercentageEntity> = Creator
    }

    /**
     * Backs CREATOR: it forwards the environment and JSON to the secondary constructor with no
     * parent and topLevel set to false.
     */
    object Creator : Function2<ParsingEnvironment, JSONObject, PercentageEntity> {
        override fun invoke(env: ParsingEnvironment, it: JSONObject): PercentageEntity {
            return PercentageEntity(env, null, false, it)
        }
    }
}
