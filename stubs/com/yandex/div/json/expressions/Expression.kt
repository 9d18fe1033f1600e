// Stand-in for DivKit (not served here): a layout value, constant or written as "@{...}".
// Evaluation covers constants, a single variable reference "@{name}" and strings with "@{name}"
// parts; other expression syntax is returned as its text.
package com.yandex.div.json.expressions

import android.net.Uri

abstract class Expression<T : Any> {

    abstract fun evaluate(resolver: ExpressionResolver): T

    private class ConstantExpression<T : Any>(private val value: T) : Expression<T>() {
        override fun evaluate(resolver: ExpressionResolver): T = value
        override fun equals(other: Any?) = other is ConstantExpression<*> && other.value == value
        override fun hashCode() = value.hashCode()
        override fun toString() = value.toString()
    }

    private class RawExpression<T : Any>(
        private val raw: String,
        private val convert: (Any) -> T?,
        private val fallback: T?
    ) : Expression<T>() {
        override fun evaluate(resolver: ExpressionResolver): T {
            val whole = VAR.matchEntire(raw.trim())
            val value: Any? = if (whole != null) {
                resolver.getVariableValue(whole.groupValues[1].trim())
            } else {
                VAR.replace(raw) { m -> resolver.getVariableValue(m.groupValues[1].trim())?.toString() ?: "" }
            }
            return value?.let(convert) ?: fallback
                ?: throw IllegalStateException("Expression '$raw' cannot be evaluated")
        }
        override fun equals(other: Any?) = other is RawExpression<*> && other.raw == raw
        override fun hashCode() = raw.hashCode()
        override fun toString() = raw
    }

    companion object {
        private val VAR = Regex("@\\{([A-Za-z0-9_.]+)\\}")

        @JvmStatic
        fun <T : Any> constant(value: T): Expression<T> = ConstantExpression(value)

        @JvmStatic
        fun mayBeExpression(value: Any?): Boolean = value is String && value.contains("@{")

        /** A string value: an expression when it holds "@{", else a constant. */
        @JvmStatic
        fun string(raw: String): Expression<String> =
            if (mayBeExpression(raw)) RawExpression(raw, { it.toString() }, null) else constant(raw)

        /** A URL value: an expression when it holds "@{", else a constant. */
        @JvmStatic
        fun uri(raw: String): Expression<Uri> =
            if (mayBeExpression(raw)) RawExpression(raw, { Uri.parse(it.toString()) }, null)
            else constant(Uri.parse(raw))
    }
}
