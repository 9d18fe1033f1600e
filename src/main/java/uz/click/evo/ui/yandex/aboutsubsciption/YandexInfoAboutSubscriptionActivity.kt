/*
 * Shows one subscription passed in through the intent, with its services in a list, a status text,
 * an optional description and one action button. initContent reads the extra, hands it to the view
 * model, asks it to load data, then sets up the list and binds view-model values and events to
 * view updates. The action button only calls dispatchActiveEvent. Depending on which event the
 * view model then emits, the screen opens the subscription screen, launches the auth screen or
 * shows a success dialog. A token returned from auth goes back to checkSubscription.
 */
package uz.click.evo.ui.yandex.aboutsubsciption

import uz.myid.android.sdk.BaseActivity2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import dagger.hilt.android.AndroidEntryPoint
import uz.click.evo.R
import uz.click.evo.databinding.ActivityYandexInfoAboutSubscriptionBinding
import uz.click.evo.ui.yandex.YandexSubscriptionActivity
import uz.click.evo.ui.yandex.auth.YandexAuthActivity
import uz.click.evo.utils.dialogs.PaymentStatusDialog
import uz.click.evo.data.local.dto.YandexPlusDto
import uz.click.evo.data.remote.response.yandex.YandexService
import uz.myid.android.sdk.ChooseAddressContract
import uz.myid.android.sdk.SpecificallyActivityRoute
import uz.myid.android.sdk.UiState
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.invisible
import com.app.basemodule.extensions.show

