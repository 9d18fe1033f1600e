/*
 * Fades in the transfer screen's two titles, arrow and submit button, packaged as a no-argument
 * action.
 */
package uz.click.evo.ui.transfer

import uz.myid.android.sdk.fadeIn

class FadeInViewsAction(val activity: TransferActivity) : () -> Unit {

    override fun invoke() = with(activity) {
        binding.tvTitleFrom.fadeIn()
        binding.tvTitleTo.fadeIn()
        binding.ivArrowDown.fadeIn()
        binding.btnSubmit.fadeIn()
    }
}
