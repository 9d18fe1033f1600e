package uz.click.evo.ui.web

import kotlin.jvm.internal.FunctionReferenceImpl


/**
 * Calls the same method as DismissFavoriteErrorRef, on the view model given here.
 */
class DismissFavoriteErrorAltRef(vm: MiniAppWebViewModel) :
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
