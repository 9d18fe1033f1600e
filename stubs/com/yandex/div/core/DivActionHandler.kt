// Stand-in for DivKit (not served here): handles the layout's actions. The default handling
// covers "div-action://set_variable?name=..&value=..".
package com.yandex.div.core

import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div2.DivAction

open class DivActionHandler {

    open fun handleAction(action: DivAction, view: DivViewFacade): Boolean =
        handleAction(action, view, view.expressionResolver)

    open fun handleAction(action: DivAction, view: DivViewFacade, expressionResolver: ExpressionResolver): Boolean {
        val uri = action.url?.evaluate(expressionResolver) ?: return false
        if (uri.scheme != "div-action") return false
        // Only set_variable is handled, and other div-action hosts that DivKit handles, such as
        // set_state, return false here.
        return when (uri.authority) {
            "set_variable" -> {
                val name = uri.getQueryParameter("name") ?: return false
                val value = uri.getQueryParameter("value") ?: return false
                view.setVariable(name, value)
                true
            }
            else -> false
        }
    }
}
