package uz.click.evo.ui.web

import kotlin.jvm.internal.FunctionReferenceImpl


/**
 * Bound reference to vm.dismissMaxFavoriteErrorDialog, passed where a no-argument callback is
 * expected.
 */
class DismissFavoriteErrorRef(vm: MiniAppWebViewModel) :
    FunctionReferenceImpl(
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
