/*
 * Shows a list of cashback categories and, once one is picked, a searchable, sortable and paged
 * list of services that uses the device location. onViewCreated connects the two adapters, the
 * sort tabs, the search field and the view-model observers. Data flows from the view model into
 * the lists, and its events turn into navigation to the indoor payment, QR scanner or pay screens.
 * For location, checkLocationPermission records whether location is on and asks for permission.
 * The permission callbacks start network or GPS updates that write viewModel.location, and the
 * location observer then reloads the selected category. The provider-change receiver and the
 * location updates live between onStart/onViewCreated and onStop, and both rely on locationManager
 * being set in onViewCreated first.
 */
package uz.click.evo.ui.indoor.bigcashback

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
import androidx.activity.result.launch
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uz.click.evo.ui.indoor.indoorpay.IndoorPaymentActivity
import uz.click.evo.ui.pay.PayActivity
import uz.click.evo.ui.qrcodereader.QRReaderActivity
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.click.evo.utils.views.TabCategoryView
import uz.myid.android.sdk.ActivityResult
import uz.myid.android.sdk.R
import uz.myid.android.sdk.AppEventAnalytics
import uz.myid.android.sdk.TextWatcherAdapter
import uz.myid.android.sdk.Cancellable
import uz.myid.android.sdk.CashbackAdapter
import uz.myid.android.sdk.CashbackCategoryViewModel
import uz.myid.android.sdk.CashbackItem
import uz.myid.android.sdk.ChooseAddressContract
import uz.myid.android.sdk.DialogCallback2
import uz.myid.android.sdk.FragmentIndoorBigcashbackBinding
import uz.click.evo.data.remote.request.indoor.Location as GeoLocation
import uz.click.evo.data.local.entity.IndoorService
import uz.myid.android.sdk.LifecycleBinder
import uz.myid.android.sdk.PermissionHelper
import uz.myid.android.sdk.RequestPermissionContract
import uz.myid.android.sdk.ScreenCallbacks2
import uz.myid.android.sdk.ServiceAdapter2
import uz.myid.android.sdk.SortOrder
import uz.myid.android.sdk.StringRes
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.hide
import uz.myid.android.sdk.hideKeyboard
import uz.myid.android.sdk.registerReceiverCompat
import com.app.basemodule.extensions.show
import uz.myid.android.sdk.unregisterReceiverSafely

