package uz.click.evo.ui.mycards.visa.addvisa

import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show
import visa.AddingVisaVirtualViewModel
import uz.myid.android.sdk.CardsAdapter
import visa.EmptyCardsData
import com.app.basemodule.utils.CustomTypefaceSpan
import messagedialog.MessageDialog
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
import resources.FontIds
import resources.IdRes
import resources.StringIds
import uz.click.evo.utils.dialogs.EvoStatusDialog
import viewutils.SnapPageListener
import viewutils.attachSnapHelperWithListener
import snaphelper.CardSnapHelper
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.remote.response.visa.Rate
import uz.click.evo.ui.mycards.listcard.MyCardsActivity
import uz.click.evo.ui.navigator.NavigatorActivity
import uz.click.evo.utils.AmountABSSwitch
import uz.click.evo.utils.views.CardView

@AndroidEntryPoint
class AddingVisaVirtualActivity : Hilt_AddingVisaVirtualActivity<ActivityAddingVisaVirtualBinding>(ActivityAddingVisaVirtualBinding::inflate) {
    override val viewModel : AddingVisaVirtualViewModel by viewModels()
    lateinit var adapter : CardsAdapter

    companion object

    private val cardPageListener = object : SnapPageListener {
        private var cardEntity: CardDto? = null
        override fun onPageChanged() {
            // The snapped index is passed unchanged to the view model, which maps it to a card.
            val position = ((bind as ActivityAddingVisaVirtualBinding).rvCards.layoutManager as LinearLayoutManager).w2()
            viewModel.onCardSelected(position)
        }

        override fun bindCardView(view: View?) {
            view?.let {
                (it.findViewById<View>(IdRes.cardView) as CardView).let {
                    cardEntity = it.cardEntity
                }
            }
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColorRes(ColorIds.statusBar)
        adapter = CardsAdapter()
        (bind as ActivityAddingVisaVirtualBinding).rvCards.let {
            it.setLayoutManager(
                LinearLayoutManager(
                    this@AddingVisaVirtualActivity,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            )
            it.setAdapter(adapter)
            it.attachSnapHelperWithListener(CardSnapHelper(), cardPageListener)
        }
        this.apply { 
            (bind as ActivityAddingVisaVirtualBinding).ivBack.setOnClickListener(this@AddingVisaVirtualActivity::onBackClicked)
            (bind as ActivityAddingVisaVirtualBinding).btnCancel.setOnClickListener(this@AddingVisaVirtualActivity::onCancelClicked)
            (bind as ActivityAddingVisaVirtualBinding).btnSubmit.setOnClickListener(this@AddingVisaVirtualActivity::onSubmitClicked)
        }
        (bind as ActivityAddingVisaVirtualBinding).amountSwitch.setAbsSwitchChangeListener(object : AmountABSSwitch.OnAbsSwitchChangeListener {
            override fun onSwitchChanged(value : Boolean) {
                // The switch holds only two currencies: on sends USD, off sends UZS.
                viewModel.onCurrencyChanged(if (value) "USD" else "UZS")
            }
        })

        viewModel.successEvent.observe(this, Observer {
            showSuccessDialog(it)
        })

        viewModel.buttonLoading.observe(this, Observer {
            setButtonLoading(it)
        })

        (bind as ActivityAddingVisaVirtualBinding).llMain.hide()
        (bind as ActivityAddingVisaVirtualBinding).btnSubmit.disable()
        // This flag is local to initViews, so it starts false again after recreation. LiveData
        // then replays the last cards value to the new observer, which is why the tag lookup below
        // also guards.
        var dialogOpened = false
        viewModel.cards.observe(this, Observer { data: EmptyCardsData ->
            if (data.a().isEmpty()) {
                // The adapter is cleared so no stale cards stay visible, and submit stays
                // disabled.
                adapter.setItems(emptyList())
                (bind as ActivityAddingVisaVirtualBinding).llMain.hide()
                (bind as ActivityAddingVisaVirtualBinding).btnSubmit.disable()

                //dont show dialog for second time
                if (dialogOpened) return@Observer
                // The flag is set before the tag check. A later empty emission never shows the
                // dialog, even if this one stopped at that check.
                dialogOpened = true

                //if dialog already showed dont show again
                val dialogAlreadyShown = supportFragmentManager
                    .findFragmentByTag(MessageDialog::class.java.name)
                    ?.let { it.f0() && it.n0() }
                    ?: false

                // A dialog already present under this tag is not shown a second time on top of
                // itself.
                if (dialogAlreadyShown) return@Observer

                MessageDialog
                    .newInstance(data.b(), getString(StringIds.messageDialogText))
                    .apply {
                        setOnDismissListener(object: MessageDialog.OnDismissListener {
                            override fun onDismiss() {
                                // With no cards there is nothing to choose, so dismissing closes
                                // the screen.
                                this@AddingVisaVirtualActivity.finish()
                            }
                        })
                    }
                    .show(supportFragmentManager, MessageDialog::class.java.name)
            } else {
                adapter.setItems(data.a())
                (bind as ActivityAddingVisaVirtualBinding).rvCards.x1(0)
                // Index 0 is selected directly to match the first card, not left to wait for a
                // snap page change.
                viewModel.onCardSelected(0)
                (bind as ActivityAddingVisaVirtualBinding).llMain.show()
                (bind as ActivityAddingVisaVirtualBinding).btnSubmit.enable()
            }
        })

        viewModel.progressLoading.observe(this, Observer {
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
     * Rows are rebuilt on each emission. A null card or null holder leaves the section empty.
     */
    private fun showCardDetails(cardDto: CardDto?) {
        (bind as ActivityAddingVisaVirtualBinding).llDetailsCard.removeAllViews()
        cardDto?.cardHolder?.let {
            val title = getString(StringIds.cardHolder)
            addDetailRow(title, it, (bind as ActivityAddingVisaVirtualBinding).llDetailsCard)
        }
 
    }

    /**
     * Rows keep the order of the list. Entries with an empty key are dropped in addDetailRow.
     */
    private fun showRates(items:List<Rate>) {
        (bind as ActivityAddingVisaVirtualBinding).llDetails.removeAllViews()
        items.forEach {
            val title = it.key
            val value = it.value
            addDetailRow(title, value, (bind as ActivityAddingVisaVirtualBinding).llDetails)
        }
    }

    private fun onCancelClicked(view: View) {
        // Cancel behaves exactly like back, including any registered back callbacks.
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onSubmitClicked(view: View) {
        viewModel.submit()
    }

    private fun showSuccessDialog(show : Boolean) {
        val title = getString(StringIds.successTitle)
        val message = getString(StringIds.successMessage)
        val evoStatusDialogSuccess =
            EvoStatusDialog.newInstance(title, message)
        evoStatusDialogSuccess.setOnDismissListener(object : EvoStatusDialog.OnDismissListener {
            override fun onDismiss() {
                val intent = Intent(this@AddingVisaVirtualActivity, NavigatorActivity::class.java)
                // The task is rebuilt with NavigatorActivity at the root and MyCardsActivity, with
                // its declared parents, on top. Back from the cards list then leads to the
                // navigator, not this screen.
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
            (bind as ActivityAddingVisaVirtualBinding).btnSubmit.showLoading() else
            (bind as ActivityAddingVisaVirtualBinding).btnSubmit.hideLoading()
    }

    private fun setProgressVisible(isLoading: Boolean) {
        if (isLoading)
            (bind as ActivityAddingVisaVirtualBinding).pbLoad.show() else
            (bind as ActivityAddingVisaVirtualBinding).pbLoad.hide()
    }

    private fun addDetailRow(title: String, value: String, view: LinearLayout) {
        // An empty title adds no row, while an empty value still does.
        if (title.length == 0){
            return
        }
        // The resource is read as a plain float and applied in dip units.
        val fontSize = TypedValue().apply {
            resources.getValue(DimenIds.detailsTextSize, this, true)
        }.float

        val tv = TextView(this)
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize)
        tv.setTextColor(ContextCompat.getColor(this, ColorIds.detailsText))

        // Line height is 1.2 times normal, with no extra spacing added.
        tv.setLineSpacing(0f, 1.2f)
        // The bold span covers only the title and the regular span starts one past it, so the
        // colon keeps the view's default typeface. For title "Rate" and value "12", text is "Rate:
        // 12": bold 0–4, colon at 4, regular 5–9.
        val text = "${title}:  $value"

        val spannableString = SpannableStringBuilder(text)

        //bold part
        val boldPart = ResourcesCompat.getFont(this, FontIds.bold)!!
        spannableString.setSpan(CustomTypefaceSpan("", boldPart), 0, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        //regular part
        val regularFont = ResourcesCompat.getFont(this, FontIds.regular)!!
        spannableString.setSpan(
            CustomTypefaceSpan("", regularFont),
            title.length + 1,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        tv.text = spannableString


        // Each text sits in its own horizontal row that fills the width, while the text wraps its
        // content.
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
