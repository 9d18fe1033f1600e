package uz.click.evo.ui.web

import uz.myid.android.sdk.FunctionReferenceBase

class HideDisclaimerRef(vm: MiniAppWebViewModel) :
    FunctionReferenceBase(1, vm, MiniAppWebViewModel::class.java, "hideDisclaimer", "hideDisclaimer(Z)V", 0),
    (Boolean) -> Unit {
    /**
     * Forwards the flag unchanged to hideDisclaimer on the bound view model.
     */
    override fun invoke(hidden: Boolean) {
        (receiver as MiniAppWebViewModel).hideDisclaimer(hidden)
    }
}
