/*
 * Drives the page's opening sequence once a Boolean signal fires. Card list updates are wired to
 * the stack, the card stack intro animates, and only when the intro finishes are the card
 * observers swapped and the chart state observed. Each chart state then chains a chart animation
 * into the appearance of the plus and minus buttons, so the stack, the chart and the buttons
 * animate in that order. The helper classes below carry the steps that need the outer observer,
 * and they reach the fragment, its view models and its adapter through that observer's public
 * fragment field.
 */
package uz.click.evo.ui.evo

import androidx.lifecycle.Observer
import com.app.basemodule.extensions.withDelayShow
import uz.click.evo.R
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.repository.CardSourceStatus
import uz.click.evo.utils.layoutmanagers.stackcard.CardStackView
import uz.click.evo.utils.views.MushroomChartView
import uz.click.evo.utils.views.RippleEvoButton

/**
 * Holds the fragment as a public field so the helper observers and the callback can reach its view
 * model, adapter and navigation view model.
 */
class CardStackObserver(val fragment: EvoFragment) : Observer<Boolean> {
    /**
     * The Boolean is never read, so any emission, true or false, starts the whole sequence again.
     */
    override fun onChanged(value: Boolean) {
        // Registered before the intro starts, so card lists that arrive during the animation
        // already fill the stack.
        fragment.viewModel.cardsList.observe(fragment, CardsListObserver(this@CardStackObserver))
        fragment.requireView().findViewById<CardStackView>(R.id.csCards).withDelayShow {
            fragment.requireView().findViewById<CardStackView>(R.id.csCards)
                ?.startCardAnimation {
                    // removeObservers with the fragment as owner drops every cardsList observer
                    // bound to that owner, not only CardsListObserver. A newly registered observer
                    // then receives the current list at once while the fragment is active, so the
                    // stack is refilled right after the intro.
                    fragment.viewModel.cardsList.removeObservers(fragment)
                    fragment.viewModel.cardsList.observe(
                        fragment,
                        CardsListRefreshObserver(this@CardStackObserver)
                    )
                    // Observing the chart state only from the end of the stack animation keeps any
                    // chart animation from starting before the cards are in place.
                    fragment.viewModel.chartState.observe(fragment, object : Observer<ChartState?> {
                        override fun onChanged(value: ChartState?) {
                            // Runs on every emission, null included, so the balance visibility
                            // follows Preferences even when no chart branch is taken.
                            fragment.requireView().findViewById<MushroomChartView>(
                                R.id.llMushroomChart
                            ).updateBalanceVisibility(Preferences.balanceVisible)
                            // A null state stops here, after the visibility update.
                            value?.let { chartState ->
                                when (chartState) {
                                    // Loads the top and bottom pie values from the view model and
                                    // plays the full chart animation. At its end the plus button
                                    // appears with PlusAppearCallback, which marks the tips as
                                    // shown, and the minus button appears with an empty callback.
                                    ChartState.SHOW_BALANCE_CHART -> {
                                        fragment.requireView().findViewById<MushroomChartView>(
                                            R.id.llMushroomChart
                                        )
                                            .setChartData(
                                                fragment.viewModel.topPieValue,
                                                fragment.viewModel.bottomPieValue
                                            )
                                        fragment.requireView().findViewById<MushroomChartView>(
                                            R.id.llMushroomChart
                                        )
                                            ?.startFullChartAnimation {
                                                fragment.requireView().findViewById<RippleEvoButton?>(
                                                    R.id.rbPlus
                                                )
                                                    ?.initialAppearAnimation(PlusAppearCallback(this@CardStackObserver))
                                                fragment.requireView().findViewById<RippleEvoButton?>(
                                                    R.id.rbMinus
                                                )
                                                    ?.initialAppearAnimation {}
                                            }
                                    }

                                    // With no cards, the center circle is hidden and a
                                    // balance-and-expense caption is shown, only the bottom part
                                    // animates, and the plus button's appearance ends by opening
                                    // the theme change dialog.
                                    ChartState.EMPTY_CARDS -> {
                                        fragment.requireView().findViewById<MushroomChartView>(
                                            R.id.llMushroomChart
                                        ).updateCenterCircleVisibility(false)
                                            .setCenterText(
                                                fragment.requireContext()
                                                    .getString(R.string.balance_and_expense)
                                            )
                                            .startBottomCharAnimation {
                                                fragment.requireView().findViewById<RippleEvoButton?>(
                                                    R.id.rbPlus
                                                )
                                                    ?.initialAppearAnimation {
                                                        fragment.viewModel.openChangeThemeDialog()
                                                    }
                                                fragment.requireView().findViewById<RippleEvoButton?>(
                                                    R.id.rbMinus
                                                )
                                                    ?.initialAppearAnimation {}
                                            }
                                    }

                                    // Same chain as EMPTY_CARDS, but the center circle stays
                                    // visible and the caption is the updating text, with its
                                    // string taken from the stack view's context rather than the
                                    // fragment's.
                                    ChartState.LOADING_SERVER_RESPONSE -> {
                                        fragment.requireView().findViewById<MushroomChartView>(
                                            R.id.llMushroomChart
                                        )
                                            .updateCenterCircleVisibility(true)
                                            .setCenterText(
                                                // context of the card stack view being shown
                                                this@withDelayShow.context.getString(R.string.updating_data)
                                            ).startBottomCharAnimation {
                                                fragment.requireView().findViewById<RippleEvoButton?>(
                                                    R.id.rbPlus
                                                )
                                                    ?.initialAppearAnimation {
                                                        fragment.viewModel.openChangeThemeDialog()
                                                    }
                                                fragment.requireView().findViewById<RippleEvoButton?>(
                                                    R.id.rbMinus
                                                )
                                                    ?.initialAppearAnimation {}
                                            }
                                    }

                                    else -> {}
                                }
                            }
                        }
                    })
                }
        }
    }
}

/**
 * The cards while the stack's intro runs (written from CardStackObserver, which names it): the
 * list fills the stack.
 */
class CardsListObserver(private val outer: CardStackObserver) : Observer<List<CardDto>> {
    override fun onChanged(value: List<CardDto>) {
        // Shown only while the source status is LOCAL_WITH_BALANCE, as the page's own cards observer.
        if (outer.fragment.viewModel.cardsStatus == CardSourceStatus.LOCAL_WITH_BALANCE) {
            outer.fragment.cardAdapter.setItems(value, outer.fragment.viewModel.cardsStatus, true)
        }
    }
}

/**
 * The cards after the intro (written from CardStackObserver): each new list refills the stack.
 */
class CardsListRefreshObserver(private val outer: CardStackObserver) : Observer<List<CardDto>> {
    /**
     * The body matches CardsListObserver; the two differ only in when CardStackObserver registers
     * them.
     */
    override fun onChanged(value: List<CardDto>) {
        // Shown only while the source status is LOCAL_WITH_BALANCE, as the page's own cards observer.
        if (outer.fragment.viewModel.cardsStatus == CardSourceStatus.LOCAL_WITH_BALANCE) {
            outer.fragment.cardAdapter.setItems(value, outer.fragment.viewModel.cardsStatus, true)
        }
    }
}

/**
 * The end of the plus button's first appearance over a drawn balance chart (written from
 * CardStackObserver): a registered user's page has no tips to show, so they count as shown.
 */
class PlusAppearCallback(private val outer: CardStackObserver) : () -> Unit {
    override fun invoke() {
        // Tip state is set on both the page view model and the navigation view model, so each of
        // them treats the tips as done.
        outer.fragment.viewModel.tipShown = true
        outer.fragment.navigationViewModel.setTipShown(true)
    }
}
