/*
 * Works as a routing screen. On creation it asks SubscriptionNavigatorViewModel to check the
 * subscription and collects its events while the activity is at least STARTED. Each event opens
 * one destination: the subscription screen for a trial, the subscription info screen for an added
 * card, or PaymentRouter with barcode data. The activity then finishes. createIntent builds the
 * Intent callers use to start it.
 */
package uz.click.evo.ui.yandex.navigator

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uz.click.evo.ui.yandex.YandexSubscriptionActivity
import uz.click.evo.ui.yandex.aboutsubsciption.YandexInfoAboutSubscriptionActivity
import uz.myid.android.sdk.ActivityYandexSucspriptionNavigatorBinding
import uz.myid.android.sdk.InjectableActivity7
import uz.myid.android.sdk.PaymentRouter

class YandexSubscriptionNavigatorActivity :
    InjectableActivity7<SubscriptionNavigatorViewModel, ActivityYandexSucspriptionNavigatorBinding>(
        ActivityYandexSucspriptionNavigatorBinding::inflate
    ) {

    /**
     * Returns the same lazily created view model that initContent drives.
     */
    fun getPushMessageSource(): SubscriptionNavigatorViewModel = navigatorViewModel

    private val navigatorViewModel by viewModels<SubscriptionNavigatorViewModel>()
    override  fun initContent(savedInstanceState: Bundle?) {
        // The check starts before collection is attached; the flow's replay of one keeps the
        // resulting event from being lost if it is emitted first.
        navigatorViewModel.checkSubscription()

        // Collection stops below STARTED and restarts on return, so an event emitted while stopped
        // is delivered then from the replay.
        navigatorViewModel.events.flowWithLifecycle(
            lifecycle,
            Lifecycle.State.STARTED
        ).onEach {
            handleEvent(it)
        }.launchIn(lifecycleScope)
    }

    fun handleEvent(event: NavigatorEvent) {
        when (event) {

            is NavigatorEvent.CardNumberLoaded -> {
                startActivity(YandexSubscriptionActivity.createIntent(this, event.subscription))
            }

            is NavigatorEvent.CardAddedEvent -> {
                val intent = YandexInfoAboutSubscriptionActivity.createIntent(
                    this,
                    item = event.subscription
                )
                startActivity(intent)
            }

            is NavigatorEvent.CardAddedCleared -> {
                // fromBarcode is taken from the subscription's isTrial flag, and a successful
                // route also finishes the activity.
                PaymentRouter.routeAction(
                    activity = this,
                    result = event.barcode,
                    fromBarcode = event.plusDto.isTrial,
                    onSuccess = {
                        finish()
                    }
                )
            }
        }
        // Runs after every branch, so the activity closes right after dispatching, whether or not
        // PaymentRouter has reported success.
        finish()
    }

    companion object {
        fun createIntent(activity: Activity): Intent {
            return Intent(activity, YandexSubscriptionNavigatorActivity::class.java)
        }
    }
}