@AndroidEntryPoint
class BigcashbackIndoorFragment :
    Hilt_BigcashbackIndoorFragment<FragmentIndoorBigcashbackBinding>(
        FragmentIndoorBigcashbackBinding::inflate
    ) {
    companion object

    /**
     * Alternates between denial callbacks. The first onPermissionDenied only sets it to true, and
     * the next one shows the settings dialog. onPermissionDeniedPermanently resets it to false.
     */
    private var rationaleShown = false

    private lateinit var indoorCategoryAdapter: CashbackAdapter
    private lateinit var indoorServiceAdapter: ServiceAdapter2
    private lateinit var locationManager : LocationManager
    private lateinit var listener : LocationListener
    private var pendingCancellable: Cancellable? = null
    /**
     * Scoped to the host activity, so this state is shared with the activity and outlives a
     * recreated fragment view.
     */
    override val viewModel: CashbackCategoryViewModel by activityViewModels()
    @Inject
    lateinit var appEventAnalytics: AppEventAnalytics
    /**
     * Fired from locationSettingsEvent. The callback receives no data, so onLocationSettingsResult
     * reads the system location setting again itself.
     */
    private val locationSettingsLauncher =
        registerForActivityResult(RequestPermissionContract()) { onLocationSettingsResult(it) }
    /**
     * Used only by openQrScanner. Its results are routed to handleQrResult.
     */
    private val qrScannerLauncher =
        registerForActivityResult(ChooseAddressContract()) { result ->
            handleQrResult(result)
        }
    /**
     * Registered in onStart and unregistered in onStop.
     */
    private val providersChangedReceiver = LocationStateReceiver()

    private fun showErrorMessage(maintenance: Boolean) {
        showErrorDialog(getString(StringRes.maintenanceMessage))
    }

    /**
     * Acts only on RESULT_OK. The CLOSE_ACTIVITY extra takes priority and finishes the host
     * activity, and any other OK result that carries data shows a message. Cancelled results, and
     * OK results with no data, are ignored.
     */
    private fun handleQrResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK && result.data?.hasExtra("CLOSE_ACTIVITY") == true) {
            activity?.finish()
        } else if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            showErrorDialog(getString(StringRes.qrResultMessage))
        }
    }

    /**
     * The coordinates go into the extras as the stored Float values, or null when there is no fix
     * yet. openIndoorPayment converts them to Double instead, so the receiving screens must read
     * each type to match.
     */
    private fun onQrScannerClick(v: View) {
        logEvent(
            "af_paymentonspot_bigcashback_click_qrscanner",
            viewModel.getCategoryParams()
        )
        val intent = Intent(requireActivity(), QRReaderActivity::class.java)
        intent.putExtra("LAT", viewModel.location.value?.lat)
        intent.putExtra("LONG", viewModel.location.value?.long)
        startActivity(intent)
    }

    /** Reports location on/off changes to the view model. */
    inner class LocationStateReceiver : BroadcastReceiver() {
        /**
         * The action is compared as a regex built from PROVIDERS_CHANGED_ACTION, and an identical
         * string always matches. The ACTION_PROVIDER_CHANGED broadcast also registered in onStart
         * does not match, so it is dropped here.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action?.matches(LocationManager.PROVIDERS_CHANGED_ACTION.toRegex()) == true) {
                // On API 28 and above this asks LocationManager directly. Older versions read
                // LOCATION_MODE with OFF as the default, so a missing setting counts as disabled.
                // The same check is repeated in three other places below.
                val enabled = if (Build.VERSION.SDK_INT >= 28) {
                    locationManager.isLocationEnabled
                } else {
                    Settings.Secure.getInt(
                        context?.contentResolver,
                        Settings.Secure.LOCATION_MODE,
                        Settings.Secure.LOCATION_MODE_OFF
                    ) != Settings.Secure.LOCATION_MODE_OFF
                }
                viewModel.onLocationStateChanged(enabled)
            }
        }
    }

    /**
     * Converting to Float keeps about seven significant digits: near 41 degrees one step is about
     * 3.8e-6 degrees, roughly 0.4 m. Setting the value fires the location observer, which reloads
     * the selected category.
     */
    private fun updateLocation(location: Location) {
        viewModel.location.value = (GeoLocation(
            location.latitude.toFloat(),
            location.longitude.toFloat()
        ))
    }
    /**
     * Clearing the text fires afterTextChanged, which runs a search for the empty string and hides
     * the clear icon.
     */
    private fun clearSearchField(view: View) {
        binding.input.text.clear()
        binding.input.hideKeyboard()
    }
    /**
     * Logs only when the field gains focus, not when it loses it.
     */
    private fun onSearchFocusChanged(v: View?, hasFocus: Boolean) {
        if (hasFocus){
            logEvent(
                "af_paymentonspot_bigcashback_click_searchfield",
                viewModel.getCategoryParams()
            )
        }
    }

    /**
     * Fired by permissionRequestEvent. The flag is ignored, so any emission runs the permission
     * check again.
     */
    private fun onRefreshRequested(requested: Boolean) = checkLocationPermission()

    /**
     * When location is now on, the service list is emptied so stale results vanish before the
     * reload. Setting permissionRequestEvent then runs checkLocationPermission again through its
     * observer.
     */
    private fun onLocationSettingsResult(result: Unit) {
        val enabled = if (Build.VERSION.SDK_INT >= 28) {
            locationManager.isLocationEnabled
        } else {
            Settings.Secure.getInt(
                this.context?.contentResolver,
                Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_OFF
            ) != Settings.Secure.LOCATION_MODE_OFF
        }
        viewModel.locationServiceEnabled = enabled
        if (viewModel.locationServiceEnabled){
            indoorServiceAdapter.submitItems(arrayListOf())
        }
        viewModel.permissionRequestEvent.value = true
    }
    /**
     * Coordinates are sent as Double here, or as null when no location has arrived yet.
     */
    private fun openIndoorPayment(service: IndoorService) {
        val intent = Intent(requireActivity(), IndoorPaymentActivity::class.java)
        intent.putExtra("INDOOR", service)
        intent.putExtra("LAT", viewModel.location.value?.lat?.toDouble())
        intent.putExtra("LONG", viewModel.location.value?.long?.toDouble())
        intent.putExtra("FROM_BIG_CASHBACK", true)
        activity?.startActivity(intent)
    }

    private fun launchLocationSettings(requested: Boolean) = locationSettingsLauncher.launch()

    /**
     * Nothing happens when the fragment is detached, because activity is null. A null cardTypes is
     * sent as an empty list, and a null version stays null after toLong.
     */
    private fun openPayScreen(service: IndoorService) {
        activity?.apply {
            val intent = PayActivity.newServiceIntent(
                this@BigcashbackIndoorFragment.requireActivity(),
                service.id,
                service.image,
                service.cardTypes ?: arrayListOf(),
                service.version?.toLong(),
                7
            )
            startActivity(intent)
        }
    }
    /**
     * Posting defers the submit to a later main-thread message, so submitCategories checks
     * bindingOrNull in case the view is gone by then.
     */
    private fun onCategoriesLoaded(categories: List<CashbackItem>) = binding.list.post { submitCategories(categories) }
    private fun openQrScanner(service: IndoorService) {
        val intent = QRReaderActivity.newForResultIntent(service.id.toLong(), requireActivity())
        qrScannerLauncher.launch(intent)
    }
    /**
     * Driven by isLoading: true shows the progress view and false removes it.
     */
    private fun toggleNoResults(loading: Boolean) {
        if (loading) binding.progress.show()
        else binding.progress.gone()
    }

    /**
     * Driven by emptyState: true shows the buttons container and false hides it. Visibility is
     * checked first so repeated emissions don't call show or hide again.
     */
    private fun setProgressVisible(visible: Boolean) {
        if (visible){
            if (binding.buttons.visibility != View.VISIBLE) binding.buttons.show()
        } else {
            if (binding.buttons.visibility != View.GONE) binding.buttons.hide()
        }
    }

    /**
     * true means a category is open, so the services list, action image and tabs appear and the
     * categories list hides. false returns to the categories, clears isLoading and replays the
     * entrance animation.
     */
    private fun applyLoadingState(loading: Boolean) {
        if (loading) {
            binding.imageAction.show()
            binding.secondList.show()
            binding.list.hide()
            binding.tabs.show()
        } else {
            viewModel.isLoading.value = false
            binding.imageAction.gone()
            binding.list.show()
            binding.secondList.hide()
            animateListEntrance()
            binding.tabs.hide()
        }
        (activity as? BigcashbackIndoorActivity)?.setTitleText(viewModel.selectedCategory?.name)
            ?: (activity as uz.click.evo.ui.services.bigcashback.BigcashbackCategoryActivity).setHeaderText(viewModel.selectedCategory?.name)
    }

    /**
     * The layout animation is set only when the adapter was empty, which is the first page.
     * Appended pages therefore don't animate the whole list again.
     */
    private fun onServicesLoaded(list: List<IndoorService?>) {
        val prevSize = indoorServiceAdapter.itemCount
        if (prevSize == 0) {
            val controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation)
            binding.secondList.layoutAnimation = controller
        }
        indoorServiceAdapter.submitItems(list) {
            scrollServicesToTop()
        }
        if (prevSize == 0 && binding.secondList.layoutAnimation != null)
            binding.secondList.scheduleLayoutAnimation()
    }

    /**
     * Returning false leaves the touch unconsumed, so the list still scrolls after the keyboard is
     * hidden.
     */
    private fun onCategoryTouch(v: View?, event: MotionEvent?): Boolean {
        binding.input.hideKeyboard()
        return false
    }

    private fun onServiceTouch(v: View?, event: MotionEvent?): Boolean {
        binding.input.hideKeyboard()
        return false
    }

    /**
     * Starts at 95% scale and fully transparent, then grows to full size and opacity over 200 ms
     * by default.
     */
    private fun animateListEntrance(duration: Long = 200L) {
        binding.list.let { list ->
            list.scaleX = 0.95f
            list.scaleY = 0.95f
            list.alpha = 0f
            list.animate()
                .scaleX(1f)
                .scaleY(1f)
                .alpha(1f)
                .setDuration(duration)
                .start()
        }
    }

    private fun scrollServicesToTop() {
        // Only the first page of a non-empty search jumps to the top. Later pages keep the scroll
        // position while items are appended.
        if (viewModel.page == 1 && viewModel.searchText.isNotEmpty()) {
            binding.secondList.scrollToPosition(0)
        }
    }

    /**
     * hasPermission is captured before the request and later handed to onConfirm. This lets
     * onLocationPermissionGranted tell apart a grant that was already held from one given now.
     */
    private fun checkLocationPermission(){
        pendingCancellable?.cancel()
        val hasPermission = PermissionHelper.isGrantedForFragment(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val locationServiceEnabled = if (Build.VERSION.SDK_INT >= 28) {
            locationManager.isLocationEnabled
        } else {
            Settings.Secure.getInt(
                this.context?.contentResolver,
                Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_OFF
            ) != Settings.Secure.LOCATION_MODE_OFF
        }
        viewModel.locationServiceEnabled = locationServiceEnabled
        // The four callbacks go to four handlers: confirm means granted, show means denied, hide
        // means permanently denied, and dismiss means rejected.
        PermissionHelper.requestFromFragment(
            this,
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ),
            object : ScreenCallbacks2 {
                override fun onConfirm() { onLocationPermissionGranted(hasPermission) }
                override fun onShow() { onPermissionDenied() }
                override fun onHide() { onPermissionDeniedPermanently() }
                override fun onDismiss() { onPermissionRejected() }
            }
        )
    }

    private fun logEvent(event: String, params: Map<String, Any?>) {
        appEventAnalytics.logEvent(event, params)
    }

    /**
     * A null last-known location leaves the current value and the list unchanged, and the listener
     * fills it in once updates arrive.
     */
    private fun applyLocation(loc: Location?) {
        if (loc != null) {
            viewModel.location.value = GeoLocation(
                loc.latitude.toFloat(),
                loc.longitude.toFloat()
            )
        }
    }

    /**
     * Order matters here. The adapters must exist before the lists and observers use them.
     * locationManager and listener must be set before checkLocationPermission runs and before
     * onStop removes updates.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        indoorCategoryAdapter = CashbackAdapter(object : CashbackAdapter.ClickListener {
            override fun onItemClick(it: CashbackItem) {
                logEvent(
                    "af_paymentonspot_bigcashback_click_category",
                    mapOf(
                        "category_name" to it.name,
                        "category_id" to it.id
                    )
                )
                // Selecting a category makes the view model emit selectedCategoryState, which
                // switches the screen to the services list.
                viewModel.selectCategory(it)
            }
        })
        indoorServiceAdapter = ServiceAdapter2(object : ServiceAdapter2.ServiceListener {
            override fun onServiceSelected(it: IndoorService) {
                logEvent(
                    "af_paymentonspot_bigcashback_click_service",
                    mapOf(
                        "service_name" to it.name,
                        "service_id" to it.id,
                        "sorting" to viewModel.sortQueryValue()
                    )
                )
                activity?.let(LifecycleBinder::hideKeyboard)
                viewModel.onItemClicked(it)
            }

            // Paging: the adapter asks for the next page and the view model appends it through
            // items.
            override fun onLoadMore() = viewModel.loadItems()

            // isFiltered is read later by onPermissionDeniedPermanently to decide whether to show
            // its settings dialog.
            override fun onDismiss() {
                viewModel.isFiltered = true
                viewModel.checkLocationPermission()
            }
        })
        binding.list.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = indoorCategoryAdapter
            setOnTouchListener { v, event -> onCategoryTouch(v, event) }
        }
        binding.tabs.itemClickListener = (object : TabCategoryView.OnItemClickListener {
            override fun onTabSelected(position: Int) {
                // Positions 0, 1 and 2 map to BIGGEST, LOCATION and NEWEST, and any other position
                // does nothing. Reselecting the current category, or an empty CashbackItem if none
                // is set, reloads it in the new order.
                when (position) {
                    0 -> {
                        viewModel.sortOrder = SortOrder.BIGGEST
                        viewModel.selectCategory(viewModel.selectedCategory ?: CashbackItem())
                    }

                    1 -> {
                        viewModel.sortOrder = SortOrder.LOCATION
                        viewModel.selectCategory(viewModel.selectedCategory ?: CashbackItem())
                    }

                    2 -> {
                        viewModel.sortOrder = SortOrder.NEWEST
                        viewModel.selectCategory(viewModel.selectedCategory ?: CashbackItem())
                    }
                }
            }
        })
        binding.secondList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = indoorServiceAdapter
            setOnTouchListener { v, event -> onServiceTouch(v, event) }
        }

        listener = LocationListener {
            updateLocation(it)
        }
        // The location value itself is unused: any change simply reloads the selected category.
        viewModel.location.observe(viewLifecycleOwner) { refreshAfterLocation(it) }
        viewModel.permissionRequestEvent.observe(viewLifecycleOwner) { onRefreshRequested(it) }

        locationManager = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        viewModel.locationServiceEnabled = if (Build.VERSION.SDK_INT >= 28) {
            locationManager.isLocationEnabled
        } else {
            Settings.Secure.getInt(
                this.context?.contentResolver,
                Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_OFF
            ) != Settings.Secure.LOCATION_MODE_OFF
        }
        // Runs after locationManager and locationServiceEnabled are set, because the permission
        // callbacks read both.
        checkLocationPermission()
        viewModel.locationSettingsEvent.observe(viewLifecycleOwner) { launchLocationSettings(it) }
        viewModel.categories.observe(viewLifecycleOwner) { onCategoriesLoaded(it) }
        viewModel.items.observe(viewLifecycleOwner) { onServicesLoaded(it) }
        viewModel.selectedCategoryState.observe(viewLifecycleOwner) { applyLoadingState(it) }
        viewModel.emptyState.observe(viewLifecycleOwner) { setProgressVisible(it) }

        binding.input.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                // Every text change starts a search, including the empty string after a clear.
                viewModel.search(binding.input.text.toString())
                when(binding.input.text.toString().length){
                    0->{
                        binding.shareImage.hide()
                    }
                    else -> {
                        binding.shareImage.show()
                    }
                }
            }
        })
        binding.input.setOnFocusChangeListener { v, hasFocus -> onSearchFocusChanged(v, hasFocus) }
        binding.shareImage.setOnClickListener { clearSearchField(it) }
        binding.icon.setOnClickListener { onQrScannerClick(it) }
        viewModel.isLoading.observe(viewLifecycleOwner){
            toggleNoResults(it)
        }
        // The three navigation events each carry an IndoorService: details open indoor payment, a
        // QR item opens the scanner for a result, and errorEvent opens the pay screen.
        viewModel.openDetailEvent.observe(viewLifecycleOwner){
            openIndoorPayment(it)
        }
        viewModel.qrItemEvent.observe(viewLifecycleOwner){
            openQrScanner(it)
        }
        viewModel.errorEvent.observe(viewLifecycleOwner){
            openPayScreen(it)
        }
        viewModel.maintenanceEvent.observe(viewLifecycleOwner){
            showErrorMessage(it)
        }
    }

    /**
     * bindingOrNull turns the call into a no-op once the view is destroyed. The animation runs
     * only when the adapter was empty before this submit.
     */
    private fun submitCategories(list: List<CashbackItem>) {
        bindingOrNull?.list?.run {
            val shouldAnimate = indoorCategoryAdapter.itemCount == 0
            indoorCategoryAdapter.submitList(list)
            if (shouldAnimate) {
                animateListEntrance()
            }
        }
    }

    /**
     * Clearing the text also triggers a search for the empty string. The first tab is then
     * restored and the selection cleared in the view model.
     */
    fun resetSearch() {
        binding.input.text.clear()
        binding.input.hideKeyboard()
        binding.tabs.resetToFirstTab()
        viewModel.clearSelection()
    }

    /**
     * Returns true exactly when selectedCategoryState holds true, that is when a category is open,
     * and false when it is false or unset.
     */
    fun isLocationDenied() = viewModel.selectedCategoryState.value == true

    override fun onStart() {
        super.onStart()
        // Listens for both provider actions, but only PROVIDERS_CHANGED_ACTION passes the check in
        // onReceive.
        val filter = IntentFilter().apply {
            addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
            addAction(Intent.ACTION_PROVIDER_CHANGED)
        }
        activity?.registerReceiverCompat(providersChangedReceiver, filter, true)
    }

    override fun onStop() {
        super.onStop()
        // Updates are not restarted in onStart. They resume only when onLocationPermissionGranted
        // runs again.
        locationManager.removeUpdates(listener)
        activity?.unregisterReceiverSafely(providersChangedReceiver)
    }

    /**
     * Permission is checked again, and the result is stored on both the view model and the
     * adapter's load-more flag. If permission was missing before the request and location is off,
     * the view model takes over and no updates start.
     */
    fun onLocationPermissionGranted(hasPermission: Boolean) {
        val isPermissionGranted = PermissionHelper.isGrantedForFragment(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        viewModel.locationPermissionGranted = isPermissionGranted
        indoorServiceAdapter.loadMoreRequested = isPermissionGranted
        if (!hasPermission && !viewModel.locationServiceEnabled) {
            viewModel.checkLocationPermission()
            return
        }
        val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        try {
            // Network is preferred over GPS. Updates come at most every 3000 ms and only after 100
            // m of movement, and the last known fix is applied at once so the list need not wait.
            when {
                isNetworkEnabled -> {
                    locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        3000L,
                        100f,
                        listener
                    )
                    applyLocation(locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER))
                }

                isGpsEnabled -> {
                    locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        3000L,
                        100f,
                        listener
                    )
                    applyLocation(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER))
                }
            }
        } catch (_: SecurityException) {
        }
    }
    /**
     * The new value is not used, and every emission reloads the selected category.
     */
    private fun refreshAfterLocation(location: GeoLocation?) {
        viewModel.reloadSelectedCategory()
    }

    /**
     * The first denial only marks rationaleShown. Later denials show a dialog whose confirm button
     * opens this app's system details screen.
     */
    fun onPermissionDenied() {
        val isPermissionGranted = PermissionHelper.isGrantedForFragment(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        viewModel.locationPermissionGranted = isPermissionGranted
        indoorServiceAdapter.loadMoreRequested = isPermissionGranted
        viewModel.locationRequestInProgress = false
        if (rationaleShown) {
            val dialog = EvoAlertDialog.newInstance(
                title = getString(StringRes.locationPermissionTitle),
                successButtonText = getString(StringRes.openSettings),
                errorButtonText = getString(StringRes.cancelButton)
            )
            dialog.listener = (object : DialogCallback2 {
                override fun onSuccess() {
                    val intent =
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data =
                                Uri.fromParts("package", this@BigcashbackIndoorFragment.context?.packageName, null)
                        }
                    startActivity(intent)
                    dialog.dismiss()
                }

                override fun onCancel() {
                    dialog.dismiss()
                }
            })
            dialog.show(childFragmentManager, dialog.tag)

        } else {
            rationaleShown = true
        }
    }

    /**
     * Only records the current permission state and ends the in-progress request. No dialog is
     * shown.
     */
    fun onPermissionRejected() {
        val isPermissionGranted = PermissionHelper.isGrantedForFragment(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        viewModel.locationPermissionGranted = isPermissionGranted
        indoorServiceAdapter.loadMoreRequested = isPermissionGranted
        viewModel.locationRequestInProgress = false
    }

    /**
     * The dialog appears only after a list dismissal set isFiltered, and not on first launch.
     * isFiltered is cleared so one dismissal gives at most one dialog.
     */
    fun onPermissionDeniedPermanently() {
        rationaleShown = false
        val isPermissionGranted = PermissionHelper.isGrantedForFragment(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        viewModel.locationPermissionGranted = isPermissionGranted
        indoorServiceAdapter.loadMoreRequested = isPermissionGranted
        if (viewModel.isFiltered && !viewModel.firstLaunch) {
            viewModel.isFiltered = false
            // The buttons are the reverse of onPermissionDenied: success closes the dialog, while
            // cancel opens the app's settings screen.
            val dialog = EvoAlertDialog.newInstance(
                title = getString(StringRes.locationPermissionTitle),
                successButtonText = getString(StringRes.closeButton),
                errorButtonText = getString(StringRes.openSettings)
            )
            dialog.listener = (object : DialogCallback2 {
                override fun onSuccess() {
                    dialog.dismiss()
                }

                override fun onCancel() {
                    val intent =
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data =
                                Uri.fromParts("package", this@BigcashbackIndoorFragment.context?.packageName, null)
                        }
                    startActivity(intent)
                    dialog.dismiss()
                }
            })

            dialog.show(childFragmentManager, dialog.tag)

        } else {
            // The in-progress flag is cleared only on this no-dialog branch.
            viewModel.locationRequestInProgress = false
        }
    }
}
