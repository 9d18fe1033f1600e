// Stand-in for DivKit (not served here): gives expressions the values of variables.
package com.yandex.div.json.expressions

fun interface ExpressionResolver {
    /** The current value of the variable [name], or null when there is none. */
    fun getVariableValue(name: String): Any?

    companion object {
        @JvmField
        val EMPTY = ExpressionResolver { null }
    }
}
