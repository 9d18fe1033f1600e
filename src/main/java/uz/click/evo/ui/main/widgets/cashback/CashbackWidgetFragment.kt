/*
 * Shows the cashback widget: the wallet balance as formatted text and an optional banner image
 * loaded with Glide. Two flows from the activity-scoped view model drive it. balanceState redraws
 * the amount and banner on each emission, and events triggers one-off actions such as messages,
 * links and activity launches. Taps on the content and the banner go back to the view model, and
 * any reaction arrives through those flows. Both collections are bound to the view lifecycle, so
 * binding is used only while the view exists.
 */
package uz.click.evo.ui.main.widgets.cashback

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import uz.myid.android.sdk.DeepLinkNavigator as Dialogs
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show
import formatting.AmountFormatter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.math.BigDecimal
import events.UiEvent
import uz.click.evo.R
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.databinding.WidgetCashbackBinding
import uz.click.evo.ui.mycards.cardinfo.MyCardInfoActivity
import uz.click.evo.ui.mycards.wallet.CreateWalletActivity

class CashbackWidgetFragment :
    BaseWidgetFragment<WidgetCashbackBinding, CashbackWidgetViewModel>(WidgetCashbackBinding::inflate) {

    /**
     * Scoped to the host activity, so this state and these events are shared with other fragments
     * of that activity and outlive fragment recreation.
     */
    override val viewModel: CashbackWidgetViewModel by activityViewModels()

    override fun resetState() = Unit

    companion object {}


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The amount shows only for a wallet that exists and is active, and a null balance shows
        // as zero. A missing or inactive wallet hides the amount. The elvis applies only to those
        // cases, because let returns Unit, not null.
        viewModel.balanceState
            .onEach { state ->
                state.wallet?.takeIf { it.isActive }?.let {
                    setAmountText(it.balance ?: BigDecimal.ZERO)
                } ?: run { hideAmount() }
                renderBanner(state.banner)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // ShowMessage goes to renderState, which posts a message or opens a link; it does not
        // redraw the banner image.
        viewModel.events
            .onEach { event ->
                when (event) {
                    is CashbackEvent.ErrorEvent -> postEvent(UiEvent.Message(event.message))

                    CashbackEvent.OpenWallet -> openCreateWallet()
                    is CashbackEvent.CardSelected -> openCardInfo(event.card)

                    is CashbackEvent.ShowMessage -> renderState(event.banner)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Both taps only notify the view model; any result comes back through the events flow
        // above.
        binding.contentWrapper.setOnClickListener { onDetailsClick(it) }
        binding.ivBanner.setOnClickListener { onBannerClick(it) }
    }

    private fun onDetailsClick(view: View) {
        viewModel.onDetailsClick()
    }

    private fun onBannerClick(view: View) {
        viewModel.onBannerClick()
    }

    /**
     * The message is posted only when non-null and non-empty, and the link opens only when
     * non-empty, so a single banner can trigger both or neither.
     */
    private fun renderState(banner: CashbackBanner) {
        banner.message.takeUnless { it.isNullOrEmpty() }
            ?.let { postEvent(UiEvent.Message(it)) }

        if (banner.link.isNotEmpty()) {
            Dialogs.openLink(requireActivity(), banner.link)
        }
    }

    private fun openCreateWallet() {
        startActivity(CreateWalletActivity.createIntent(requireActivity(), false))
    }

    /**
     * A null banner clears and hides the image so no stale picture remains. A non-null one shows
     * the view before loading, with a 400 ms cross-fade and disk caching of source and transformed
     * data.
     */
    private fun renderBanner(banner: CashbackBanner?) {
        if (banner == null) {
            binding.ivBanner.setImageDrawable(null)
            binding.ivBanner.hide()
        } else {
            binding.ivBanner.show()
            Glide.with(binding.root.context)
                .load(banner.imageUrl)
                .transition(
                    DrawableTransitionOptions.with(
                        DrawableCrossFadeFactory.Builder(400).setCrossFadeEnabled(true).build()
                    )
                )
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.ivBanner.show()
                        // Returning false lets Glide still put the drawable into ivBanner itself.
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A failed load clears and hides the banner, the same as a null banner;
                        // returning false keeps Glide's default failure handling.
                        binding.ivBanner.setImageDrawable(null)
                        binding.ivBanner.hide()
                        return false
                    }
                })
                .into(binding.ivBanner)
        }
    }

    /**
     * Shows tvAmount again after it may have been hidden by hideAmount.
     */
    private fun setAmountText(decimal: BigDecimal) {
        val amountFont = ResourcesCompat.getFont(requireContext(), R.font.amount_font)
        val currency = requireContext().getString(R.string.currency)
        binding.tvAmount.text = AmountFormatter.format(
            amount = decimal,
            currency = currency,
            typeface = amountFont,
            amountScale = 0.82f
        )
        binding.tvAmount.show()
    }

    /**
     * The card-info screen is opened with only the card's accountId.
     */
    private fun openCardInfo(dto: CardDto) {
        startActivity(
            MyCardInfoActivity.createIntent(
                context = requireActivity(),
                id = dto.accountId
            )
        )
    }

    private fun hideAmount() {
        binding.tvAmount.hide()
    }
}
