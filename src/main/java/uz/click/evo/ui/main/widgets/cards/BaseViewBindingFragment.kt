package uz.click.evo.ui.main.widgets.cards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import uz.click.evo.core.base.fragment.BaseFragment

/**
 * The View-era main page widget's base, written from its one caller (CardsWidgetFragment): the built
 * BaseFragment on the widget's binding, with the page's pull-to-refresh hook, which stands nowhere.
 */
abstract class BaseViewBindingFragment<VB : ViewBinding>(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseFragment<VB>(inflate) {

    /** The page asks its widgets to load again. */
    open fun onRefresh() = Unit
}
