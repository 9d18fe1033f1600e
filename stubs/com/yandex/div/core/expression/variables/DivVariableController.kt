// Stand-in for DivKit (not served here): holds the global variables that views share.
package com.yandex.div.core.expression.variables

import com.yandex.div.data.Variable

class DivVariableController {

    private val variables = LinkedHashMap<String, Variable>()

    @Synchronized
    fun get(name: String): Variable? = variables[name]

    /** Adds each variable, or updates the value of one already held under its name and type. */
    @Synchronized
    fun putOrUpdate(vararg variable: Variable) {
        variable.forEach { v ->
            val old = variables[v.name]
            if (old != null && old.javaClass == v.javaClass) old.setValue(v) else variables[v.name] = v
        }
    }

}
