/*
 * Holds an animation's duration, interpolator and start delay as template fields of expressions,
 * to be parsed into an AnimationSpec. Serializing and resolving both go through objects from the
 * built-in parser component, cast to AnimationJsonParser's TemplateParserImpl and
 * TemplateResolverImpl. Resolving passes env, this template and the data to the resolver, which
 * returns the spec. The template keeps no state beyond its three fields.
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

public class AnimationTemplate(
    public val duration: Field<Expression<Long>>,
    public val interpolator: Field<Expression<EasingType>>,
    public val startDelay: Field<Expression<Long>>,
) : JSONSerializable, JsonTemplate<AnimationSpec> {

    /**
     * Delegates with three Field.nullField(false) values, then always throws
     * UnsupportedOperationException, so a call here never returns an instance.
     */
    public constructor(env: ParsingEnvironment, parent: AnimationTemplate? = null, topLevel: Boolean = false, json: JSONObject) : this(
        Field.nullField(false),
        Field.nullField(false),
        Field.nullField(false),
    ) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun writeToJSON(): JSONObject {
        return (getBuiltInParserComponent().P1().value as AnimationJsonParser.TemplateParserImpl).serialize(getBuiltInParsingContext(), this)
    }

    override fun resolve(env: ParsingEnvironment, data: JSONObject): AnimationSpec {
        return (getBuiltInParserComponent().Q1().value as AnimationJsonParser.TemplateResolverImpl).resolve(env, this, data)
    }

    /**
     * Adapts construction to a function of a ParsingEnvironment and a JSONObject by passing both
     * to the secondary constructor.
     */
    internal object Creator : Function2<ParsingEnvironment, JSONObject, AnimationTemplate> {
        override operator fun invoke(env: ParsingEnvironment, it: JSONObject) = AnimationTemplate(env = env, json = it)
    }

    public companion object {
        public val CREATOR: Function2<ParsingEnvironment, JSONObject, AnimationTemplate> = AnimationTemplate.Creator
        private val DEFAULT_DURATION: Expression<Long> = Expression.constant(200L)
        private val DEFAULT_INTERPOLATOR: Expression<EasingType> = Expression.constant(EasingType.EASE_IN_OUT)
        private val DEFAULT_START_DELAY: Expression<Long> = Expression.constant(0L)
    }
}
