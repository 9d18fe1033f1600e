/*
 * Shows the on-site payment screen: a list of categories, a list of services for the chosen
 * category, and a search field. All of it is driven by an activity-scoped ProductsViewModel.
 * onViewCreated creates both adapters, wires the view model observers, reads whether device
 * location is on and starts a location permission request. The permission callbacks lead to
 * fetchLocation, which registers the LocationListener and writes coordinates into
 * locationLiveData, and each new value reloads the category. View model events open the payment,
 * pay and QR reader screens or dialogs. onStart and onStop register and remove the provider-change
 * receiver and the location updates, so onViewCreated must have set locationManager and listener
 * before onStop runs.
 */
package uz.click.evo.ui.indoor

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.launch
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import uz.click.evo.data.local.dto.indoor.IndoorCategoryDto
import uz.click.evo.data.local.entity.IndoorService
import uz.click.evo.data.local.entity.IndoorServiceType
import uz.click.evo.data.remote.request.indoor.Location as GeoLocation
import uz.click.evo.ui.indoor.adapter.IndoorCategoryAdapter
import uz.click.evo.ui.indoor.bigcashback.BigcashbackIndoorActivity
import uz.click.evo.ui.indoor.indoorpay.IndoorPaymentActivity
import uz.click.evo.ui.pay.PayActivity
import uz.click.evo.ui.qrcodereader.QRReaderActivity
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.myid.android.sdk.AnalyticsEvent2
import uz.myid.android.sdk.AppEventAnalytics
import uz.myid.android.sdk.DialogCallback2
import uz.myid.android.sdk.FragmentIndoorBinding
import uz.myid.android.sdk.PermissionHelper
import uz.myid.android.sdk.ProductsViewModel
import uz.myid.android.sdk.R
import uz.myid.android.sdk.RequestPermissionContract
import uz.myid.android.sdk.ScreenCallbacks2
import uz.myid.android.sdk.ServiceAdapter2
import uz.myid.android.sdk.TextWatcherAdapter
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.hide
import uz.myid.android.sdk.hideKeyboard
import uz.myid.android.sdk.hideSoftKeyboard
import uz.myid.android.sdk.registerReceiverCompat
import com.app.basemodule.extensions.show
import uz.myid.android.sdk.unregisterReceiverSafely

/**
 * Hilt injects appEventAnalytics through the generated base class, which also receives the
 * FragmentIndoorBinding inflater used to build binding.
 */
