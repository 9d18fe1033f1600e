/*
 * Holds the template form of a DivSelectionGroup and of its SelectionItem entries as Field
 * wrappers around expressions. The outer template carries three string expressions and one boolean
 * expression. The nested ItemTemplate carries one required string expression and two optional
 * ones. Neither class parses anything itself: resolve and writeToJSON fetch a parser object from
 * builtInParserComponent, cast it, and pass this template along with the data or context. Only the
 * constructors that take Field values build an instance; the env/json constructors always throw
 * UnsupportedOperationException once delegation finishes.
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

class FieldTemplate14 : JSONSerializable, JsonTemplate<DivSelectionGroup> {

    /**
     * All four group-level fields wrap non-null expressions, unlike labelField and hintField in
     * ItemTemplate, which may hold a null expression.
     */
    val valueField: Field<Expression<String>>
    val labelField: Field<Expression<String>>
    val hintField: Field<Expression<String>>
    val styleField: Field<Expression<Boolean>>

    // Templates are built by the parser component; this entry point only exists for the creator.
    constructor(env: ParsingEnvironment, parent: FieldTemplate14? = null, topLevel: Boolean = false, json: JSONObject) : this(
        Field.nullField(false),
        Field.nullField(false),
        Field.nullField(false),
        Field.nullField(false),
    ) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    /**
     * Resolving takes the JSON data together with this template's fields and produces a
     * DivSelectionGroup through SelectionGroupJsonParser.TemplateResolver. The cast throws
     * ClassCastException if builtInParserComponent supplies any other type.
     */
    override fun resolve(env: ParsingEnvironment, data: JSONObject): DivSelectionGroup =
        (builtInParserComponent.t3().value as SelectionGroupJsonParser.TemplateResolver).resolve(env, this, data)

    /**
     * Serialization goes through SelectionGroupJsonParser.TemplateWriter with the shared
     * builtInParsingContext, so the JSON shape is decided by that writer and not by this class.
     */
    override fun writeToJSON(): JSONObject {
        return (builtInParserComponent.s3().value as SelectionGroupJsonParser.TemplateWriter)
            .serialize(builtInParsingContext, this)
    }

    /**
     * This is the constructor that actually builds a template. It stores the four Field values as
     * given, and the throwing env/json constructor delegates here first.
     */
    constructor(
        valueField: Field<Expression<String>>,
        labelField: Field<Expression<String>>,
        hintField: Field<Expression<String>>,
        styleField: Field<Expression<Boolean>>
    ) {
        this.valueField = valueField
        this.labelField = labelField
        this.hintField = hintField
        this.styleField = styleField
    }

    companion object {
        /**
         * Shared constant expression that always evaluates to false.
         */
        val FALSE_EXPRESSION: Expression<Boolean> = Expression.constant(false)

        val CREATOR: (ParsingEnvironment, JSONObject) -> FieldTemplate14 =
            { environment, jsonObject -> FieldTemplate14(environment, json = jsonObject) }
    }

    /**
     * Template for one selection item. It resolves and serializes through SelectionItemJsonParser
     * in the same delegating way as the outer template.
     */
    class ItemTemplate : JSONSerializable, JsonTemplate<DivSelectionGroup.SelectionItem> {

        val valueField: Field<Expression<String>>
        val labelField: Field<Expression<String>?>
        val hintField: Field<Expression<String>?>

        // Templates are built by the parser component; this entry point only exists for the creator.
        constructor(
            env: ParsingEnvironment,
            parent: ItemTemplate? = null,
            topLevel: Boolean = false,
            json: JSONObject,
        ) : this(
            Field.nullField(false),
            Field.nullField(false),
            Field.nullField(false)
        ) {
            throw UnsupportedOperationException("Do not use this constructor directly.")
        }

        /**
         * The cast to SelectionItemJsonParser.TemplateResolver throws ClassCastException if the
         * component supplies another type.
         */
        override fun resolve(env: ParsingEnvironment, data: JSONObject): DivSelectionGroup.SelectionItem =
            (builtInParserComponent.w3().value as SelectionItemJsonParser.TemplateResolver).resolve(env, this, data)

        override fun writeToJSON(): JSONObject {
            return (builtInParserComponent.v3().value as SelectionItemJsonParser.TemplateWriter)
                .serialize(builtInParsingContext, this)
        }

        /**
         * Stores the three Field values as given. labelField and hintField may wrap a null
         * expression, while valueField may not.
         */
        constructor(
            valueField: Field<Expression<String>>,
            labelField: Field<Expression<String>?>,
            hintField: Field<Expression<String>?>,
        ) {
            this.valueField = valueField
            this.labelField = labelField
            this.hintField = hintField
        }

        companion object {
            val PLACEHOLDER: Expression<String> = Expression.constant("_")

            val CREATOR: (ParsingEnvironment, JSONObject) -> ItemTemplate =
                { environment, jsonObject -> ItemTemplate(environment, json = jsonObject) }
        }
    }
}
