/*
 * Describes an element by its id, timing variables, alignment and optional extensions, triggers,
 * animators, tooltips and actions, with a nested Timing pairing a curve and a duration. Both types
 * read and write JSON only through the built-in parser component, the element through E2 and
 * Timing through H2, and each CREATOR just forwards to parse. Both compute their hash once by
 * adding up member hashes, then cache it for later calls.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import org.json.JSONObject

class DivElement(
    val extensions: List<ItemGroup>? = null,
    val elementId: String,
    val variables: List<Timing>,
    val transitionTriggers: List<DivContainerData>? = null,
    val alignment: Expression<ElementAlignment> = DEFAULT_ALIGNMENT,
    val animators: List<ElementAnimator>? = null,
    val tooltips: List<ElementTooltip>? = null,
    val actions: List<*>? = null,
) : JSONSerializable, Hashable {

    /**
     * Null until hash() first runs; after that, hash() returns it without walking the lists again.
     */
    private var hashCache: Int? = null

    // [actions] is not part of the hash
    override fun hash(): Int {
        val hash = hashCache
        if (hash != null)
            return hash

        // Adds the class hash to each member's hash, with null lists counting as 0. Because sums
        // ignore order, lists holding the same items in a different order hash alike. Int addition
        // wraps around silently on overflow.
        var result = DivElement::class.hashCode()
        result += extensions?.sumOf { it.hash() } ?: 0
        result += elementId.hashCode()
        result += variables.sumOf { it.hash() }
        result += transitionTriggers?.sumOf { it.hash() } ?: 0
        result +=  alignment.hashCode()
        result += animators?.sumOf { it.hash() } ?: 0
        result += tooltips?.sumOf { it.hash() } ?: 0
        hashCache = result
        return result
    }

    /**
     * Serialises through the same parser entry that parse uses to read, so both directions share
     * one mapping.
     */
    override fun writeToJSON(): JSONObject =
        getBuiltInParserComponent().E2().value.serialize(getBuiltInParsingContext(), this)

    companion object {

        val CREATOR: (env: ParsingEnvironment, data: JSONObject) -> DivElement = { env, it -> parse(env, it) }

        /**
         * Default value of the [alignment] field
         */
        val DEFAULT_ALIGNMENT: Expression<ElementAlignment> = Expression.constant(ElementAlignment.NONE)

        /**
         * Parses a [DivElement] instance from a [JSONObject] using the builtin parser
         * component */
        fun parse(env: ParsingEnvironment, data: JSONObject): DivElement =
            getBuiltInParserComponent().E2().value.deserialize(env, data)
    } // companion

    class Timing (
        val curve: AnimationCurve,

        val durationMs: Long

    ) : JSONSerializable, Hashable {

        override fun hash(): Int {
            val hash = hashCache
            if (hash != null)
                return hash

            var result = Timing::class.hashCode()
            // Sums the curve's hash and the duration's hash; for example, durationMs 300 adds 300,
            // since a Long below 2^31 hashes to itself.
            result += curve.hash() + durationMs.hashCode()
            hashCache = result
            return result
        }

        override fun writeToJSON(): JSONObject =
            getBuiltInParserComponent().H2().value.serialize(getBuiltInParsingContext(), this)

        companion object {

            val CREATOR: (env: ParsingEnvironment, data: JSONObject) -> Timing = { env, it -> parse(env, it) }

            /**
             * Parses a [Timing] instance from a [JSONObject] using the builtin parser
             * component */
            fun parse(env: ParsingEnvironment, data: JSONObject): Timing =
                getBuiltInParserComponent().H2().value.deserialize(env, data)
        } // companion
        /**
         * Declared after the companion, yet used by hash() above; in Kotlin, member order does not
         * affect this.
         */
        private var hashCache: Int? = null

    } // class

} // class