@AndroidEntryPoint
class YandexInfoAboutSubscriptionActivity : Hilt_YandexInfoAboutSubscriptionActivity<ActivityYandexInfoAboutSubscriptionBinding>(
    ActivityYandexInfoAboutSubscriptionBinding::inflate
) {

    /**
     * Both payment dialog callbacks use this to navigate on from this activity.
     */
    @Inject
    lateinit var routeToSpecificallyActivity: SpecificallyActivityRoute

    override val viewModel by viewModels<YandexInfoAboutSubscriptionViewModel>()
    val adapter by lazy { createAdapter() }

    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * the Activity Result API requires. Only an OK result with a non-null key_token extra reaches
     * checkSubscription. Cancelled results and missing tokens are dropped.
     */
    val authActivityResultLauncher =
        registerForActivityResult(ChooseAddressContract()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    val token = it.getStringExtra("key_token")
                    token?.let {
                        viewModel.checkSubscription(token)
                    }
                }
            }
        }

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(
            uz.click.evo.R.color.statusBarColor
        )
        binding.backButton.setOnClickListener { onBackClicked() }
        // Evaluates to null when the extra is absent or is not a YandexPlusDto, and that null is
        // still passed to setSubscription.
        val aboutYandexPlus by lazy { intent?.extras?.get(ITEM) as? YandexPlusDto }
        viewModel.setSubscription(aboutYandexPlus)
        viewModel.loadData()
        setupRecycler()
        initActions()
    }

    private fun initActions() {
        viewModel.apply {
            services observe ::updateItems
            serviceName observe ::showTitle
            formTitle observe ::showSubtitle
            subscribed observe ::updateStatusText
            subscriptionActive observe ::showDescription
            notActive observe ::updateActionLabel

            observeEvent(inactiveEvent, ::openSubscription)
            observeEvent(resultEvent, ::showPaymentDialog)
            observeEvent(activeEvent, ::openAuth)

            // While loading, the action button ignores taps, so repeated taps cannot start a
            // second request.
            loading10 observe ::updateButtons
        }
    }

    private fun openSubscription(isOk: Boolean) {
        // Returns without navigating when the view model holds no subscription, for example when
        // the intent had no valid extra.
        val subscription = viewModel.subscription ?: return
        startActivity(YandexSubscriptionActivity.createIntent(this, subscription))
    }

    private fun updateButtons(loading: Boolean) {
        binding.apply {
            actionButton.isClickable = loading.not()
            if (loading) {
                cancelButton.show()
                actionLabel.invisible()
            } else {
                cancelButton.hide()
                actionLabel.show()
            }
        }
    }

    private fun showPaymentDialog(isOk: Boolean) {
        PaymentStatusDialog.newInstance(
            mode = UiState.SUCCESS,
            title = getString(R.string.payment_successful_message),
            buttons = arrayListOf(),
            subText = getString(R.string.subscription_successfully_added_message),
            doneButtonText = getString(R.string.done_button_title),
        ).also { dialog ->
            dialog.show(supportFragmentManager, "abc")
            // Dismiss and cancel run the same navigation, so the screen moves on however the
            // dialog closes.
            dialog.listener = (object : PaymentStatusDialog.PaymentStatusDialogListener {
                override fun onDismiss() {
                    routeToSpecificallyActivity.navigate(this@YandexInfoAboutSubscriptionActivity)
                }

                override fun onCancel() {
                    routeToSpecificallyActivity.navigate(this@YandexInfoAboutSubscriptionActivity)
                }
            })
        }
    }

    private fun openAuth(isOk: Boolean) {
        authActivityResultLauncher.launch(
            Intent(
                this,
                YandexAuthActivity::class.java,
            )
        )
    }

    /**
     * With true the label reads check_availability, otherwise go_to_subscription.
     */
    private fun updateActionLabel(show: Boolean) = with(binding) {
        if (show) actionLabel.text =
            getString(R.string.check_availability)
        else actionLabel.text =
            getString(R.string.go_to_subscription)
    }

    private fun showTitle(title: String?) {
        // A null title keeps the text already shown rather than clearing it.
        binding.titleText.text = title ?: return
    }

    private fun showSubtitle(title: String?) {
        binding.subtitleText.text = title ?: return
    }

    private fun updateStatusText(activated: Boolean) {
        if (activated) binding.statusText.text =
            getString(R.string.subscription_activated) else binding.statusText.text =
            getString(
                R.string.subscription_not_activated
            )
    }

    private fun showDescription(show: Boolean) = with(binding) {
        if (show) {
            descriptionText.show()
            // Only the first descriptionInfo entry is shown, as "label: value". If the list is
            // empty or null, the view is shown with its previous text.
            viewModel.subscription?.descriptionInfo?.firstOrNull()?.let {
                descriptionText.text = "${it.label}: ${it.value}"
            }
        } else descriptionText.hide()
    }

    private fun createAdapter() = AboutSubscriptionAdapter()

    private fun onBackClicked() {
        onBackPressedDispatcher.onBackPressed()
    }

    fun setupRecycler() {
        binding.apply {
            adapter.listener = object : AboutSubscriptionAdapter.OnItemClickListener {
                override fun onItemClick(item: YandexService) {
                    // Any exception from parsing the URL or starting the view intent is discarded,
                    // for example when no app handles the link, so a tap then does nothing.
                    kotlin.runCatching {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.url)))
                    }
                }
            }
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(this@YandexInfoAboutSubscriptionActivity)
            // The button does not choose a screen itself. The view model's resulting event decides
            // what opens.
            actionButton.setOnClickListener { viewModel.dispatchActiveEvent() }
        }

    }

    private fun updateItems(items: List<YandexService>?) {
        // A null list leaves the current adapter items in place.
        adapter.items = items ?: return
    }

    companion object {
        private const val ITEM = "ITEM"

        /**
         * Callers must use this so the item sits under the ITEM key that initContent reads.
         * putExtra here requires YandexPlusDto to be Parcelable or Serializable.
         */
        fun createIntent(activity: Activity, item: YandexPlusDto): Intent {
            return Intent(activity, YandexInfoAboutSubscriptionActivity::class.java).apply {
                putExtra(ITEM, item)
            }
        }
    }
}
