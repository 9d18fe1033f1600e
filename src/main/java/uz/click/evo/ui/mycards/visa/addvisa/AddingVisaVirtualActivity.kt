/*
 * Shows a screen for ordering a virtual Visa card from one of the user's cards. The view model's
 * LiveData streams drive the screen: cards, selected card, rates, loading, submitting and a close
 * event. The screen sends back only the snapped card index, the chosen currency and submit taps.
 * The cards appear in a horizontal carousel that snaps page by page, and each snap reselects a
 * card. That selection refills the card-holder row. An empty card list shows a terms dialog whose
 * dismissal closes the screen. A successful submit shows a success dialog that rebuilds the back
 * stack.
 */
package uz.click.evo.ui.mycards.visa.addvisa

import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show
import com.app.basemodule.utils.CustomTypefaceSpan
import uz.click.evo.databinding.ActivityAddingVisaVirtualBinding
import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import uz.myid.android.sdk.ColorIds
import uz.myid.android.sdk.DimenIds
import air.com.ssdsoftwaresolutions.clickuz.R
import uz.click.evo.utils.dialogs.EvoStatusDialog
import uz.myid.android.sdk.PageSnapHelper
import uz.myid.android.sdk.SnapHelperUtils
import uz.myid.android.sdk.SnapPositionListener
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.remote.response.visa.Rate
import uz.click.evo.ui.mycards.listcard.MyCardsActivity
import uz.click.evo.ui.navigator.NavigatorActivity
import uz.click.evo.utils.AmountABSSwitch
import uz.click.evo.utils.views.CardView

@AndroidEntryPoint
class AddingVisaVirtualActivity : Hilt_AddingVisaVirtualActivity<ActivityAddingVisaVirtualBinding>(ActivityAddingVisaVirtualBinding::inflate) {
    override val viewModel : AddingVisaViewModel by viewModels()
    lateinit var adapter : RecyclerViewAdapter

    companion object

