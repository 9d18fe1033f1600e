/*
 * DivKit JSON template for a radial gradient. It keeps five unresolved Field slots: center x and
 * y, radius, colors and stops. resolve and writeToJSON do no parsing here; they pass the work to
 * entries taken from builtInParserComponent via .value. A nested template does the same for
 * RadialGradientData.ColorStopData with size and position. The companion holds constant defaults
 * for center and radius, plus a CREATOR factory.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class RadialGradientTemplate(
    @JvmField val centerX: Field<*>,
    @JvmField val centerY: Field<*>,
    @JvmField val radius: Field<*>,
    @JvmField val colors: Field<*>,
    @JvmField val stops: Field<*>,
) : JSONSerializable, JsonTemplate<RadialGradientData> {

    /**
     * Fills every field with a null Field and then always throws. Working instances must come from
     * the primary constructor.
     */
    constructor(
        env: ParsingEnvironment,
        parent: RadialGradientTemplate? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(
        Field.nullField<Any>(false),
        Field.nullField<Any>(false),
        Field.nullField<Any>(false),
        Field.nullField<Any>(false),
        Field.nullField<Any>(false)
    ) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    /**
     * Passes env, this template and the raw JSON to the resolver held by
     * builtInParserComponent.q6().
     */
    override fun resolve(env: ParsingEnvironment, data: JSONObject): RadialGradientData {
        return builtInParserComponent.q6().value.resolveTemplate(env, this, data)
    }

    /**
     * Serializes with the shared builtInParsingContext, not with a caller-supplied environment.
     */
    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.p6().value.writeTemplate(builtInParsingContext, this)
    }

    /**
     * Holds the size and position Fields, which resolve into RadialGradientData.ColorStopData.
     */
    class RadialSizeTemplate(
        @JvmField val size: Field<*>,
        @JvmField val position: Field<*>,
    ) : JSONSerializable, JsonTemplate<RadialGradientData.ColorStopData> {

        constructor(
            env: ParsingEnvironment,
            parent: RadialSizeTemplate? = null,
            topLevel: Boolean = false,
            json: JSONObject
        ) : this(
            Field.nullField<Any>(false),
            Field.nullField<Any>(false)
        ) {
            throw UnsupportedOperationException("Do not use this constructor directly.")
        }

        override fun resolve(env: ParsingEnvironment, data: JSONObject): RadialGradientData.ColorStopData {
            return builtInParserComponent.k6().value.resolveTemplate(env, this, data)
        }

        override fun writeToJSON(): JSONObject {
            return builtInParserComponent.j6().value.writeTemplate(builtInParsingContext, this)
        }

        /**
         * Calls the throwing constructor, so invoking this CREATOR raises
         * UnsupportedOperationException.
         */
        companion object {
            @JvmField
            val CREATOR: Function2<ParsingEnvironment, JSONObject, RadialSizeTemplate> = {
                env: ParsingEnvironment, json: JSONObject ->
                RadialSizeTemplate(env, null, false, json)
            }
        }
    }

    companion object {
        /**
         * Both center defaults wrap the constant 0.5 as a relative DivSize.
         */
        @JvmField
        val DEFAULT_CENTER_X = DivSize.Relative(ValueExpression(Expression.constant(0.5)))
        @JvmField
        val DEFAULT_CENTER_Y = DivSize.Relative(ValueExpression(Expression.constant(0.5)))
        /**
         * The radius defaults to a constant FARTHEST_CORNER reference.
         */
        @JvmField
        val DEFAULT_RADIUS = GradientRadius.ReferenceWrapper(
            ReferenceTemplate(Expression.constant(ReferenceTemplate.Kind.FARTHEST_CORNER))
        )

        /**
         * Like the nested CREATOR, this goes through the throwing constructor.
         */
        @JvmField
        val CREATOR: Function2<ParsingEnvironment, JSONObject, RadialGradientTemplate> = {
            env: ParsingEnvironment, json: JSONObject ->
            RadialGradientTemplate(env, null, false, json)
        }
    }
}
