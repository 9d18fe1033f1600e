/*
 * Supplies the activity's default view model factory, reading it afresh on each call instead of
 * caching it.
 */
package uz.click.evo.ui.web

import kotlin.jvm.internal.Lambda

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryGetter(val activity: ComponentActivity) :
    Lambda<ViewModelProvider.Factory>(0),
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
