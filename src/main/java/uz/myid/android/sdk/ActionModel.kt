/*
 * Models an action whose fields are mostly expressions, compares two actions by evaluating those
 * expressions, computes a cached hash, and converts to and from JSON through the built-in parser
 * component. Item is a menu entry that can hold one action or a list of actions. Equivalence and
 * hashing recurse through set, transition, menu items and nested actions. Equivalence uses
 * evaluated expression values, while the hash uses the expression objects' own hashCode.
 */
package uz.myid.android.sdk

import android.net.Uri
import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.Expression
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import org.json.JSONObject

/**
 * Only isEnabled and logId are required; every other field is nullable, and DEFAULT_IS_ENABLED
 * supplies a constant true for isEnabled.
 */
class ActionModel(
    public val set: SetDefinition?,
    public val isEnabled: Expression<Boolean>,
    public val logId: Expression<String>,
    public val url: Expression<Uri>?,
    public val menuItems: List<Item>?,
    public val payload: JSONObject?,
    public val referer: Expression<Uri>?,
    public val text: String?,
    public val target: Expression<LinkTarget>?,
    public val transition: DivTransition2?,
    public val fallbackUrl: Expression<Uri>?
) : JSONSerializable, Hashable {

    // Cached result of hash()
    public var hashValue: Int? = null

    /**
     * This action's expressions are evaluated with expressionResolver and the other's with
     * otherResolver, so the two sides can resolve against different variables; the method returns
     * false at the first field that differs.
     */
    public fun isEquivalentTo(
        other: ActionModel?,
        expressionResolver: ExpressionResolver,
        otherResolver: ExpressionResolver
    ): Boolean {
        if (other == null) return false
        // When set is null, the elvis yields other.set == null, so null matches only null; a
        // non-null set against a null one gives false through the nested call or the elvis.
        if (!(set?.isEquivalentTo(other.set, expressionResolver, otherResolver) ?: (other.set == null))) return false
        if (isEnabled.evaluate(expressionResolver) != other.isEnabled.evaluate(otherResolver)) return false
        if (logId.evaluate(expressionResolver) != other.logId.evaluate(otherResolver)) return false
        if (url?.evaluate(expressionResolver) != other.url?.evaluate(otherResolver)) return false
        // Lists are compared item by item in order after a size check. A null list matches only
        // null, and an empty list matches an empty list but not null.
        if (menuItems != null) {
            val list2 = other.menuItems ?: return false
            if (menuItems.size != list2.size) return false
            for (others in menuItems.withIndex()) {
                if (!others.value.isEquivalentTo(list2.get(others.index), expressionResolver, otherResolver)) return false
            }
        } else if (other.menuItems != null) { return false }
        // payload and text are compared directly, without any resolver.
        if (payload != other.payload) return false
        if (referer?.evaluate(expressionResolver) != other.referer?.evaluate(otherResolver)) return false
        if (text != other.text) return false
        if (target?.evaluate(expressionResolver) != other.target?.evaluate(otherResolver)) return false
        if (!(transition?.isEquivalentTo(other.transition, expressionResolver, otherResolver) ?: (other.transition == null))) return false
        return fallbackUrl?.evaluate(expressionResolver) == other.fallbackUrl?.evaluate(otherResolver)
    }

    /**
     * The first call sums the class hash and each non-null part, stores the result in hashValue,
     * and later calls return that stored value without recomputing. Int addition wraps on
     * overflow.
     */
    public override fun hash(): Int {
        val hashVar: Int? = hashValue
        if (hashVar != null) return hashVar
        var hashCode: Int = ActionModel::class.hashCode() + (if (set != null) set.hash() else 0) + isEnabled.hashCode() + logId.hashCode()
        if (url != null) hashCode = hashCode + url.hashCode()
        // Each item adds its own cached hash; an empty list adds 0, the same as null.
        var i: Int = hashCode + (if (menuItems != null) menuItems.sumOf(Item::hash) else 0)
        if (payload != null) i = i + payload.hashCode()
        if (referer != null) i = i + referer.hashCode()
        i = i + (if (text != null) text.hashCode() else 0)
        val j = i + (if (target != null) target.hashCode() else 0)
        val k = j + (if (transition != null) transition.hash() else 0)
        val m = k + (if (fallbackUrl != null) fallbackUrl.hashCode() else 0)
        hashValue = m
        return m
    }

    public override fun writeToJSON(): JSONObject {
        // The cast throws ClassCastException if the component's value is not a
        // ParserComponentProvider.
        return (getBuiltInParserComponent().`u0`().value as ParserComponentProvider).b(getBuiltInParsingContext(), this)
    }

    /**
     * Each constant carries the exact string used for it in JSON.
     */
    public enum class LinkTarget(public val value: String) {
        SELF("_self"),
        BLANK("_blank");

        public companion object {
            public val TO_STRING: (LinkTarget) -> String = { value: LinkTarget ->
                toValue(value)
            }

            public val FROM_STRING: (String) -> LinkTarget? = { string: String ->
                fromString(string)
            }

            /**
             * The constants are checked in order with exact, case-sensitive matching, so "_self"
             * gives SELF, while "_SELF" or "_top" gives null.
             */
            public fun fromString(string: String): LinkTarget? {
                val enumVar = LinkTarget.SELF
                if (string == toValue(enumVar)) return enumVar
                val enum2 = LinkTarget.BLANK
                if (string == toValue(enum2)) return enum2
                return null
            }

            public fun toValue(obj: LinkTarget): String {
                return obj.value
            }
        }
    }

    public class Item(
        public val action: ActionModel?,
        public val actions: List<ActionModel>?,
        public val text: Expression<String>
    ) : JSONSerializable, Hashable {

        // Cached result of hash()
        public var hashValue: Int? = null

        /**
         * Follows the same rules as the outer isEquivalentTo: null matches only null, lists must
         * match item by item in order, and text is compared after evaluation.
         */
        public fun isEquivalentTo(
            other: Item?,
            expressionResolver: ExpressionResolver,
            otherResolver: ExpressionResolver
        ): Boolean {
            if (other == null) return false
            if (!(action?.isEquivalentTo(other.action, expressionResolver, otherResolver) ?: (other.action == null))) return false
            if (actions != null) {
                val list2 = other.actions ?: return false
                if (actions.size != list2.size) return false
                for (others in actions.withIndex()) {
                    if (!others.value.isEquivalentTo(list2.get(others.index), expressionResolver, otherResolver)) return false
                }
            } else if (other.actions != null) { return false }
            return text.evaluate(expressionResolver) == other.text.evaluate(otherResolver)
        }

        /**
         * Nested actions add their own cached hashes, and a null action or list adds 0. The sum is
         * stored in hashValue on the first call.
         */
        public override fun hash(): Int {
            val hashVar: Int? = hashValue
            if (hashVar != null) return hashVar
            var hashCode: Int = Item::class.hashCode() + (if (action != null) action.hash() else 0) + (actions?.sumOf(ActionModel::hash) ?: 0) + text.hashCode()
            hashValue = hashCode
            return hashCode
        }

        public override fun writeToJSON(): JSONObject {
            return (getBuiltInParserComponent().`x0`().value as ItemParserComponent).b(getBuiltInParsingContext(), this)
        }

        public companion object {
            /**
             * Function value that forwards to fromJson, for callers that take a creator lambda.
             */
            public val CREATOR: (ParsingEnvironment, JSONObject) -> Item = { env: ParsingEnvironment, data: JSONObject ->
                fromJson(env, data)
            }

            public fun fromJson(env: ParsingEnvironment, json: JSONObject): Item {
                return (getBuiltInParserComponent().`x0`().value as ItemParserComponent).a(env, json)
            }
        }
    }

    public companion object {
        public val CREATOR: (ParsingEnvironment, JSONObject) -> ActionModel = { env: ParsingEnvironment, data: JSONObject ->
            fromJson(env, data)
        }

        /**
         * Constant true, used where isEnabled has no other value.
         */
        public val DEFAULT_IS_ENABLED: Expression<Boolean> = Expression.constant(true)

        public fun fromJson(env: ParsingEnvironment, json: JSONObject): ActionModel {
            return (getBuiltInParserComponent().u0().value as ParserComponentProvider).a(env, json)
        }
    }
}
