package uz.click.evo.ui.web

import uz.myid.android.sdk.FunctionReferenceBase

/**
 * Calls the same method as DismissFavoriteErrorRef, on the view model given here.
 */
class DismissFavoriteErrorAltRef(vm: MiniAppWebViewModel) :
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
