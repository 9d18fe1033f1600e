/*
 * Replays the page intro after a reset signal: the card adapter enters registration mode, the
 * chart is emptied, and the hidden card stack animates in, followed by the full chart and then
 * both buttons. When the minus button finishes appearing, the first-time tips are shown only if
 * the fragment is still added, no dialog is in front and Preferences says the main tips have not
 * been shown. In every other case the tips are marked as shown on both view models.
 */
package uz.click.evo.ui.evo

import androidx.lifecycle.Observer
import com.app.basemodule.extensions.invisible
import com.app.basemodule.extensions.withDelayShow
import uz.click.evo.R
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.utils.layoutmanagers.stackcard.CardStackView
import uz.click.evo.utils.views.MushroomChartView
import uz.click.evo.utils.views.RippleEvoButton

class CardStackResetObserver(private val fragment: EvoFragment): Observer<Boolean> {

    /**
     * The Boolean value is not read, so any emission resets the page.
     */
    override fun onChanged(value: Boolean) {
        fragment.cardAdapter.registrationMode()
        fragment.requireView().findViewById<MushroomChartView>(R.id.llMushroomChart).emptyChartData()
        // The stack is made invisible first, and the delayed block then plays its intro animation.
        fragment.requireView().findViewById<CardStackView>(R.id.csCards).apply { invisible() }
            .withDelayShow {
                fragment.requireView().findViewById<CardStackView>(R.id.csCards)?.startCardAnimation {
                    fragment.requireView().findViewById<MushroomChartView>(R.id.llMushroomChart)
                        ?.startFullChartAnimation {
                            fragment.requireView().findViewById<RippleEvoButton?>(R.id.rbPlus)
                                ?.applyAppearAnimation {}
                            fragment.requireView().findViewById<RippleEvoButton?>(R.id.rbMinus)
                                ?.applyAppearAnimation {
                                    // This runs at the end of an animation, by which time the
                                    // fragment may have been detached or covered by a dialog.
                                    if (!fragment.isAdded || fragment.checkIfDialogInFront()) {
                                        fragment.viewModel.tipShown = true
                                        fragment.navigationViewModel.setTipShown(true)
                                    } else {
                                        if (!Preferences.isMainTipsAlreadyShowed) {
                                            fragment.viewModel.showTipFirstTime()
                                        } else {
                                            fragment.viewModel.tipShown = true
                                            fragment.navigationViewModel.setTipShown(true)
                                        }
                                    }
                                }
                        }
                }
            }
    }
}
