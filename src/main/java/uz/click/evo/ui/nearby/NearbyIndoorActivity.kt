/*
 * Lists indoor services near a location and lets the user search them. Coordinates from the intent
 * extras start a nearby load for that point; without both of them, the view model's reloadNearby
 * runs instead. View model LiveData drive the list contents, the error snackbar and navigation. A
 * tapped place is posted to the view model, which replies on one of three LiveData, and each of
 * those opens a different screen. A back press is first handed to LifecycleBinder together with
 * hasSearchText and resetSearchField.
 */
package uz.click.evo.ui.nearby

import androidx.activity.OnBackPressedCallback
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelLazy
import uz.click.evo.ui.indoor.indoorpay.IndoorPaymentActivity
import uz.click.evo.ui.pay.PayActivity
import uz.click.evo.ui.qrcodereader.QRReaderActivity
import uz.myid.android.sdk.AnalyticsEvent11
import uz.myid.android.sdk.AppEventAnalytics
import uz.myid.android.sdk.ColorIds
import uz.myid.android.sdk.ContextColors
import uz.click.evo.data.remote.request.indoor.Location as GeoLocation
import uz.myid.android.sdk.IndoorSearchViewModel
import uz.click.evo.data.local.entity.IndoorService
import uz.myid.android.sdk.NearbyIndoorBinding
import uz.myid.android.sdk.ParamsProvider2
import uz.myid.android.sdk.PlaceAdapter
import uz.myid.android.sdk.ResourceIds13
import uz.myid.android.sdk.SpacingItemDecoration
import uz.myid.android.sdk.StringIds
import uz.myid.android.sdk.LifecycleBinder
import uz.myid.android.sdk.hideKeyboard
import uz.myid.android.sdk.hideSoftKeyboard

class NearbyIndoorActivity : Hilt_NearbyIndoorActivity<NearbyIndoorBinding>(NearbyIndoorBinding::inflate) {

    companion object
    
