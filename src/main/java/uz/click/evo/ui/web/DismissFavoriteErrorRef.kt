package uz.click.evo.ui.web

import uz.myid.android.sdk.FunctionReferenceBase

/**
 * Bound reference to vm.dismissMaxFavoriteErrorDialog, passed where a no-argument callback is
 * expected.
 */
class DismissFavoriteErrorRef(vm: MiniAppWebViewModel) :
    FunctionReferenceBase(
        0,
        vm,
        MiniAppWebViewModel::class.java,
        "dismissMaxFavoriteErrorDialog",
        "dismissMaxFavoriteErrorDialog()V",
        0
    ),
    () -> Unit {
    override fun invoke() {
        (receiver as MiniAppWebViewModel).dismissMaxFavoriteErrorDialog()
    }
}
