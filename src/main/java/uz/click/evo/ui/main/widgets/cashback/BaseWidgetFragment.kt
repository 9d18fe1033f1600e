package uz.click.evo.ui.main.widgets.cashback

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import events.UiEvent
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.base.fragment.BaseFragment
import uz.myid.android.sdk.ToastUtils

/**
 * The View-era main page widget's base, written from its one caller (CashbackWidgetFragment): the built
 * BaseFragment on the widget's binding and model; it stands nowhere. A widget's message is shown as a toast.
 */
abstract class BaseWidgetFragment<VB : ViewBinding, VM : BaseViewModel>(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseFragment<VB>(inflate) {

    abstract override val viewModel: VM

    /** The page drops what the widget shows. */
    abstract fun resetState()

    fun postEvent(event: UiEvent) {
        when (event) {
            is UiEvent.Message -> ToastUtils.show(requireContext(), event.text)
        }
    }
}
