/*
 * Callbacks for the tips overlay: the end of its top tip's animation and its destruction.
 */
package uz.click.evo.ui.evo.dialog

interface OnHintAnimationListener {
    fun onAnimationEnd()
    fun onDismiss()
}
