/*
 * Adapts ScreenLayoutBinding2.inflate to a function value, passing the inflater, optional parent
 * and attach-to-root flag straight through.
 */
package uz.click.evo.ui.transfer.history

import android.view.LayoutInflater
import android.view.ViewGroup
import uz.myid.android.sdk.ScreenLayoutBinding2

internal object ListBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ScreenLayoutBinding2 {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean) =
        ScreenLayoutBinding2.inflate(inflater, parent, attachToRoot)
}
