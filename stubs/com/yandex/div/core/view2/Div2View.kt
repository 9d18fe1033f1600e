// Stand-in for DivKit (not served here): the view that shows a DivData. The stand-in draws
// nothing; it holds the data, its variables and those of the configuration, and runs actions
// through the configured action handler.
package com.yandex.div.core.view2

import android.view.View
import android.widget.FrameLayout
import com.yandex.div.DivDataTag
import com.yandex.div.core.Div2Context
import com.yandex.div.core.DivViewFacade
import com.yandex.div.data.Variable
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div2.DivAction
import com.yandex.div2.DivData

class Div2View(val div2Context: Div2Context) : FrameLayout(div2Context), DivViewFacade {

    var divData: DivData? = null
        private set

    var dataTag: DivDataTag = DivDataTag.INVALID
        private set

    private val localVariables = LinkedHashMap<String, Variable>()

    override val view: View
        get() = this

    override val expressionResolver: ExpressionResolver =
        ExpressionResolver { name -> findVariable(name)?.getValue() }

    private fun findVariable(name: String): Variable? =
        localVariables[name] ?: div2Context.divConfiguration.divVariableController.get(name)

    fun setData(data: DivData?, tag: DivDataTag): Boolean = setData(data, null, tag)

    fun setData(data: DivData?, oldData: DivData?, tag: DivDataTag): Boolean {
        if (data == null) return false
        divData = data
        dataTag = tag
        localVariables.clear()
        data.variables?.forEach { localVariables[it.name] = it }
        return true
    }

    override fun setVariable(name: String, value: String) {
        // As in DivKit, a value that does not fit the variable's type is dropped, not thrown.
        try {
            findVariable(name)?.set(value)
        } catch (e: RuntimeException) {
            android.util.Log.w("Div2View", "setVariable $name: $e")
        }
    }

    fun handleAction(action: DivAction): Boolean =
        div2Context.divConfiguration.actionHandler.handleAction(action, this)

    fun cleanup() {
        divData = null
        dataTag = DivDataTag.INVALID
        localVariables.clear()
    }
}
