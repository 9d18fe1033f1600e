/*
 * String constants naming the update and remote condition actions.
 */
package uz.click.evo.data.local.dto.pay

object ConditionAction {
    const val UPDATE = "update"
    const val REMOTE = "remote"
}
