/*
 * Models an item with an alpha expression, a border node and an optional action, which is parsed
 * from and written to JSON by a parser from builtInParserComponent, compared across two resolvers,
 * and hashed once.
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

class TemplateItem(
    val alpha: Expression<Int>,
    val border: DivNode,
    val action: ActionSpec?,
) : JSONSerializable, Hashable {

    /**
     * Compares evaluated values rather than expressions, so two items whose different alpha
     * expressions resolve to the same number under their own resolvers still match.
     */
    fun isEquivalent(other: TemplateItem?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        if (other == null) {
            return false
        }
        // Elvis binds tighter than &&, so a null action on this item matches only when the other
        // action is also null; otherwise the action's own isEquivalent decides.
        return alpha.evaluate(resolver) == other.alpha.evaluate(otherResolver) &&
                border.isSameAs(other.border, resolver, otherResolver) &&
                action?.isEquivalent(other.action, resolver, otherResolver)
                    ?: (other.action == null)
    }

    override fun writeToJSON(): JSONObject {
        return (builtInParserComponent.V6().value as TemplateItemParser).write(builtInParsingContext, this)
    }

    override fun hash(): Int {
        // The first call stores the sum in cachedHash, and later calls return it unchanged; a
        // missing action adds 0.
        cachedHash?.let { return it }
        return (TemplateItem::class.hashCode() + alpha.hashCode() + border.hash() + (action?.hash() ?: 0)).also {
            cachedHash = it
        }
    }

    private var cachedHash: Int? = null

    companion object {
        fun fromJson(environment: ParsingEnvironment, json: JSONObject): TemplateItem {
            return (builtInParserComponent.V6().value as TemplateItemParser).parse(environment, json)
        }

        val CREATOR: (ParsingEnvironment, JSONObject) -> TemplateItem = { environment, it ->
            fromJson(environment, it)
        }
    }
}
