/*
 * Wraps exactly one of four payload types, FadeTransition, DivScaleTransition, SetValue or
 * SlideTransition, each in its own subclass. Comparison, both hashes and payload access dispatch
 * through an exhaustive when over the four subclasses. Adding a subclass therefore requires
 * extending each of those when blocks. JSON goes both ways through
 * builtInParserComponent.z1().value.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

public sealed class DivVariantWrapper : JSONSerializable, Hashable {
    /**
     * Returns the payload untyped, so isEqualTo can cast the other wrapper's payload to this
     * wrapper's payload type.
     */
    public fun getVariantValue(): Any {
        return when (this) {
            is DivVariantColor -> this.`value`
            is DivVariantGradient -> this.`value`
            is DivVariantImage -> this.`value`
            is DivVariantNinePatch -> this.`value`
        }
    }

    public fun isEqualTo(
        exp: DivVariantWrapper?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver,
    ): Boolean {
        if (exp == null) {
            return false
        }
        // Dispatches on this wrapper's subclass; when exp wraps a different payload type, the as?
        // cast yields null, and that null is what isEquivalentTo receives.
        return when (this) {
            is DivVariantGradient -> value.isEquivalentTo(exp.getVariantValue() as? SetValue, resolver, otherResolver)
            is DivVariantColor -> value.isEquivalentTo(exp.getVariantValue() as? FadeTransition, resolver, otherResolver)
            is DivVariantImage -> value.isEquivalentTo(exp.getVariantValue() as? DivScaleTransition, resolver, otherResolver)
            is DivVariantNinePatch -> value.isEquivalentTo(exp.getVariantValue() as? SlideTransition, resolver, otherResolver)
        }
    }

    /**
     * Cached on first use and never cleared; every subclass holds its payload in a val.
     */
    private var _propertiesHash: Int? = null

    override fun propertiesHash(): Int {
        _propertiesHash?.let { return it }
        var result = 0
        val hash = when (this) {
            is DivVariantColor -> value.propertiesHash()
            is DivVariantGradient -> value.propertiesHash()
            is DivVariantImage -> value.propertiesHash()
            is DivVariantNinePatch -> value.propertiesHash()
        }
        // Adds the concrete subclass's class hash to the payload hash, starting from 0; for
        // example, a payload propertiesHash of 7 gives classHash + 7.
        result += this::class.hashCode() + hash
        _propertiesHash = result
        return result
    }

    private var _hash: Int? = null

    /**
     * Same scheme as propertiesHash, but over the payload's hash(), cached separately in _hash.
     */
    override fun hash(): Int {
        _hash?.let { return it }
        var result = 0
        val hash = when (this) {
            is DivVariantColor -> value.hash()
            is DivVariantGradient -> value.hash()
            is DivVariantImage -> value.hash()
            is DivVariantNinePatch -> value.hash()
        }
        result += this::class.hashCode() + hash
        _hash = result
        return result
    }

    override fun writeToJSON(): JSONObject =
        builtInParserComponent.z1().value.serialize(builtInParsingContext, this)

    public companion object {
        public val FROM_JSON: Function2<ParsingEnvironment, JSONObject, DivVariantWrapper> =
            { env: ParsingEnvironment, it: JSONObject -> fromJson(env, it) }

        public fun fromJson(context: ParsingEnvironment, data: JSONObject): DivVariantWrapper =
            builtInParserComponent.z1().value.parse(context, data)
    }

    /**
     * The subclasses only carry their payload; all behaviour lives in the sealed parent.
     */
    public class DivVariantColor(public val `value`: FadeTransition) : DivVariantWrapper()
    public class DivVariantImage(public val `value`: DivScaleTransition) : DivVariantWrapper()
    public class DivVariantGradient(public val `value`: SetValue) : DivVariantWrapper()
    public class DivVariantNinePatch(public val `value`: SlideTransition) : DivVariantWrapper()
}
