/*
 * Runs a search screen: each change to the query field is sent to SearchViewModel, and the results
 * it publishes fill a grid RecyclerView through SearchAdapter. Item clicks hide the keyboard and
 * hand the item to the view model; indoor-service and merchant clicks also send an analytics
 * event. The view model replies through LiveData, which the activity turns into screen starts,
 * toasts, opened links or dialogs. Latitude and longitude from the launching intent are stored on
 * the view model and later passed to the indoor payment screen. All wiring happens once in
 * initContent, which ends by binding a back handler that clears a non-empty query.
 */
package uz.click.evo.ui.search

import uz.click.evo.utils.dialogs.EvoAlertDialog as AlertDialogFragment
import uz.myid.android.sdk.DialogCallback2 as AlertListener
import uz.myid.android.sdk.DeepLinkNavigator as UrlOpener
import uz.myid.android.sdk.ToastUtils
import uz.click.evo.databinding.ActivitySearchBinding
import uz.click.evo.ui.more.IdentificationRequiredDialog as IdentificationDialog
import dialogs.RestrictionsDialog
import uz.click.evo.data.local.dto.menu.MenuService as SearchItem
import navigation.SearchNavigationEvent
import uz.myid.android.sdk.TextWatcherAdapter as SimpleTextWatcher
import uz.myid.android.sdk.LifecycleBinder as KeyboardUtils
import uz.myid.android.sdk.SearchAnalyticsEvent
import uz.myid.android.sdk.ViewVisibility as ViewUtils
import uz.myid.android.sdk.ColorIds
import resources.StringIds
import uz.click.evo.ui.search.SearchViewModel
import androidx.activity.viewModels
import com.app.basemodule.extensions.dpToPx
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import uz.click.evo.data.local.entity.IndoorService
import uz.click.evo.data.local.entity.SearchHint
import uz.click.evo.data.local.entity.ServiceMerchant
import uz.click.evo.ui.identification.identificationstatus.IdentificationStatusActivity
import uz.click.evo.ui.indoor.indoorpay.IndoorPaymentActivity
import uz.click.evo.ui.pay.PayActivity
import uz.click.evo.ui.qrcodereader.QRReaderActivity
import uz.click.evo.ui.removeresrictions.RemoveRestrictionsActivity

class SearchActivity : Hilt_SearchActivity<ActivitySearchBinding, SearchViewModel>({ ActivitySearchBinding.inflate(it) }) {

    // Assigned in initContent before the grid is set up; the span lookup below reads it on every
    // layout pass, so it must exist before the layout manager is attached.
    private lateinit var searchAdapter: SearchAdapter