    /**
     * Maps a snap to a selection. With page snapping on a horizontal list, the first visible item
     * is the card in view, so its index goes to viewModel.selectCard.
     */
    private val cardPageListener = object : SnapPositionListener() {
        private var cardEntity: uz.myid.android.sdk.CardDto? = null
        override fun onSnapPositionChanged() {
            val position = (binding.rvCards.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            viewModel.selectCard(position)
        }

        override fun onSnapViewChanged(view: View) {
            view?.let {
                (it.findViewById<View>(R.id.cvContent) as CardView).let {
                    cardEntity = it.cardEntity
                }
            }
        }
    }

    /**
     * The adapter and layout manager are installed before any observer is registered. That way,
     * cardsState can fill the list as soon as it delivers.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ColorIds.statusBar)
        adapter = RecyclerViewAdapter()
        binding.rvCards.let {
            it.setLayoutManager(
                LinearLayoutManager(
                    this@AddingVisaVirtualActivity,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            )
            it.setAdapter(adapter)
            SnapHelperUtils.attachSnapHelperWithListener(it, PageSnapHelper(), cardPageListener)
        }
        this.apply { 
            binding.ivBack.setOnClickListener(this@AddingVisaVirtualActivity::onBackClicked)
            binding.btnCancel.setOnClickListener(this@AddingVisaVirtualActivity::onCancelClicked)
            binding.btnSubmit.setOnClickListener(this@AddingVisaVirtualActivity::onSubmitClicked)
        }
        // A switch value of true stores "USD" in the view model and false stores "UZS".
        binding.amountSwitch.absSwitchChangeListener = object : AmountABSSwitch.OnCurrencyChangeListener {
            override fun onCurrencyChanged(value : Boolean) {
                viewModel.currency = if (value) "USD" else "UZS"
            }
        }

        viewModel.closeEvent.observe(this, Observer {
            showSuccessDialog(true)
        })

        viewModel.submitting.observe(this, Observer {
            setButtonLoading(it)
        })

        // The content stays hidden and submit stays disabled until a non-empty card list arrives.
        binding.llMain.hide()
        binding.btnSubmit.disable()
        // This local flag is captured by the observer below. It lasts only as long as this
        // activity instance, so it starts again as false after recreation.
        var dialogOpened = false
        viewModel.cardsState.observe(this, Observer { data: CardsState ->
            if (data.cards.isEmpty()) {
                adapter.items = emptyList()
                binding.llMain.hide()
                binding.btnSubmit.disable()

                //dont show dialog for second time
                if (dialogOpened) return@Observer
                dialogOpened = true

                //if dialog already showed dont show again
                val dialogAlreadyShown = supportFragmentManager
                    .findFragmentByTag(EvoStatusDialog::class.java.name)
                    ?.let { it.isAdded && it.isVisible }
                    ?: false

                if (dialogAlreadyShown) return@Observer

                // The dialog uses the terms text from the state as its title.
                EvoStatusDialog
                    .newInstance(data.terms, getString(R.string.messageDialogText))
                    .apply {
                        listener = (object: EvoStatusDialog.DismissListener {
                            override fun onDismiss() {
                                this@AddingVisaVirtualActivity.finish()
                            }
                        })
                    }
                    .show(supportFragmentManager, EvoStatusDialog::class.java.name)
            } else {
                // With cards present, the list jumps to the first card and index 0 is selected
                // directly. This keeps the selection matching the visible card without waiting for
                // a snap callback.
                adapter.items = data.cards
                binding.rvCards.scrollToPosition(0)
                viewModel.selectCard(0)
                binding.llMain.show()
                binding.btnSubmit.enable()
            }
        })

        viewModel.loading.observe(this, Observer {
            setProgressVisible(it)
        })

        viewModel.selectedCard.observe(this, Observer {
            showCardDetails(it)
        })

        viewModel.rates.observe(this, Observer {
            showRates(it)
        })
    }

    private fun onBackClicked(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Rebuilds the card section from scratch. Only a non-null card holder adds a row, so a null
     * card or a null holder leaves the section empty.
     */
    private fun showCardDetails(cardDto: CardDto?) {
        binding.llDetailsCard.removeAllViews()
        cardDto?.cardHolder?.let {
            val title = getString(R.string.card_holder)
            addDetailRow(title, it, binding.llDetailsCard)
        }
 
    }

    /**
     * Clears the rates section and adds one row per rate, using its key as the label. Rates with
     * an empty key add nothing, because addDetailRow returns early.
     */
    private fun showRates(items:List<Rate>) {
        binding.llDetails.removeAllViews()
        items.forEach {
            val title = it.key
            val value = it.value
            addDetailRow(title, value, binding.llDetails)
        }
    }

    private fun onCancelClicked(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onSubmitClicked(view: View) {
        viewModel.submit()
    }

    /**
     * Dismissing the success dialog starts NavigatorActivity and then MyCardsActivity with its
     * parent stack. Back from the card list therefore leads to the navigator, and this screen then
     * finishes.
     */
    private fun showSuccessDialog(show : Boolean) {
        val title = getString(R.string.successTitle)
        val message = getString(R.string.successMessage)
        val evoStatusDialogSuccess =
            EvoStatusDialog.newInstance(title, message)
        evoStatusDialogSuccess.listener = (object : EvoStatusDialog.DismissListener {
            override fun onDismiss() {
                val intent = Intent(this@AddingVisaVirtualActivity, NavigatorActivity::class.java)
                TaskStackBuilder.create(this@AddingVisaVirtualActivity)
                    .addNextIntent(intent)
                    .addNextIntentWithParentStack(Intent(this@AddingVisaVirtualActivity, MyCardsActivity::class.java))
                    .startActivities()
                this@AddingVisaVirtualActivity.finish();
            }
        })
        evoStatusDialogSuccess.show(
            supportFragmentManager,
            "EvoStatusDialogSuccess"
        )
    }

    private fun setButtonLoading(isLoading: Boolean) {
        if (isLoading)
            binding.btnSubmit.showLoading() else
            binding.btnSubmit.hideLoading()
    }

    private fun setProgressVisible(isLoading: Boolean) {
        if (isLoading)
            binding.pbLoad.show() else
            binding.pbLoad.hide()
    }

    /**
     * Appends a single-TextView row reading "title:  value" to the given layout. An empty title
     * returns before anything is built.
     */
    private fun addDetailRow(title: String, value: String, view: LinearLayout) {
        if (title.length == 0){
            return
        }
        // The size is read as a raw float from a dimension resource and then applied in dip units.
        val fontSize = TypedValue().apply {
            resources.getValue(DimenIds.detailsTextSize, this, true)
        }.float

        val tv = TextView(this)
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize)
        tv.setTextColor(ContextCompat.getColor(this, ColorIds.detailsText))

        tv.setLineSpacing(0f, 1.2f)
        val text = "${title}:  $value"

        val spannableString = SpannableStringBuilder(text)

        //bold part
        val boldPart = ResourcesCompat.getFont(this, R.font.bold)!!
        // The bold span covers indices 0 up to title.length. For title "Holder" and value "X", the
        // text "Holder:  X" has length 10, and bold covers 0–6, which is "Holder".
        spannableString.setSpan(CustomTypefaceSpan("", boldPart), 0, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        //regular part
        val regularFont = ResourcesCompat.getFont(this, R.font.regular)!!
        // The regular span starts one past the title. In the "Holder" example it runs from 7 to
        // 10, which is the two spaces and "X", and the colon at index 6 has no typeface span.
        spannableString.setSpan(
            CustomTypefaceSpan("", regularFont),
            title.length + 1,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        tv.text = spannableString


        // Each row is its own horizontal LinearLayout filling the parent's width, with the text
        // wrapping its content.
        val rowLayout = LinearLayout(this)
        rowLayout.orientation = LinearLayout.HORIZONTAL
        val tvParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        rowLayout.addView(tv, tvParams)

        val rowParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        view.addView(rowLayout, rowParams)
    }
}
