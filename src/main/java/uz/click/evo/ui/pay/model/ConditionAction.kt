/*
 * Holds the string constants for condition actions, remote and update.
 */
package uz.click.evo.ui.pay.model

object ConditionAction {
    const val REMOTE = "remote"
    const val UPDATE = "update"
}
