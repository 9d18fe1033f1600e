// Stand-in for DivKit (not served here): the view side that action handlers see.
package com.yandex.div.core

import android.view.View
import com.yandex.div.json.expressions.ExpressionResolver

interface DivViewFacade {
    val view: View
    val expressionResolver: ExpressionResolver

    /** Sets the variable [name] of the view from its text form. */
    fun setVariable(name: String, value: String)
}
