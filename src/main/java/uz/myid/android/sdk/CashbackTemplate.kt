/*
 * Template for a cashback block made of fields for spacing, margins, corner radius and stroke
 * color. Resolving into a CashbackEntity and writing back to JSON are both delegated to parser
 * component entries, so the class itself only carries the fields. The companion supplies constant
 * default sizes and a CREATOR factory that goes through the JSON constructor.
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

class CashbackTemplate(
    @JvmField val spacing: Field<CornerRadius?>,
    @JvmField val horizontalMargin: Field<CornerRadius?>,
    @JvmField val verticalMargin: Field<CornerRadius?>,
    @JvmField val cornerRadius: Field<CornerRadius?>,
    @JvmField val strokeColor: Field<Expression<Long?>>,
) : JSONSerializable, JsonTemplate<CashbackEntity> {

    /**
     * This constructor fills every field with a null field and then always throws, so any call,
     * including one made through CREATOR, ends in UnsupportedOperationException.
     */
    constructor(
        env: ParsingEnvironment,
        parent: CashbackTemplate? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(
        Field.nullField(false),
        Field.nullField(false),
        Field.nullField(false),
        Field.nullField(false),
        Field.nullField(false),
    ) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    /**
     * Resolution reads the given JSON data against this template's fields.
     */
    override fun resolve(env: ParsingEnvironment, data: JSONObject): CashbackEntity {
        return builtInParserComponent.C6().value.resolve(env, this, data)
    }

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.B6().value.serialize(
            builtInParsingContext,
            this,
        )
    }

    companion object {

        /**
         * Spacing defaults to a constant 5, and margin and padding below default to a constant 10.
         */
        @JvmField
        val DEFAULT_SPACING = CornerRadius(
            value = Expression.constant(5L),
        )

        @JvmField
        val DEFAULT_MARGIN = CornerRadius(
            value = Expression.constant(10L),
        )

        @JvmField
        val DEFAULT_PADDING = CornerRadius(
            value = Expression.constant(10L),
        )

        @JvmField
        val CREATOR: (ParsingEnvironment, JSONObject) -> CashbackTemplate = { env: ParsingEnvironment, it: JSONObject ->
            CashbackTemplate(env, json = it)
        }
    }
}
