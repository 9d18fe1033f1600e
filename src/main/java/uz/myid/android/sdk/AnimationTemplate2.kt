/*
 * Holds the still-unresolved, expression-valued fields of a scale transition template and hands
 * all parsing work to the library's built-in parser component. resolve combines this template with
 * instance data and env to build a DivScaleTransition through the shared resolver. writeToJSON
 * serializes the template back through the matching template parser, using the built-in parsing
 * context.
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

internal class AnimationTemplate2(
    val duration: Field<Expression<Long>>,
    val interpolator: Field<Expression<EasingType>>,
    val pivotX: Field<Expression<Double>>,
    val pivotY: Field<Expression<Double>>,
    val alpha: Field<Expression<Double>>,
    val startDelay: Field<Expression<Long>>
) : JSONSerializable, JsonTemplate<DivScaleTransition> {

    /**
     * Each field starts as a null field, then the body throws UnsupportedOperationException, so
     * this path never produces an instance.
     */
    constructor(
        env: ParsingEnvironment,
        parent: AnimationTemplate2? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(
        duration = Field.nullField(false),
        interpolator = Field.nullField(false),
        pivotX = Field.nullField(false),
        pivotY = Field.nullField(false),
        alpha = Field.nullField(false),
        startDelay = Field.nullField(false)
    ) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(env: ParsingEnvironment, data: JSONObject): DivScaleTransition =
        builtInParserComponent.divScaleTransitionJsonTemplateResolver.value.resolve(env, this, data)

    override fun writeToJSON(): JSONObject =
        builtInParserComponent.divScaleTransitionJsonTemplateParser.value.serialize(builtInParsingContext, this)

    /**
     * The defaults are constant expressions bound to no variable, so they give the same value on
     * every resolve.
     */
    companion object {
        val DEFAULT_DURATION = Expression.constant(200L)
        val DEFAULT_INTERPOLATOR = Expression.constant(EasingType.EASE_IN_OUT)
        val DEFAULT_PIVOT_X = Expression.constant(0.5)
        val DEFAULT_PIVOT_Y = Expression.constant(0.5)
        val DEFAULT_ALPHA = Expression.constant(0.0)
        val DEFAULT_START_DELAY = Expression.constant(0L)

        val CREATOR: (ParsingEnvironment, JSONObject) -> AnimationTemplate2 =
            { env, json -> AnimationTemplate2(env = env, json = json) }
    }
}