@AndroidEntryPoint
internal class IndoorFragment :
    Hilt_IndoorFragment<FragmentIndoorBinding>(FragmentIndoorBinding::inflate) {

    /**
     * Scoped to the host activity, so its state and LiveData outlive this fragment's view and are
     * shared with anything else using the same activity scope.
     */
    val productsViewModel by activityViewModels<ProductsViewModel>()
    /**
     * Assigned in onViewCreated; onStop, fetchLocation and the permission helpers read it, so none
     * of them may run before the view is created.
     */
    private lateinit var locationManager: LocationManager
    /**
     * Created in onViewCreated and passed to requestLocationUpdates and removeUpdates, so the same
     * instance must be used for registering and removing.
     */
    private lateinit var listener: LocationListener
    private var locationJob: Job? = null
    /**
     * Gates the rationale dialog. The first onHide only sets it, the second onHide shows the
     * dialog, and showSettingsDialog resets it to false.
     */
    private var permissionRationaleShown = false
    private lateinit var indoorCategoryAdapter: IndoorCategoryAdapter
    private lateinit var indoorServiceAdapter: ServiceAdapter2

    @Inject
    lateinit var appEventAnalytics: AppEventAnalytics

    /**
     * The result only triggers a fresh read of the location setting in onLocationSettingsResult;
     * the Unit? value itself is not used.
     */
    private val locationSettingsLauncher =
        registerForActivityResult(RequestPermissionContract()) { onLocationSettingsResult(it) }
    /**
     * The QR reader's result comes back to onPaymentResult, which may close the host activity.
     */
    private val qrReaderLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onPaymentResult(it) }

    private val providersReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or a missing action ends the call without touching the view model.
            val action = intent?.action ?: return
            // The filter also admits the PROVIDER_CHANGED action, but this check drops anything
            // other than PROVIDERS_CHANGED.
            if (!action.matches("android.location.PROVIDERS_CHANGED".toRegex())) return
            // API 28 and up asks LocationManager directly. Older versions read the secure
            // LOCATION_MODE setting, and because the default is LOCATION_MODE_OFF, a missing
            // setting counts as disabled.
            val locationEnabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                locationManager.isLocationEnabled
            } else {
                val mode = Settings.Secure.getInt(
                    context?.contentResolver,
                    Settings.Secure.LOCATION_MODE,
                    Settings.Secure.LOCATION_MODE_OFF
                )
                mode != Settings.Secure.LOCATION_MODE_OFF
            }
            // Reports the new on/off state on every matching broadcast, even when it has not
            // changed.
            productsViewModel.onLocationServiceChanged(locationEnabled)
        }
    }

    override fun onStart() {
        super.onStart()
        // Logs the screen view only while the fragment is visible, so a hidden fragment that is
        // still started does not log it.
        if (isVisible) trackEvent(AnalyticsEvent2.LOCAL_PAYMENTS_SCREEN_VIEW.eventName)
        val filter = IntentFilter("android.location.PROVIDERS_CHANGED").apply {
            addAction("android.intent.action.PROVIDER_CHANGED")
        }
        // Registered on every start and paired with unregisterReceiverSafely in onStop, so the
        // receiver lives only while the fragment is started.
        activity?.registerReceiverCompat(providersReceiver, filter, exported = true)
    }

    override fun onStop() {
        super.onStop()
        // Stops location updates while the fragment is stopped; only a later fetchLocation
        // registers them again.
        locationManager.removeUpdates(listener)
        activity?.unregisterReceiverSafely(providersReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        indoorCategoryAdapter = IndoorCategoryAdapter(object : IndoorCategoryAdapter.IndoorCategoryAdapterListener {
            override fun onItemClick(category: IndoorCategoryDto) {
                trackEvent(
                    "af_paymentonspot_click_category",
                    mapOf("category_name" to category.name, "category_id" to category.id)
                )
                // Selecting the category makes the view model switch the screen to the services
                // list through selectionLiveData.
                productsViewModel.selectCategory(category)
            }

            override fun onBigCashbackClick() {
                trackEvent(
                    "af_paymentonspot_click_category",
                    mapOf("category_name" to "Big Cashback", "category_id" to 888)
                )
                // Big Cashback opens its own activity instead of selecting a category in the view
                // model.
                val intent = Intent(requireActivity(), BigcashbackIndoorActivity::class.java)
                startActivity(intent)
            }
        })
        indoorServiceAdapter = ServiceAdapter2(object : ServiceAdapter2.ServiceListener {
            override fun onServiceSelected(service: IndoorService) {
                trackEvent(
                    "af_paymentonspot_category_click_service",
                    mapOf("service_name" to service.name, "service_id" to service.id)
                )
                // The keyboard is hidden before the view model reacts, because the reaction may
                // open another screen.
                activity?.hideSoftKeyboard()
                productsViewModel.onItemClicked(service)
            }

            override fun onLoadMore() {
                productsViewModel.loadMoreItems()
            }

            override fun onActionClick() {
                // The services list is cleared even when no category is selected; the reload below
                // only happens when one is.
                productsViewModel.listLiveData().value = arrayListOf()
                val category = productsViewModel.selectedCategory ?: return
                productsViewModel.selectCategory(category)
            }

            override fun onDismiss() {
                // Setting searchActive lets the next showSettingsDialog call show its dialog,
                // since that dialog needs searchActive true and firstLoad false.
                productsViewModel.searchActive = true
                productsViewModel.updateLoadingState()
            }

            override fun onFooterClick() {
                productsViewModel.showLoadingFooter()
            }
        })
        binding.categoriesList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = indoorCategoryAdapter
            // The touch handler only hides the keyboard and returns false, so scrolling and clicks
            // still reach the list.
            setOnTouchListener { v, event -> onCategoryTouch(v, event) }
        }
        binding.servicesList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = indoorServiceAdapter
            setOnTouchListener { v, event -> onServiceTouch(v, event) }
        }

        // Every fix from whichever provider fetchLocation registered goes through
        // onLocationUpdated into locationLiveData.
        listener = LocationListener { location -> onLocationUpdated(location) }

        // Each new location, including a null one, reloads the current category; the value itself
        // is ignored by reloadData.
        productsViewModel.locationLiveData().observe(viewLifecycleOwner) { reloadData(it) }
        productsViewModel.itemEvent.observe(viewLifecycleOwner) { openIndoorPayment(it) }
        productsViewModel.errorEvent.observe(viewLifecycleOwner) { openQrReaderForService(it) }
        productsViewModel.versionEvent.observe(viewLifecycleOwner) { openPayScreen(it) }
        productsViewModel.maintenanceEvent.observe(viewLifecycleOwner) { showErrorMessage(it) }
        // refreshEvent, which onLocationSettingsResult sets to true, comes back here as a new
        // permission request.
        productsViewModel.refreshEvent.observe(viewLifecycleOwner) { refreshLocationPermission(it) }

        val lm = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        locationManager = lm
        val initialLocationEnabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            locationManager.isLocationEnabled
        } else {
            val mode = Settings.Secure.getInt(
                context?.contentResolver,
                Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_OFF
            )
            mode != Settings.Secure.LOCATION_MODE_OFF
        }
        // Stored before the permission request so fetchLocation, which may be called from the
        // callbacks, sees the current setting.
        productsViewModel.isLocationEnabled = (initialLocationEnabled)
        requestLocationPermissions()

        productsViewModel.loadingEvent.observe(viewLifecycleOwner) { openLocationSettings(it) }
        productsViewModel.productsLiveData().observe(viewLifecycleOwner) {
            // Posting defers the update to the list's message queue; updateCategories then checks
            // that the view still exists.
            binding.categoriesList.post { updateCategories(it) }
        }
        productsViewModel.listLiveData().observe(viewLifecycleOwner) { updateServices(it) }
        productsViewModel.selectionLiveData().observe(viewLifecycleOwner) { updateContentVisibility(it) }
        productsViewModel.searchingLiveData.observe(viewLifecycleOwner) { updateServicesVisibility(it) }

        binding.searchInput.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                // Every edit, including clearing the field, sends the full text to the view model.
                productsViewModel.onSearchTextChanged(binding.searchInput.text.toString())
                // The clear button is shown only while the field holds text.
                if (binding.searchInput.text.toString().isEmpty()) binding.clearSearchButton.hide()
                else binding.clearSearchButton.show()
            }
        })
        binding.searchInput.setOnFocusChangeListener { v, hasFocus -> onSearchFocusChanged(v, hasFocus) }
        binding.clearSearchButton.setOnClickListener { v -> clearSearch(v) }
        binding.qrButton.setOnClickListener { v -> openQrScanner(v) }
        productsViewModel.progressLiveData().observe(viewLifecycleOwner) { updateProgress(it) }
    }

    private fun openQrScanner(view: View) {
        trackEvent("af_paymentonspot_click_qrscanner", productsViewModel.buildCategoryParams())
        startActivity(Intent(requireActivity(), QRReaderActivity::class.java).apply {
            // Coordinates come from the last stored location and are absent when no fix has
            // arrived yet.
            putExtra("LAT", productsViewModel.locationLiveData().value?.lat)
            putExtra("LONG", productsViewModel.locationLiveData().value?.long)
        })
    }

    private fun updateContentVisibility(isLoading: Boolean) {
        // When true, the services list and noResultsView are shown, the categories are hidden and
        // the list scrolls back to the top.
        if (isLoading) {
            binding.noResultsView.show()
            binding.servicesList.show()
            binding.categoriesList.hide()
            binding.servicesList.scrollToPosition(0)
        } else {
            // Returning to categories also clears the progress flag and replays the entrance
            // animation.
            productsViewModel.progressLiveData().value = false
            binding.noResultsView.gone()
            binding.categoriesList.show()
            binding.servicesList.hide()
            animateContentIn()
        }
        (activity as IndoorActivity).setTitleText(productsViewModel.selectedCategory?.name)
    }

    private fun openIndoorPayment(service: IndoorService) {
        Intent(requireActivity(), IndoorPaymentActivity::class.java).let { intent ->
            intent.putExtra("INDOOR", service)
            // Stored coordinates are floats; they are widened to Double here, and stay null when
            // there is no location.
            intent.putExtra("LAT", productsViewModel.locationLiveData().value?.lat?.toDouble())
            intent.putExtra("LONG", productsViewModel.locationLiveData().value?.long?.toDouble())
            intent.putExtra("KEY_ADVERTISEMENT", service.advertisementEntity)
            activity?.startActivity(intent)
        }
    }

    /**
     * The visibility checks skip show or hide calls when the view is already in the target state.
     */
    private fun updateServicesVisibility(isSearching: Boolean) {
        if (isSearching) {
            if (binding.locationPermissionView.visibility != View.VISIBLE) {
                binding.locationPermissionView.show()
            }
        } else if (binding.locationPermissionView.visibility != View.GONE) {
            binding.locationPermissionView.hide()
        }
    }

    private fun onCategoryTouch(view: View, eventInLower: MotionEvent): Boolean {
        binding.searchInput.hideKeyboard()
        return false
    }

    private fun onLocationUpdated(location: Location) {
        // Latitude and longitude are narrowed from Double to Float. The observer on
        // locationLiveData then reloads the category for each update.
        productsViewModel.locationLiveData().value = GeoLocation(location.latitude.toFloat(), location.longitude.toFloat())
    }

    /**
     * The event value is ignored; every emission restarts the permission request.
     */
    private fun refreshLocationPermission(locationRefresh: Boolean) = requestLocationPermissions()
    /**
     * The event value is ignored; every emission shows the same maintenance error.
     */
    private fun showErrorMessage(unusedToken: Boolean) = showErrorDialog(getString(R.string.error_maintenance))

    private fun onServiceTouch(view: View, eventInLower: MotionEvent): Boolean {
        binding.searchInput.hideKeyboard()
        return false
    }

    private fun onSearchFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) trackEvent("af_paymentonspot_click_searchfield", productsViewModel.buildCategoryParams())
    }

    private fun openPayScreen(service: IndoorService) {
        activity?.also { context ->
            val cardTypes = service.cardTypes ?: ArrayList<String>()
            // The version is converted to Long, or passed as null when the service has none.
            val intent = PayActivity.newServiceIntent(
                context = requireActivity(),
                serviceId = service.id,
                image = service.image,
                cardTypes = cardTypes,
                version = service.version?.toLong(),
                timestamp = 7,
                locationFltrEnabled = false,
                merchantsFltrEnabled = false,
                advertisementEntity = service.advertisementEntity
            )
            context.startActivity(intent)
        }
    }

    private fun onLocationSettingsResult(result: Unit?) {
        // Re-reads the setting after the settings screen returns, using the same API-level split
        // as the broadcast receiver.
        productsViewModel.isLocationEnabled = (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                locationManager.isLocationEnabled
            } else {
                Settings.Secure.getInt(
                    context?.contentResolver,
                    Settings.Secure.LOCATION_MODE,
                    Settings.Secure.LOCATION_MODE_OFF
                ) != Settings.Secure.LOCATION_MODE_OFF
            }
        )
        // When location is now on, the services adapter is emptied so that stale results are not
        // shown before the reload.
        if (productsViewModel.isLocationEnabled) indoorServiceAdapter.submitItems(ArrayList())
        // Setting refreshEvent makes the observer in onViewCreated call requestLocationPermissions
        // again.
        productsViewModel.refreshEvent.value = true
    }

    private fun onPaymentResult(result: ActivityResult) {
        // Results other than RESULT_OK, and OK results without data, are ignored.
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data ?: return
            // The CLOSE_ACTIVITY extra closes the host activity; any other OK result shows the
            // loading error dialog.
            if (data.hasExtra("CLOSE_ACTIVITY")) {
                activity?.finish()
            } else {
                showErrorDialog(getString(R.string.qrCode_loading_error))
            }
        }
    }

    private fun openQrReaderForService(service: IndoorService) {
        // The service id is widened to Long for QRReaderActivity.newIntent.
        qrReaderLauncher.launch(QRReaderActivity.newIntent(service.id.toLong(), requireActivity()))
    }

    /**
     * The Boolean is ignored; every loadingEvent emission opens the location settings flow.
     */
    private fun openLocationSettings(shouldOpen: Boolean) = locationSettingsLauncher.launch()

    private fun clearSearch(view: View) {
        binding.searchInput.text.clear()
        binding.searchInput.hideKeyboard()
    }

    private fun updateServices(services: List<IndoorServiceType?>) {
        // Animation is used only when the adapter goes from empty to filled: 0 to 5 items
        // animates, 5 to 8 does not.
        val wasEmpty = indoorServiceAdapter.itemCount == 0
        if (wasEmpty) {
            binding.servicesList.layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation)
        }
        indoorServiceAdapter.submitItems(services)
        // The layout animation is scheduled after submitItems, so it plays on the newly bound
        // rows.
        if (wasEmpty && binding.servicesList.layoutAnimation != null) {
            binding.servicesList.scheduleLayoutAnimation()
        }
    }

    private fun updateProgress(isLoading: Boolean) {
        if (isLoading) binding.progressView.show()
        else binding.progressView.gone()
    }

    private fun updateCategories(categories: List<IndoorCategoryDto>) {
        // The view may already be gone when the posted update runs
        if (_binding?.categoriesList == null) return
        // The entrance animation plays only on the first non-empty fill of the category list.
        val wasEmpty = indoorCategoryAdapter.itemCount == 0
        indoorCategoryAdapter.submitList(categories)
        if (wasEmpty) animateContentIn()
    }

    private fun animateContentIn(duration: Long = 200L) {
        val uiBinding = binding
        // Starts at 95% scale and fully transparent, then grows to full size and opacity over
        // duration, which defaults to 200 ms.
        uiBinding.categoriesList.scaleX = 0.95f
        uiBinding.categoriesList.scaleY = 0.95f
        uiBinding.categoriesList.alpha = 0f
        uiBinding.categoriesList.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(duration).start()
    }

    private fun reloadData(location: GeoLocation?) = productsViewModel.reloadCategory()

    fun resetSearch() {
        // Clearing the text also fires the text watcher, which sends an empty query to the view
        // model before the category is reset.
        binding.searchInput.text.clear()
        binding.searchInput.hideKeyboard()
        productsViewModel.resetCategory()
    }

    /**
     * A null selection value counts as false.
     */
    fun isCategorySelected(): Boolean = productsViewModel.selectionLiveData().value == true

    private fun requestLocationPermissions() {
        // Any previous locationJob is cancelled before a new request starts.
        locationJob?.cancel()
        // The setting is re-read each time, because the user may have toggled it since
        // onViewCreated.
        productsViewModel.isLocationEnabled = (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                locationManager.isLocationEnabled
            } else {
                Settings.Secure.getInt(
                    context?.contentResolver,
                    Settings.Secure.LOCATION_MODE,
                    Settings.Secure.LOCATION_MODE_OFF
                ) != Settings.Secure.LOCATION_MODE_OFF
            }
        )
        // Both fine and coarse location are requested together, and every outcome comes back
        // through the ScreenCallbacks2 object below.
        PermissionHelper.requestFromFragment(
            this,
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ),
            object : ScreenCallbacks2 {
                // On confirmation, fetchLocation runs with fromScratch true, so the setting check
                // inside it is skipped.
                override fun onConfirm() = fetchLocation(true)
                override fun onHide() = showPermissionRationale()
                override fun onDismiss() = onPermissionDenied()
                override fun onShow() = showSettingsDialog()
            }
        )
    }

    private fun trackEvent(eventName: String, params: Map<String, Any?>? = null) {
        appEventAnalytics.logEvent(eventName, params)
    }

    // Prefers the network provider and falls back to GPS
    fun fetchLocation(fromScratch: Boolean) {
        // isLoading and endReached both follow whether both permissions are granted, so a denied
        // state turns loading and paging off.
        val granted = PermissionHelper.isGrantedForFragment(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        productsViewModel.isLoading = granted
        indoorServiceAdapter.endReached = granted
        // Without fromScratch, the location must already be enabled; otherwise the view model only
        // recalculates its loading state.
        if (fromScratch || productsViewModel.isLocationEnabled) {
            val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            // requestLocationUpdates and getLastKnownLocation throw SecurityException without
            // permission; it is swallowed, which leaves no updates registered.
            try {
                when {
                    networkEnabled -> {
                        // Updates are limited to at most one every 3000 ms and require a move of
                        // at least 100 m.
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 3000L, 100f, listener)
                        // The cached last fix is applied at once, so results can load before the
                        // first callback arrives; a null fix is skipped.
                        updateLocation(locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER))
                        return
                    }
                    // GPS is used only when the network provider is off. With both off, nothing is
                    // registered.
                    gpsEnabled -> {
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000L, 100f, listener)
                        updateLocation(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER))
                    }
                }
            } catch (e: SecurityException) {
                // ignore
            }
        } else {
            productsViewModel.updateLoadingState()
        }
    }

    /**
     * Runs on the helper's onHide callback. It syncs isLoading and endReached with the grant state
     * and clears firstLoad.
     */
    fun showPermissionRationale() {
        val granted = PermissionHelper.isGrantedForFragment(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        productsViewModel.isLoading = granted
        indoorServiceAdapter.endReached = granted
        productsViewModel.firstLoad = false
        // The first call only sets the flag; a later call shows the dialog, whose OK button opens
        // this app's details settings.
        if (permissionRationaleShown) {
            val dialog = EvoAlertDialog.newInstance(
                title = getString(R.string.location_permission_settings_message),
                successButtonText = getString(R.string.ok),
                errorButtonText = getString(R.string.cancel)
            ).apply {
                listener = (object : DialogCallback2 {
                    override fun onSuccess() {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            // The package URI makes the system open this app's own settings page.
                            data = Uri.fromParts("package", this@IndoorFragment.context?.packageName, null)
                        }
                        this@IndoorFragment.startActivity(intent)
                        dismiss()
                    }

                    override fun onCancel() {
                        dismiss()
                    }
                })
            }
            dialog.show(childFragmentManager, dialog.tag)
        } else {
            permissionRationaleShown = true
        }
    }

    fun onPermissionDenied() {
        val granted = PermissionHelper.isGrantedForFragment(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        productsViewModel.isLoading = granted
        indoorServiceAdapter.endReached = granted
        productsViewModel.firstLoad = false
    }

    fun showSettingsDialog() {
        // Resets the rationale flag, so the next onHide again only sets it without showing a
        // dialog.
        permissionRationaleShown = false
        val granted = PermissionHelper.isGrantedForFragment(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        productsViewModel.isLoading = granted
        indoorServiceAdapter.endReached = granted
        // The dialog appears only after a dismiss has set searchActive and firstLoad is already
        // false. searchActive is cleared so one dismiss yields one dialog.
        if (productsViewModel.searchActive && !productsViewModel.firstLoad) {
            productsViewModel.searchActive = false
            val dialog = EvoAlertDialog.newInstance(
                title = getString(R.string.location_permission_settings_message),
                successButtonText = getString(R.string.ok),
                errorButtonText = getString(R.string.permission_dialog_settings)
            ).apply {
                listener = (object : DialogCallback2 {
                    override fun onSuccess() {
                        dismiss()
                    }

                    // Here the cancel button, labelled with the settings text, opens app settings,
                    // while OK only dismisses.
                    override fun onCancel() {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data = Uri.fromParts("package", this@IndoorFragment.context?.packageName, null)
                        }
                        this@IndoorFragment.startActivity(intent)
                        dismiss()
                    }
                })
            }
            dialog.show(childFragmentManager, dialog.tag)
        } else {
            // Clearing firstLoad lets a later call show the dialog once searchActive is set.
            productsViewModel.firstLoad = false
        }
    }

    private fun updateLocation(location: Location?) {
        // A null fix, for example no cached location from the provider, leaves the current value
        // untouched.
        if (location != null) {
            productsViewModel.locationLiveData().value =
                GeoLocation(location.latitude.toFloat(), location.longitude.toFloat())
        }
    }

    companion object
}
