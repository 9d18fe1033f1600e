/*
 * A shared no-argument action that does nothing, for places where an action is required but
 * nothing should run.
 */
package uz.click.evo.ui.transfer

val NO_OP_ACTION = object : () -> Unit {

    override fun invoke() = Unit
}
