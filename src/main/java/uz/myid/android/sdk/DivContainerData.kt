/*
 * Holds a parsed container entry (alpha, item and extra lists, id, visibility and tag) and hands
 * JSON conversion in both directions to the entity parser taken from the built-in parser
 * component. writeToJSON and fromJson fetch that same parser, so output and input follow one
 * format, and CREATOR wraps fromJson as a factory lambda. hash() works out a structural hash once
 * and caches it in a private field for later calls.
 */
package uz.myid.android.sdk

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import org.json.JSONObject

class DivContainerData(
    @JvmField
    val alpha: Expression<Long>,
    @JvmField
    val items: List<DivEntry>?,
    @JvmField
    val id: String,
    @JvmField
    val extras: List<DivEntry>?,
    @JvmField
    val visibility: Expression<*>?,
    @JvmField
    val tag: String?,
): JSONSerializable, Hashable {

    override fun writeToJSON(): JSONObject {
        return (getBuiltInParserComponent()
            .Q8()
            .value as DivContainerDataJsonParser.EntityParser)
            .serialize(getBuiltInParsingContext(), this)
    }

    /**
     * Sums the class hash, alpha, each item's and each extra's hash(), id, visibility and tag;
     * null lists and null fields add nothing. The sum ignores order, so the same items in another
     * order give the same hash.
     */
    override fun hash(): Int {
        hash?.let {
            return it
        }
        var result = DivContainerData::class.hashCode() + alpha.hashCode()

        items?.let {
            for (item in it) {
                result += item.hash()
            }
        }

        result += id.hashCode()

        extras?.let {
            for (item in it) {
                result += item.hash()
            }
        }

        result += visibility?.hashCode() ?: 0
        result += tag?.hashCode() ?: 0

        hash = result
        return result
    }

    /**
     * Cache for hash(), null until the first call and never reset afterwards.
     */
    private var hash: Int? = null

    companion object {
        @JvmField
        val DEFAULT_ALPHA: Expression<Long> = Expression.constant(0L)

        @JvmField
        val CREATOR = { env: ParsingEnvironment, json: JSONObject -> fromJson(env, json) }

        fun fromJson(env: ParsingEnvironment, json: JSONObject): DivContainerData {
            return (getBuiltInParserComponent()
                .Q8()
                .value as DivContainerDataJsonParser.EntityParser)
                .deserialize(env, json)
        }
    }
}
