package uz.click.evo.ui.web

import kotlin.jvm.internal.FunctionReferenceImpl


class HideDisclaimerRef(vm: MiniAppWebViewModel) :
    FunctionReferenceImpl(1, vm, MiniAppWebViewModel::class.java, "hideDisclaimer", "hideDisclaimer(Z)V", 0),
    (Boolean) -> Unit {
    /**
     * Forwards the flag unchanged to hideDisclaimer on the bound view model.
     */
    override fun invoke(hidden: Boolean) {
        (receiver as MiniAppWebViewModel).hideDisclaimer(hidden)
    }
}
