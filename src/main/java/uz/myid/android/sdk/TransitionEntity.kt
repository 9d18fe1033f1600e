/*
 * Holds one transition's settings as Div expressions or nested values: interpolator, duration,
 * direction, start delay, and alpha, scale and translation animations. It also provides a cached
 * hash, a comparison by evaluated values, and JSON conversion. hash() adds up the parts once and
 * stores the sum in cachedHash. isEquivalentTo compares the results of each side's expressions
 * under that side's resolver instead of comparing expression objects. fromJson, FROM_JSON and
 * writeToJSON all delegate to the built-in TransitionEntityParser.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.Expression
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import org.json.JSONObject

class TransitionEntity(
    val id: String,

    val interpolator: Expression<AnimationInterpolator>?,

    val duration: Expression<Long>?,

    val alphaAnimation: ExpressionValue4?,

    val direction: Expression<EasingType>?,

    val scaleAnimation: ResolvableValue2?,

    val startDelay: Expression<Long>?,

    val translationAnimation: ExpressionValue4?
) : JSONSerializable, Hashable {

    /**
     * The first call computes the sum and later calls return cachedHash; all constructor
     * properties are val.
     */
    override fun hash(): Int {
        val storedResult = cachedHash
        if (storedResult != null) return storedResult

        // Each null part adds 0, and the class's own hashCode is added as a base.
        var result = TransitionEntity::class.hashCode() +
            id.hashCode() +
            (interpolator?.hashCode() ?: 0) +
            (duration?.hashCode() ?: 0) +
            (alphaAnimation?.hash() ?: 0) +
            (direction?.hashCode() ?: 0) +
            (scaleAnimation?.hash() ?: 0) +
            (startDelay?.hashCode() ?: 0) +
            (translationAnimation?.hash() ?: 0)

        cachedHash = result
        return result
    }

    // Compares field by field, evaluating each side's expressions with its own resolver.
    fun isEquivalentTo(other: TransitionEntity?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        if (other == null) return false

        // For plain expressions, null on both sides compares equal. For nested values, a null on
        // this side requires the other side to be null too.
        return id == other.id &&
            interpolator?.evaluate(resolver) == other.interpolator?.evaluate(otherResolver) &&
            duration?.evaluate(resolver) == other.duration?.evaluate(otherResolver) &&
            (alphaAnimation?.isEquivalentTo(other.alphaAnimation, resolver, otherResolver) ?: (other.alphaAnimation == null)) &&
            direction?.evaluate(resolver) == other.direction?.evaluate(otherResolver) &&
            (scaleAnimation?.isEquivalentTo(other.scaleAnimation, resolver, otherResolver) ?: (other.scaleAnimation == null)) &&
            startDelay?.evaluate(resolver) == other.startDelay?.evaluate(otherResolver) &&
            (translationAnimation?.isEquivalentTo(other.translationAnimation, resolver, otherResolver) ?: (other.translationAnimation == null))
    }

    override fun writeToJSON(): JSONObject {
        // Serialization uses the parser taken from the built-in parser component, together with
        // the built-in parsing context.
        return (getBuiltInParserComponent().K().value as DivParsers.TransitionEntityParser)
            .serialize(getBuiltInParsingContext(), this)
    }

    companion object {
        fun fromJson(env: ParsingEnvironment, json: JSONObject): TransitionEntity {
            return (getBuiltInParserComponent().K().value as DivParsers.TransitionEntityParser).deserialize(env, json)
        }

        @JvmField
        val FROM_JSON: (ParsingEnvironment, JSONObject) -> TransitionEntity = { env, json -> fromJson(env, json) }
    }

    /**
     * Null means the hash has not been computed yet.
     */
    private var cachedHash: Int? = null
}
