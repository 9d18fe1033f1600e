/*
 * DivKit JSON template for a transition with alpha, duration, interpolator, start delay, repeat
 * count and reversal, each held as a Field of an Expression. Serialization and resolution into a
 * ScaleTransition both go through the built-in parser component and parsing context. The companion
 * holds the creator and constant default expressions.
 */
package uz.myid.android.sdk

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import org.json.JSONObject

class TransitionTemplate(
    val alpha: Field<Expression<Double>>,
    val duration: Field<Expression<Long>>,
    val interpolator: Field<Expression<Interpolation>>,
    val startDelay: Field<Expression<Long>>,
    val repeatCount: Field<Expression<Long>>,
    val isReversed: Field<Expression<Boolean>>,
) : JSONSerializable, JsonTemplate<ScaleTransition> {
    /**
     * Sets every field to a null field, then always throws UnsupportedOperationException, so no
     * instance comes out of this path.
     */
    constructor(
        env: ParsingEnvironment,
        parent: TransitionTemplate? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(
        alpha = Field.nullField(false),
        duration = Field.nullField(false),
        interpolator = Field.nullField(false),
        startDelay = Field.nullField(false),
        repeatCount = Field.nullField(false),
        isReversed = Field.nullField(false)
    ) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun writeToJSON(): JSONObject {
        // Writes this template to JSON through the built-in parser component with the built-in
        // parsing context.
        return getBuiltInParserComponent().w5().value.write(getBuiltInParsingContext(), this)
    }

    override fun resolve(env: ParsingEnvironment, data: JSONObject): ScaleTransition {
        // Resolves the template's fields against the given data and environment into a
        // ScaleTransition through the built-in parser component.
        return getBuiltInParserComponent().x5().value.resolve(env, this, data)
    }

    companion object {
        val CREATOR = TransitionTemplateCreator
        /**
         * Defaults are constant expressions: EASE_IN_OUT interpolation, 1.0 for both alphas and
         * both pivots, and false for reversal.
         */
        val DEFAULT_INTERPOLATOR = Expression.constant(Interpolation.EASE_IN_OUT)
        val DEFAULT_START_ALPHA = Expression.constant(1.0)
        val DEFAULT_END_ALPHA = Expression.constant(1.0)
        val DEFAULT_PIVOT_X = Expression.constant(1.0)
        val DEFAULT_PIVOT_Y = Expression.constant(1.0)
        val DEFAULT_REVERSED = Expression.constant(false)
    }
}
