/*
 * Models a shadow whose alpha, blur and color are Expression values, plus an optional offset
 * point, with JSON conversion handed to the library's built-in parsers. Two shadows are compared
 * by evaluating each side's expressions against that side's own resolver. hash() instead combines
 * the unevaluated expressions' hash codes and caches the result in a public field. Point2 follows
 * the same pattern for the offset's x and y.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.Expression
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class Shadow2 : JSONSerializable, Hashable {
    @JvmField
    val alpha: Expression<Long>?

    @JvmField
    val blur: Expression<*>

    @JvmField
    val offset: Point2?

    @JvmField
    val color: Expression<*>

    /**
     * Holds the first hash() result. Every field is a val set in the constructor, so later calls
     * return this value without recomputing it.
     */
    @JvmField
    var cachedHash: Int? = null

    constructor(alpha: Expression<Long>?, blur: Expression<*>, offset: Point2?, color: Expression<*>) {
        this.alpha = alpha
        this.blur = blur
        this.offset = offset
        this.color = color
    }

    /**
     * Compares the values the expressions evaluate to, not the expressions themselves, so shadows
     * built from different expressions can still be equivalent. An alpha that is null on both
     * sides counts as a match.
     */
    fun isEquivalent(other: Shadow2?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        if (other == null) return false

        // Each pair is evaluated only when the previous pairs matched
        return (
            alpha?.evaluate(resolver) == other.alpha?.evaluate(otherResolver)
                && blur.evaluate(resolver) == other.blur.evaluate(otherResolver)
                && (if (offset != null) {
                // A null offset matches only a null offset. A non-null offset defers to
                // Point2.isEquivalent, which returns false when the other offset is null.
                offset.isEquivalent(other.offset, resolver, otherResolver)
            } else {
                other.offset == null
            })
                && color.evaluate(resolver) == other.color.evaluate(otherResolver)
            )
    }

    /**
     * The hash is the class hash plus each member's hash, and a missing optional member adds 0.
     * The Int sum may overflow and wrap around.
     */
    override fun hash(): Int {
        cachedHash?.let { hash ->
            return hash
        }

        return (
            Shadow2::class.hashCode()
                + (alpha?.hashCode() ?: 0)
                + blur.hashCode()
                + (offset?.hash() ?: 0)
                + color.hashCode()
            ).also {
            cachedHash = it
        }
    }

    override fun writeToJSON(): JSONObject {
        // Both serializing and parse go through shadow2Parser in builtInParserComponent, so JSON
        // field names and defaults are decided there.
        return builtInParserComponent.shadow2Parser.value.serialize(builtInParsingContext, this)
    }

    companion object {
        fun parse(env: ParsingEnvironment, json: JSONObject): Shadow2 {
            return builtInParserComponent.shadow2Parser.value.deserialize(env, json)
        }

        /**
         * Wraps parse as a function value, for callers that take a factory from a parsing
         * environment and a JSON object.
         */
        @JvmField
        val CREATOR: (ParsingEnvironment, JSONObject) -> Shadow2 = { environment, option ->
            parse(environment, option)
        }
    }

    class Point2 : JSONSerializable, Hashable {
        @JvmField
        val x: Expression<Long>

        @JvmField
        val y: Expression<Long>

        @JvmField
        var cachedHash: Int? = null

        constructor(x: Expression<Long>, y: Expression<Long>) {
            this.x = x
            this.y = y
        }

        /**
         * Each coordinate is evaluated with its own side's resolver, and the two resulting Long
         * values are compared.
         */
        fun isEquivalent(other: Point2?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
            if (other == null) return false

            return (x.evaluate(resolver) == other.x.evaluate(otherResolver)
                && y.evaluate(resolver) == other.y.evaluate(otherResolver))
        }

        /**
         * Cached the same way as Shadow2's hash. Shadow2.hash adds this value, so the point's hash
         * is computed once unless cachedHash is reset.
         */
        override fun hash(): Int {
            cachedHash?.let { hash ->
                return hash
            }

            return (
                Point2::class.hashCode()
                    + x.hashCode()
                    + y.hashCode()
                ).also {
                cachedHash = it
            }
        }

        override fun writeToJSON(): JSONObject {
            // Uses point2Parser, not the shadow parser, so a point can be serialized on its own.
            return builtInParserComponent.point2Parser.value.serialize(builtInParsingContext, this)
        }

        companion object {
            fun parse(env: ParsingEnvironment, json: JSONObject): Point2 {
                return builtInParserComponent.point2Parser.value.deserialize(env, json)
            }

            @JvmField
            val CREATOR: (ParsingEnvironment, JSONObject) -> Point2 = { environment, option ->
                parse(environment, option)
            }
        }
    }
}