    override val viewModel by viewModels<SearchViewModel>()

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ColorIds.toolbarBackground)

        binding.buttonBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // The lazy is read at once, so this is a plain one-time read; a missing "lat" extra, or
        // one that is not a Double, leaves null.
        viewModel.latitude = lazy { intent?.extras?.get("lat") as? Double }.value
        viewModel.longitude = lazy { intent?.extras?.get("lon") as? Double }.value

        searchAdapter =
            SearchAdapter(object : SearchAdapter.ItemListener {
                override fun onItemClick(item: SearchItem) {
                    KeyboardUtils.hideKeyboard(this@SearchActivity)
                    // The view model opens the service (or says why not) before its event goes out.
                    viewModel.onMenuServiceClick(item)
                    onNavigationEvent(SearchNavigationEvent.NavigateToTransfer(item.id))
                }

                override fun onSuggestClick(item: String) {
                    KeyboardUtils.hideKeyboard(this@SearchActivity)
                    binding.etSearchText.setText(item)
                    // Posting waits until setText has been handled, so the cursor lands at the end
                    // of the suggestion. setText also fires afterTextChanged, which searches the
                    // suggestion. bindingOrNull skips the call if the views are gone by then.
                    binding.etSearchText.post { bindingOrNull?.etSearchText?.setSelection(item.length) }
                }

                override fun onHintClick(item: SearchHint) {
                    // Searches the hint text without writing it into the field, so the field keeps
                    // its old text.
                    viewModel.search(item.hint)
                }

                override fun onIndoorServiceClick(item: IndoorService) {
                    KeyboardUtils.hideKeyboard(this@SearchActivity)
                    viewModel.onIndoorServiceSelected(item)
                    onNavigationEvent(SearchNavigationEvent.NavigateToIndoor(item.name, item.id.toString()))
                }

                override fun onServiceMercantClick(item: ServiceMerchant) {
                    KeyboardUtils.hideKeyboard(this@SearchActivity)
                    viewModel.onMerchantClick(item)
                    // Popular merchants are logged as PopularServiceClickedEvent and the rest as
                    // PaymentServiceClickedEvent, through onNavigationEvent.
                    if (item.popular) {
                        onNavigationEvent(SearchNavigationEvent.NavigateToSercice(item.name, item.id.toString()))
                    } else {
                        onNavigationEvent(SearchNavigationEvent.NavigateToInService(item.name, item.id.toString()))
                    }
                }
            })

        val columnWidthDp = 84
        val columnWidthPx = dpToPx(this, columnWidthDp)
        // The span count is the number of whole columns that fit, times three. For example, 1080
        // px of free width and 231 px columns give 4 columns and 12 spans. Then type 0 items (4
        // spans) sit three to a row, other items (3 spans) four to a row, and types 1, 2 and 4
        // fill the row.
        val spanCount = calculateSpanWidth(columnWidthPx) * 3

        val layoutManager = GridLayoutManager(this, spanCount)

        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // view type 0 takes four spans, types 1, 2 and 4 take the whole row
                return when (searchAdapter.getItemViewType(position)) {
                    0 -> 4
                    1, 2, 4 -> spanCount
                    else -> 3
                }
            }
        }
        binding.recyclerItems.layoutManager = layoutManager

        val itemAnimator = binding.recyclerItems.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            // Turns off the change cross-fade, so items redrawn by updateItems do not flash.
            itemAnimator.supportsChangeAnimations = false
        }

        binding.recyclerItems.adapter = searchAdapter

        // Returning false leaves the touch unconsumed, so the list still scrolls while the
        // keyboard is being hidden.
        binding.recyclerItems.setOnTouchListener { _, _ ->
            KeyboardUtils.hideKeyboard(this)
            false
        }

        viewModel.searchResults.observe(this, { searchAdapter.updateItems(it) })

        binding.etSearchText.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) onNavigationEvent(SearchNavigationEvent.ScrollUpRecyclers)
        }

        binding.etSearchText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                // Every edit, including programmatic setText and clear, starts a new search with
                // the full current text.
                viewModel.search(binding.etSearchText.text.toString())
            }
        })
        // The watcher fires only on later changes, so this first call loads results for whatever
        // the field holds now, often empty.
        viewModel.search(binding.etSearchText.text.toString())

        viewModel.queryEmptyState.observe(this, {
            // The close icon is hidden while the query is empty and shown again once it holds text.
            if (it){
                ViewUtils.hide(binding.ivCloseSearch)
            }else{
                ViewUtils.show(binding.ivCloseSearch)
            }
        })

        // Uses the same dispatcher as the back button, so with text in the field it reaches the
        // handler bound in setupBackPressHandling, which clears the query.
        binding.ivCloseSearch.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        viewModel.merchantSelected.observe(this, { merchant ->

            val api = merchant.apiVersion
            // A null permission counts as not granted.
            val favorite = merchant.favoritePermission ?: false
            val myhome = merchant.myHomePermission ?: false

            startActivity(
                PayActivity.newServiceIntent(
                    this,
                    merchant.id,
                    merchant.image,
                    merchant.cardTypes,
                    merchant.version,
                    api,
                    null,
                    favorite,
                    myhome,
                    true
                )
            )
        }
        )
        viewModel.indoorServiceSelected.observe(this, { res ->
            run {
                val intent = Intent(this, IndoorPaymentActivity::class.java)
                // The indoor screen receives these keys; LAT and LONG may be null when the
                // launching intent had no coordinates.
                intent.putExtra("INDOOR", res)
                intent.putExtra("LAT", viewModel.latitude)
                intent.putExtra("LONG", viewModel.longitude)
                startActivity(intent)
            }
        })
        viewModel.indoorServiceOpened.observe(
            this, { res ->
                run {
                    startActivity(
                        PayActivity.newServiceIntent(
                            this,
                            res.id,
                            res.image,
                            res.cardTypes ?: ArrayList(),
                            res.version?.toLong(),
                            7
                        )
                    )
                }
            }
        )
        viewModel.webViewUrlLiveData.observe(this, { res ->
            run {
                UrlOpener.openLink(this, res)
            }
        })
        viewModel.updateRequired.observe(this, { res ->
            run {
                // The dialog cannot be cancelled, so the user must press one of its two buttons.
                val alertDialogFragment = AlertDialogFragment.newInstance(
                    getString(StringIds.Updatequestion),
                    isCancelable = false,
                    errorButtonText = getString(StringIds.Notnow),
                    successButtonText = getString(StringIds.Update))

                alertDialogFragment.show(supportFragmentManager, "Alert")

                alertDialogFragment.setCallback(
                    object : AlertListener {
                        override fun onSuccess() {
                            // Opens the Play Store page for this app's own package name; both
                            // buttons dismiss the dialog afterwards.
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                                )
                            )
                            alertDialogFragment.dismiss()
                        }

                        override fun onCancel() {
                            alertDialogFragment.dismiss()
                        }
                    }
                )
            }
        })
        viewModel.merchantIdSelected.observe(this,
            { res ->
                run {
                    startActivity(
                        QRReaderActivity.newIntent(
                            res,
                            this
                        )
                    )
                }
            }
        )
        viewModel.maintenanceIndoor.observe(this, {
            run {
                // Indoor and merchant maintenance both show this same message.
                ToastUtils.show(this, getString(StringIds._010Servicenow))
            }
        })
        viewModel.unsupportedMerchant.observe(this, {
            run {
                ToastUtils.show(this, getString(StringIds.serviceUnavailable))
            }
        })
        viewModel.maintenanceMerchant.observe(this, { res ->
            run {
                ToastUtils.show(this, getString(StringIds._010Servicenow))
            }
        })

        viewModel.emptyState.observe(this, { res ->
            run {
                if (res) {
                    ViewUtils.show(binding.llNotFoundText)
                } else {
                    ViewUtils.hide(binding.llNotFoundText)
                }
            }
        })

        viewModel.identificationRequired.observe(this, {
            val dialog = IdentificationDialog.newInstance(it)
            dialog.setConfirmListener(
                object : IdentificationDialog.OnConfirmListener {
                    override fun onConfirm() {
                        // Starts the identification status screen only when the user confirms;
                        // otherwise nothing happens.
                        val intent = Intent(this@SearchActivity, IdentificationStatusActivity::class.java)
                        startActivity(intent)
                    }
                }
            )
            dialog.show(supportFragmentManager, IdentificationDialog::class.java.simpleName)
        })

        viewModel.fraudTitle.observe(this, {
            showRestrictionsDialog(it)
        })

        viewModel.urlSelected.observe(this, {
            UrlOpener.openLink(this, it)
        })

        // Shows the keyboard on the query field once all observers are in place.
        ViewUtils.showKeyboard(binding.etSearchText)
        setupBackPressHandling()
    }

    private fun setupBackPressHandling() {
        // canHandle is checked on each back press, so the handler applies only while the query has
        // text.
        KeyboardUtils.bindBackHandler(this,
            canHandle = { binding.etSearchText.text.toString().isNotEmpty() },
        ) {
            binding.etSearchText.text.clear()
            ViewUtils.hideKeyboard(binding.etSearchText)
        }
    }

    private fun showRestrictionsDialog(
        text : String,
    ) {
        val fm = supportFragmentManager
        val existingFragment = fm.findFragmentByTag(RestrictionsDialog::class.java.simpleName)
        // Repeated fraudTitle values do not stack dialogs while one with this tag is shown; a
        // dialog that is added but not visible does not block a new one.
        if (existingFragment != null && existingFragment.isAdded && existingFragment.isVisible) {
            return
        }

        val dialog = RestrictionsDialog.newInstance(text)
        dialog.setListener(
            object : RestrictionsDialog.OnRestrictionsDialogListener {
                // Picking a file in the dialog opens RemoveRestrictionsActivity.
                override fun onFilePicked() {
                    val intent =
                        Intent(this@SearchActivity, RemoveRestrictionsActivity::class.java)
                    startActivity(intent)
                }
            }
        )
        dialog.show(fm, RestrictionsDialog::class.java.simpleName)
    }

    private fun calculateSpanWidth(columnWidth: Int): Int {
        // Both horizontal paddings of the list come off the full screen width before columns are
        // counted.
        val padding = binding.recyclerItems.paddingLeft + binding.recyclerItems.paddingRight

        val displayMetrics = resources.displayMetrics
        val screenWidthPx = displayMetrics.widthPixels

        val availableWidth = screenWidthPx - padding

        // Integer division drops any remainder, so a partial column is never counted: 1000 px free
        // with 231 px columns gives 4.
        return (availableWidth / columnWidth).toInt()
    }

    /**
     * The clicks' events go out as the Compose search logs them (SearchAnalyticsEvent); a menu
     * service's own event the view model logs. Focusing the field brings the list to its top.
     */
    private fun onNavigationEvent(event: SearchNavigationEvent) {
        // Only the three indoor and merchant events produce analytics here; NavigateToTransfer
        // does nothing.
        when (event) {
            is SearchNavigationEvent.NavigateToIndoor -> sendEvent(SearchAnalyticsEvent.IndoorClickedEvent(event.name, event.id))
            is SearchNavigationEvent.NavigateToSercice -> sendEvent(SearchAnalyticsEvent.PopularServiceClickedEvent(event.name, event.id))
            is SearchNavigationEvent.NavigateToInService -> sendEvent(SearchAnalyticsEvent.PaymentServiceClickedEvent(event.name, event.id))
            is SearchNavigationEvent.NavigateToTransfer -> Unit
            SearchNavigationEvent.ScrollUpRecyclers -> binding.recyclerItems.scrollToPosition(0)
        }
    }
}