    private lateinit var nearbyServiceListAdapter: PlaceAdapter
    /**
     * This must be assigned before any event is dispatched, including the ScreenView in onStart.
     * Otherwise reading it throws UninitializedPropertyAccessException.
     */
    lateinit var appEventAnalytics: AppEventAnalytics

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ColorIds.colorPrimaryBg)
        binding.backButton.setOnClickListener(this::onBackClick)
        // The safe cast gives null when an extra is missing or stored as another type, such as
        // Float. A null in either coordinate takes the reloadNearby branch.
        val lat = intent?.extras?.get("latitude") as? Double
        val long = intent?.extras?.get("longitude") as? Double
        if (lat != null && long != null) {
            // The location is stored as floats so openIndoorPayment can later pass it on as
            // doubles.
            getViewModel().locationLiveData.value = GeoLocation(lat.toFloat(), long.toFloat())
            getViewModel().loadNearbyIndoors(lat, long)
        } else {
            getViewModel().reloadNearby()
        }

        // A tap logs its analytics event first and then hands the service to postItem. The view
        // model chooses which item LiveData emits, and so which screen opens.
        val placeListener = object : PlaceAdapter.PlaceListener {
            override fun onPlaceClick(service: IndoorService) {
                dispatchEvent(AnalyticsEvent11.ServiceClicked(service.name, service.id))
                getViewModel().postItem(service)
            }
            override fun onLoadMore() {
                getViewModel().loadMore()
            }
        }
        nearbyServiceListAdapter = PlaceAdapter(this, placeListener)
        binding.servicesList.apply {
            itemAnimator = null
            addItemDecoration(SpacingItemDecoration(ContextColors.dpToPx(context, 12)))
            adapter = nearbyServiceListAdapter
            // Returning false from hideKeyboardOnTouch lets the list still handle the touch, so
            // scrolling works while the keyboard is dismissed.
            setOnTouchListener(this@NearbyIndoorActivity::hideKeyboardOnTouch)
        }

        // These observers assume non-null values; a null emission throws NullPointerException
        // through the !! operator. A null failure is ignored.
        getViewModel().resultsLiveData.observe(this) { updateServices(it!!) }
        getViewModel().failure.observe(this) { if (it != null) showError(true) }
        getViewModel().regularItemLiveData.observe(this) { openIndoorPayment(it!!) }
        getViewModel().qrItemLiveData.observe(this) { openQrReader(it!!.id.toLong()) }
        getViewModel().versionedItemLiveData.observe(this) { openPayScreen(it!!) }

        binding.clearButton.setOnClickListener(this::onClearClick)
        // Every text change sends the query to the view model. The trailing button shows the
        // search glyph when the field is empty and the clear glyph otherwise.
        binding.searchField.doAfterTextChanged {
            val query = binding.searchField.text.toString()
            getViewModel().onQueryChanged(query)
            if (query.isEmpty()) {
                binding.clearButton.setImageResource(ResourceIds13.ic_symbol_search)
            } else {
                binding.clearButton.setImageResource(ResourceIds13.ic_search_clear_24dp)
            }
        }
        binding.searchField.setOnFocusChangeListener(this::onSearchFocusChanged)
    }

    override fun onInitialize() {
        LifecycleBinder.addBackPressedCallback(this, ::hasSearchText, ::resetSearchField)
    }

    /**
     * The view model is created on the first getViewModel call, in this activity's store, and that
     * same instance is returned after that.
     */
    private val viewModelDelegate =  ViewModelLazy(
        IndoorSearchViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    /**
     * This sets the JVM name of the accessor to getIndoorSearchViewModel.
     */
    @JvmName("getIndoorSearchViewModel")
    private fun getViewModel() = viewModelDelegate.value

    /**
     * Clearing the text fires doAfterTextChanged, which sends an empty query and restores the
     * search icon. Focus and the keyboard are then dropped.
     */
    private fun resetSearchField(callback: OnBackPressedCallback) {
        binding.searchField.text.clear()
        binding.searchField.clearFocus()
        binding.searchField.hideKeyboard()
    }
    
    private fun hasSearchText(): Boolean {
        return binding.searchField.text.toString().isNotEmpty()
    }

    private fun hideKeyboardOnTouch(view: View, event: MotionEvent): Boolean {
        hideSoftKeyboard()
        return false
    }
    
    private fun onBackClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * This also triggers the empty-query path through doAfterTextChanged. Unlike resetSearchField,
     * it keeps the focus.
     */
    private fun onClearClick(view: View) {
        binding.searchField.text.clear()
        binding.searchField.hideKeyboard()
    }
    
    private fun onSearchFocusChanged(view: View, isFocused: Boolean) {
        if (isFocused) {
            dispatchEvent(AnalyticsEvent11.SearchFieldClicked)
        }
    }
    
    private fun updateServices(services: List<Any>) {
        nearbyServiceListAdapter.updatePlaces(services)
    }
    
    /**
     * The same no-internet message is shown whatever the failure holds.
     */
    private fun showError(error: Boolean) {
        showSnackBar(getString(StringIds.error_noInternetConnection))
    }
    
    /**
     * A null cardTypes becomes an empty list. A null version passes as null.
     */
    private fun openPayScreen(item: IndoorService) {
        val adv = item.advertisementEntity
        val cardTypes = item.cardTypes ?: arrayListOf()
        PayActivity.newServiceIntent(
            this,
            item.id,
            item.image,
            cardTypes,
            item.version?.toLong(),
            7,
            null,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            advertisementEntity = adv,
        ).also(::startActivity)
    }
    
    /**
     * If no location was ever stored, the LAT and LONG extras carry null.
     */
    private fun openIndoorPayment(item: IndoorService) {
        val intent = Intent(this, IndoorPaymentActivity::class.java)
        intent.putExtra("INDOOR", item)
        val location = getViewModel().locationLiveData.value
        intent.putExtra("LAT", location?.lat?.toDouble())
        intent.putExtra("LONG", location?.long?.toDouble())
        intent.putExtra("KEY_ADVERTISEMENT", item.advertisementEntity)
        startActivity(intent)
    }
    
    private fun openQrReader(id: Long) {
        QRReaderActivity.newIntent(id, this).also(this::startActivity)
    }
    
    /**
     * This runs each time the screen becomes visible, including on return from a payment or QR
     * screen, so ScreenView can be logged many times per instance.
     */
    override fun onStart() {
        super.onStart()
        dispatchEvent(AnalyticsEvent11.ScreenView)
    }
    
    private fun dispatchEvent(event: ParamsProvider2) {
        appEventAnalytics.track(event)
    }
    
}
