/*
 * Contract for reading and seeding global DivKit variables, dispatching server-driven UI actions,
 * and releasing held state.
 */
package uz.click.sdui.action

import com.yandex.div.data.Variable
import uz.click.sdui.data.model.dto.DivGlobalVar
import uz.click.sdui.data.model.dto.SDUIAction

interface ActionHandler {
    fun getVariable(name: String): Variable?
    fun triggerAction(action: SDUIAction)

    fun setVariables(variables: List<DivGlobalVar>)
    fun clear()
}
