package uz.click.evo.ui.pay.formview

import android.view.View

/**
 * Lets a container show or hide a given form view.
 */
interface HiddenListener {
    fun gone(view : View)
    fun visible(view : View)
}
