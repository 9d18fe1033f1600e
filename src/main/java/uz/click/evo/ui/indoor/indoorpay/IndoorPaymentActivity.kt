/*
 * Runs a payment to one indoor service point. It reads the service and the user's coordinates from
 * the launching intent, shows them on a map, takes an amount and opens the confirmation screen.
 * initContent wires everything in a fixed order; after that, control moves through view listeners
 * and ServiceMapPresenter LiveData observers. The amount field feeds onAmountEntered, which checks
 * the service limits, updates the shared PaymentCalculator and sets qrFlagLiveData, which enables
 * or disables the Pay button. Map drawing is split between onMapReady, location updates and
 * observers that clear and redraw markers.
 */
package uz.click.evo.ui.indoor.indoorpay

import kotlinx.coroutines.flow.Flow

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import javax.inject.Inject
import uz.click.evo.data.local.dto.pay.AdditionalInfo
import uz.click.evo.data.local.dto.pay.ElementType
import uz.click.evo.ui.confirmation.PaymentConfirmationActivity
import uz.click.evo.ui.confirmation.PaymentConfirmationNavigator
import uz.click.evo.ui.qrcodereader.QRReaderActivity
import uz.click.evo.utils.amountedittext.setAmount
import uz.myid.android.sdk.ActivityIndoorPaymentBinding
import uz.myid.android.sdk.AdvertisementView
import uz.myid.android.sdk.BannerAdvertisementEntity
import com.bumptech.glide.load.engine.DiskCacheStrategy
import uz.myid.android.sdk.CardType
import uz.myid.android.sdk.ColorRes
import uz.myid.android.sdk.DeepLinkNavigator
import uz.myid.android.sdk.DrawableRes
import uz.myid.android.sdk.HiltBaseActivity
import uz.click.evo.data.local.entity.IndoorService
import uz.myid.android.sdk.Language
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import uz.myid.android.sdk.LocalizationManager
import uz.myid.android.sdk.LocationSource2
import uz.myid.android.sdk.MapStyleRes
import uz.myid.android.sdk.PaymentCalculator
import uz.myid.android.sdk.PlayServicesChecker
import uz.myid.android.sdk.ServiceMapPresenter
import uz.myid.android.sdk.StringRes
import uz.myid.android.sdk.ViewIds
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import uz.myid.android.sdk.applyAnimatedMargin
import com.app.basemodule.extensions.dpToPx
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import uz.myid.android.sdk.ActivityUtils
import uz.myid.android.sdk.FormatUtils
import uz.myid.android.sdk.fadeIn
import uz.myid.android.sdk.formatDecimal
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.invisible
import uz.myid.android.sdk.orZero
import com.app.basemodule.extensions.show

class IndoorPaymentActivity : HiltBaseActivity<ActivityIndoorPaymentBinding>(ActivityIndoorPaymentBinding::inflate), OnMapReadyCallback {

    @Inject
    lateinit var localeConfiguration: LocalizationManager
    /**
     * Set up in setupAmountField and read by buildLimitsText, so that setup must run first or the
     * lateinit access throws.
     */
    private lateinit var decimalFormat: DecimalFormat
    /**
     * Stays null unless the launching intent carries an IndoorService under "INDOOR"; it holds the
     * commission rate and the principal set from a valid amount.
     */
    private var paymentInfo: PaymentCalculator? = null
    /**
     * Service taken from the "INDOOR" extra; each method that reads it returns early when it is
     * null.
     */
    private var place: IndoorService? = null
    /**
     * Assigned only when the screen is opened with the "FROM_BARCODE" flag, and removed from the
     * lifecycle in onDestroy.
     */
    private var lifecycleObserver: DefaultLifecycleObserver? = null
    /**
     * Rewritten on every global layout pass by onKeyboardVisibilityChanged.
     */
    private var keyboardVisible = false
    /**
     * Created on first use, which happens in the barcode observer's onStart after the binding
     * exists.
     */
    private val insetsController by lazy {
        WindowInsetsControllerCompat(window, binding.root)
    }

    override val viewModel: ServiceMapPresenter by viewModels()

    /**
     * Filled by buildLimitsText and shown as the error text whenever an amount falls outside the
     * limits.
     */
    private var amountHint: String = ""
    /**
     * Compared with the service image in bindPlaceInfo; when they match, the logo view is hidden
     * instead of loading this image.
     */
    private var defaultLogoUrl = "https://cdn.wallet.example/app/service/payment/no_logo.png"

    /**
     * The order matters. loadIndoorExtras sets place, paymentInfo and viewModel.mapConfig, which
     * later steps read. setupAmountField creates decimalFormat before buildLimitsText uses it.
     * applyAmountLimits may lock the field, so it runs after the listeners are attached.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ColorRes.statusBar)
        configureTextSelection()
        setupGlobalLayoutListener()
        loadIndoorExtras()
        setupMapFragment()
        bindPlaceInfo()
        setupAmountField()
        buildLimitsText()
        bindClickListeners()
        bindInputListeners()
        observeViewModel()
        applyAmountLimits()
        setupBarcodeLifecycle()
    }

    /**
     * Stores the new fix in the presenter and, once a map exists, reruns viewModel.onMapReady so
     * the markers can be redrawn with the new coordinates.
     */
    override fun onLocationUpdated(latitude: Double, longitude: Double, source: LocationSource2) {
        viewModel.latitude = latitude
        viewModel.longitude = longitude
        viewModel.googleMap?.let { viewModel.onMapReady(it) }
    }

    override val isLocationUpdatesRequired = true

    private fun bindClickListeners() {
        binding.btnScanQr.setOnClickListener { requestQrReader(it) }
        binding.btnShare.setOnClickListener { shareLocation(it) }
        binding.btnRoute.setOnClickListener { openMapsApps(it) }
        binding.btnMyLocation.setOnClickListener { centerOnLocation(it) }
        binding.btnBack.setOnClickListener { navigateBack(it) }
        binding.btnPay.setOnClickListener { onPayClick(it) }
    }

    /**
     * The rate is formatted and followed by "%" before being placed into an HTML string resource.
     * Setting LinkMovementMethod makes links in the parsed text respond to taps.
     */
    private fun updateCommissionText() {
        binding.tvCommissionInfo.text = Html.fromHtml(
            getString(StringRes.commissionInfo, "${paymentInfo?.percentRate?.formatDecimal()}%"), 0
        )
        binding.tvCommissionInfo.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Handles a service whose limits FormatUtils.isSameAmount treats as the same. The amount is
     * then fixed: the field is filled and disabled. If the max truncated to whole units is
     * reported as different from min, min is used unchanged; otherwise min is truncated. Example:
     * min = max = 5000.00 gives a truncated max of 5000, and the field gets 5000.0.
     */
    private fun applyAmountLimits() {
        val kioskService = place ?: return
        val min = kioskService.minLimit ?: return
        val max = kioskService.maxLimit ?: return

        if (FormatUtils.isSameAmount(min, max)) {
            val maxRounded = max.setScale(0, RoundingMode.DOWN)
            val finalValue = if (FormatUtils.isNotEqualTo(maxRounded, min)) min.toDouble() else min.setScale(0, RoundingMode.DOWN).toDouble()
            // Posted to the field's queue so the value is set after the view is attached.
            // applyMinimumAmount uses bindingOrNull, so a posted call after the binding is gone
            // does nothing.
            binding.etAmount.post { applyMinimumAmount(finalValue) }
        }
    }

    private fun bindInputListeners() {
        binding.etAmount.setOnFocusChangeListener { v, hasFocus ->
            onAmountFocusChanged(v, hasFocus)
        }
        // The editor-action and value-change handlers drive validation and Pay-button state; focus
        // loss triggers a second range check.
        binding.etAmount.setOnEditorActionListener { v, keyCode, event ->
            onAmountEditorAction(v, keyCode, event)
        }
        binding.etAmount.setOnValueChangedListener { value, text ->
            onAmountChanged(value, text)
        }
    }

    /**
     * Shows the commission block only for a positive service commission. With zero commission it
     * leaves the block's current visibility unchanged.
     */
    private fun updateCommissionVisibility() {
        if (viewModel.serviceLiveData.value!!.commission > BigDecimal.ZERO) {
            binding.llCommission.show()
            binding.tvCommissionAmount.text = paymentInfo?.formatBaseAmount().orEmpty()
            updateCommissionText()
        }
    }

    /**
     * Pushing the current map into locationErrorLiveData runs moveToDefaultLocation through its
     * observer.
     */
    override fun onPermissionDialogHidden() {
        viewModel.locationErrorLiveData.value = viewModel.googleMap
    }

    /**
     * Returning true consumes the marker tap, so the map does not run its default handling such as
     * opening the info window or moving the camera.
     */
    private fun consumeMarkerClick(marker: Marker): Boolean = true

    private fun requestQrReader(v: View) {
        viewModel.qrOnlyLiveData.value = true
    }

    private fun onPayClick(v: View) {
        viewModel.postQrVisibility()
    }

    /**
     * The emitted value is ignored; any emission from qrShownLiveData opens confirmation.
     */
    private fun onConfirmationRequested(it: Boolean) {
        proceedToConfirmation()
    }

    /**
     * On the hardware Enter key or the IME Done action, it submits only when qrFlagLiveData says
     * the amount is valid, and it always hides the keyboard. Returning false leaves the event to
     * the default editor handling.
     */
    private fun onAmountEditorAction(v: TextView, i: Int, keyEvent: KeyEvent?): Boolean {
        if ((keyEvent?.keyCode == KeyEvent.KEYCODE_ENTER || i == EditorInfo.IME_ACTION_DONE) ) {
            if (viewModel.qrFlagLiveData.value == true) {
                binding.btnPay.performClick()
            }
            ActivityUtils.hideKeyboard(this)
        }
        return false
    }

    /**
     * QR-only layout, used by qrServiceLiveData: the amount input and error are removed and the
     * scan button is shown. The Boolean argument is ignored.
     */
    private fun updateFieldVisibility(it: Boolean) {
        binding.amountContainer.gone()
        binding.btnScanQr.show()
        binding.paymentContainer.invisible()
        binding.tvAmountError.gone()
    }

    /**
     * Redraws the map with only the user's marker, removing any service marker.
     */
    private fun refreshSingleMarkerMap(googleMap: GoogleMap) {
        googleMap.clear()
        showUserMarker(googleMap)
    }

    private fun openQrReader(it: Boolean) {
        val intent = Intent(this, QRReaderActivity::class.java)
        startActivity(intent)
    }

    /**
     * A null value means the field holds no parsable number. The Pay button is then disabled and
     * both the limit error and the commission block are hidden.
     */
    private fun onAmountChanged(d: Double?, keyCode: String?) {
        if (d != null) {
            onAmountEntered(d)
        } else {
            viewModel.qrFlagLiveData.value = false
            showAmountError(null)
            hideCommissionError()
        }
    }

    /**
     * Runs once the map has loaded, because mapContainer starts fully transparent in
     * setupMapFragment. The route and share buttons fade in only when the presenter reports a
     * valid location.
     */
    private fun animateMapReveal() {
        binding.btnMyLocation.fadeIn(300)
        if (viewModel.hasValidLocation()) {
            binding.btnRoute.fadeIn(300)
            binding.btnShare.fadeIn(300)
        }
        binding.mapContainer.animate().alpha(1f).setDuration(300).start()
    }

    /**
     * Treats the gap between the root height and the visible window frame as the keyboard.
     * Example: at density 2, 148 dp is 296 px; a root of 2000 px with 1500 px visible leaves 500
     * px, which counts as a keyboard, so the map overlay is hidden.
     */
    private fun onKeyboardVisibilityChanged(v: View, rect: Rect, maxKeyboardHeightDp: Float) {
        v.getWindowVisibleDisplayFrame(rect)
        val maxKeyboardHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            maxKeyboardHeightDp,
            v.resources.displayMetrics
        ).toInt()
        val visibleHeight = rect.bottom - rect.top
        val keyboardHeight = v.rootView.height - visibleHeight

        keyboardVisible = keyboardHeight >= maxKeyboardHeight
        if (!keyboardVisible) {
            showMapOverlay()
        } else {
            hideMapOverlay()
        }
    }

    /**
     * Form layout, used by serviceChoiceLiveData: the amount input and payment block are shown and
     * the scan button is removed. The Boolean argument is ignored.
     */
    private fun updateFormVisibility(it: Boolean) {
        binding.amountContainer.show()
        binding.btnScanQr.gone()
        binding.paymentContainer.show()
    }

    /**
     * Does nothing when the map has not arrived, because googleMap is null, or when the presenter
     * rejects the stored coordinates.
     */
    private fun centerOnLocation(v: View) {
        if (viewModel.checkCoordinatesValid()) {
            val latLng = LatLng(viewModel.latitude, viewModel.longitude)
            viewModel.googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14f))
        }
    }

    /**
     * The Pay button mirrors qrFlagLiveData, which the amount handlers set true only for an
     * in-range amount.
     */
    private fun updatePayButtonState(it: Boolean) {
        binding.btnPay.isEnabled = it
    }

    private fun navigateBack(v: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Shares a maps query link built from the service coordinates, with the name and address as
     * subject. Nothing happens if either coordinate is missing. runCatching drops any failure from
     * starting the chooser.
     */
    private fun shareLocation(v: View) {
        val latitude = viewModel.serviceLiveData.value?.location?.lat?.toFloat()
        val longitude = viewModel.serviceLiveData.value?.location?.long?.toFloat()
        if (latitude != null && longitude != null) {
            val geoUri = "https://maps.google.com/maps?q=$latitude,$longitude"
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(
                    Intent.EXTRA_SUBJECT,
                    viewModel.serviceLiveData.value?.let { "${it.name}\n${it.address}" } ?: ""
                )
                putExtra(Intent.EXTRA_TEXT, geoUri)
            }
            runCatching {
                startActivity(
                    Intent.createChooser(
                        shareIntent,
                        getString(StringRes.shareTitle)
                    )
                )
            }
        }
    }

    /**
     * Builds one view intent per map app, each bound to its package. The chooser's main intent is
     * the geo: intent, and EXTRA_INITIAL_INTENTS lists the others first. The first URI orders the
     * coordinates as longitude then latitude, while the geo: URI uses latitude then longitude.
     */
    private fun openMapsApps(v: View) {
        val latitude = viewModel.serviceLiveData.value?.location?.lat?.toFloat()
        val longitude = viewModel.serviceLiveData.value?.location?.long?.toFloat()
        if (latitude != null && longitude != null) {
            val geo = "dgis://2gis.ru/routeSearch/rsType/car/to/$longitude,$latitude"
            val dgmIntent = Intent(Intent.ACTION_VIEW, Uri.parse(geo)).apply { setPackage("ru.dublgis.dgismobile") }
            val yg = "yandexmaps://maps.yandex.ru/?pt=$latitude$longitude&z=12&l=map"
            val ymIntent = Intent(Intent.ACTION_VIEW, Uri.parse(yg)).apply { setPackage("ru.yandex.yandexmaps") }
            val geo2 = "geo:$latitude,$longitude?q=$latitude,$longitude"
            val gmsIntent = Intent(Intent.ACTION_VIEW, Uri.parse(geo2)).apply { setPackage("com.google.android.apps.maps") }
            val chooser = Intent.createChooser(gmsIntent, getString(StringRes.openWithTitle)).apply {
                putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(ymIntent, gmsIntent, dgmIntent))
            }
            startActivity(chooser)
        }
    }

    /**
     * On focus gain a space is appended to the field's text. On focus loss the stored amount is
     * checked again against the limits.
     */
    private fun onAmountFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            binding.etAmount.append(" ")
        } else {
            validateAmountRange()
        }
    }

    /**
     * The emitted value is ignored; each emission from coordinatesMissingLiveData starts the
     * location permission and settings flow.
     */
    private fun onAmountConfirm(it: Boolean) {
        submitPayment()
    }

    /**
     * Fallback view for a location error: the map is cleared and centred on a fixed position at
     * zoom 12. The my-location button is removed because there is no user position to return to.
     * Camera failures are swallowed.
     */
    private fun moveToDefaultLocation(googleMap: GoogleMap) {
        googleMap.clear()
        val defaultPos = LatLng(41.311081, 69.240562)
        val camera = CameraUpdateFactory.newLatLngZoom(defaultPos, 12f)
        try {
            googleMap.moveCamera(camera)
        } catch (e: Exception) {
        }
        binding.btnMyLocation.gone()
    }

    /**
     * The user icon is centred on the point with anchor 0.5, 0.5, and the camera jumps there at
     * zoom 14.
     */
    private fun showUserMarker(googleMap: GoogleMap) {
        val userLatLng = LatLng(viewModel.latitude, viewModel.longitude)
        googleMap.addMarker(
            MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(userLatLng)
                .icon(createMarkerIcon(this@IndoorPaymentActivity, DrawableRes.userMarker))
        )
        val camera = CameraUpdateFactory.newLatLngZoom(userLatLng, 14f)
        try {
            googleMap.moveCamera(camera)
        } catch (e: Exception) {
        }
    }

    /**
     * Does nothing without service coordinates. The service pin uses anchor 0.5, 1 so its bottom
     * edge sits on the location. If either user coordinate is exactly 0.0, only the service is
     * shown, at zoom 17. Otherwise both markers are added and the camera fits both into a 100 x
     * 100 dp area with 8 dp padding.
     */
    private fun showLocationMarkers(googleMap: GoogleMap) {
        val serviceLatitude = viewModel.serviceLiveData.value?.location?.lat?.toDouble()
        val serviceLongitude = viewModel.serviceLiveData.value?.location?.long?.toDouble()
        if (serviceLatitude != null && serviceLongitude != null) {
            val servicePosition = LatLng(serviceLatitude, serviceLongitude)
            val userPosition = LatLng(viewModel.latitude, viewModel.longitude)

            googleMap.addMarker(
                MarkerOptions()
                    .position(servicePosition)
                    .title(viewModel.serviceLiveData.value!!.name)
                    .anchor(0.5f, 1f)
                    .icon(createVectorMarkerIcon(this@IndoorPaymentActivity, DrawableRes.serviceMarker))
            )
            val hasValidCoords = viewModel.latitude != 0.0 && viewModel.longitude != 0.0
            if (!hasValidCoords) {
                val camera = CameraUpdateFactory.newLatLngZoom(servicePosition, 17f)
                try {
                    googleMap.moveCamera(camera)
                } catch (e: Exception) {
                }
            } else {
                googleMap.addMarker(
                    MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .position(userPosition)
                        .icon(createMarkerIcon(this@IndoorPaymentActivity, DrawableRes.userMarker))
                )
                val bounds = CameraUpdateFactory.newLatLngBounds(
                    LatLngBounds.Builder()
                        .include(servicePosition)
                        .include(userPosition)
                        .build(),
                    dpToPx(100),
                    dpToPx(100),
                    dpToPx(8)
                )
                try {
                    googleMap.animateCamera(bounds)
                } catch (e: Exception) {
                }
            }
            googleMap.setOnMarkerClickListener { marker -> consumeMarkerClick(marker) }
        }
    }

    /**
     * Rasterises the drawable into a fixed 45 x 45 px bitmap. If the resource cannot be loaded,
     * the marker is an empty transparent bitmap instead of null.
     */
    fun createMarkerIcon(context: Context, resId: Int): BitmapDescriptor? {
        val width = 45
        val height = 45
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val drawable = ContextCompat.getDrawable(context, resId)
        drawable?.setBounds(0, 0, bitmap.width, bitmap.height)
        drawable?.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }


    /**
     * Unlike createMarkerIcon, this returns null when the drawable is missing; otherwise it draws
     * the drawable into 120 x 120 px.
     */
    private fun createVectorMarkerIcon(context: Context, vectorResId: Int): BitmapDescriptor? {
        val drawable = ContextCompat.getDrawable(context, vectorResId)
        return drawable?.let {
            it.setBounds(0, 0, 120, 120)
            val bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.draw(canvas)
            BitmapDescriptorFactory.fromBitmap(bitmap)
        }
    }

    /**
     * Each conversion goes through d.toString() so the BigDecimal keeps the decimal value shown,
     * e.g. 0.1 stays 0.1 instead of the double's long binary expansion. In range, the principal
     * goes into paymentInfo and the commission is shown; out of range, the limit text is shown and
     * Pay is disabled. The stored amount is updated even when the service is missing.
     */
    private fun onAmountEntered(d: Double) {
        viewModel.amount.value = BigDecimal(d.toString())
        val service = viewModel.serviceLiveData.value ?: return

        val minLimit = service.minLimit.orZero()
        val maxLimit = FormatUtils.orDefaultAmount(service.maxLimit)
        val regex = BigDecimal(d.toString())


        // Both bounds are inclusive: an amount equal to minLimit or maxLimit passes.
        if (regex.compareTo(minLimit) < 0 || regex.compareTo(maxLimit) > 0) {
            viewModel.qrFlagLiveData.value = false
            showAmountError(amountHint)
            hideCommissionError()
        } else {
            viewModel.qrFlagLiveData.value = true
            paymentInfo?.setPrincipal(BigDecimal(d.toString()))
            showAmountError(null)
            updateCommissionVisibility()
        }
    }

    /**
     * Re-checks the last stored amount when the field loses focus. Unlike onAmountEntered, it does
     * not change qrFlagLiveData or the principal.
     */
    private fun validateAmountRange() {
        val value = viewModel.amount.value.orZero()
        val service = viewModel.serviceLiveData.value ?: return
        val min = service.minLimit.orZero()
        val max = FormatUtils.orDefaultAmount(service.maxLimit)

        if (value < min || value > max) {
            showAmountError(amountHint)
            hideCommissionError()
            return
        } else {
            showAmountError(null)
            updateCommissionVisibility()
        }
    }

    /**
     * A null text hides the error line; any other text replaces it and shows it.
     */
    private fun showAmountError(text: String?) {
        binding.tvAmountError.let {
            if (text != null) {
                it.text = text
                it.show()
            } else {
                it.hide()
            }
        }
    }

    private fun hideCommissionError() {
        binding.llCommission.hide()
    }

    /**
     * Builds the limits line shown as the amount error. For Uzbek, each number comes before its
     * label and the currency suffix is left off; other languages put the label first. The minimum
     * is rounded to two places with HALF_EVEN before formatting, and the pattern drops trailing
     * zeros, so 1000.005 becomes 1000.00 and prints as "1 000".
     */
    private fun buildLimitsText() {
        val item = place ?: return
        val sb = StringBuilder()
        if (item.minLimit != null) {
            if (localeConfiguration.config != Language.UZBEK) {
                sb.append("${getString(StringRes.limitFrom)} ${decimalFormat.format(item.minLimit?.setScale(2, RoundingMode.HALF_EVEN))} ")
            } else {
                sb.append("${decimalFormat.format(item.minLimit?.setScale(2, RoundingMode.HALF_EVEN))} ${getString(StringRes.limitFrom)} ")
            }
        }
        if (item.maxLimit != null) {
            if (localeConfiguration.config != Language.UZBEK) {
                sb.append("${getString(StringRes.limitTo)} ${decimalFormat.format(item.maxLimit)}")
            } else {
                sb.append("${decimalFormat.format(item.maxLimit)} ${getString(StringRes.limitTo)}")
            }
        }
        if (localeConfiguration.config != Language.UZBEK) {
            sb.append(" ${resources.getString(StringRes.currency)}")
        }
        amountHint = sb.toString()
    }

    /**
     * Everything depends on a valid "INDOOR" extra; without it, no state is set. Other extras are
     * read with safe casts, so a missing or mistyped value becomes 0.0 or false. The two flags are
     * kept in cameraMoving and mapInitialized and are later passed to confirmation as the
     * big-cashback flags.
     */
    private fun loadIndoorExtras() {
        intent?.let {
            val item = it.extras?.get("INDOOR") as? IndoorService
            if (item != null) {
                place = item
                viewModel.fetchHistory(item.id.toLong())
                viewModel.latitude = it.extras?.get("LAT") as? Double ?: 0.0
                viewModel.longitude = it.extras?.get("LONG") as? Double ?: 0.0
                viewModel.cameraMoving = it.extras?.get("FROM_BIG_CASHBACK") as? Boolean ?: false
                viewModel.mapInitialized = it.extras?.get("RETURN_TO_BIG_CASHBACK") as? Boolean ?: false

                viewModel.updateService(place)

                if (it.hasExtra("DATA")) {
                    val extraData = it.extras?.get("DATA") as? HashMap<String, Any?>
                    viewModel.markers = extraData
                }
                val advertisement = it.extras?.get("KEY_ADVERTISEMENT") as? BannerAdvertisementEntity
                viewModel.mapConfig = advertisement
                val commission = item.commission
                // The service commission becomes the calculator's percent rate. Commission, limits
                // and the confirmation amount all rely on this single instance.
                paymentInfo = PaymentCalculator(percentRate = commission, currencySymbol = getString(StringRes.currency))
            }
        }
    }

    /**
     * One Rect is reused for every layout pass. The 148 dp threshold separates a keyboard from
     * smaller changes in the visible frame.
     */
    private fun setupGlobalLayoutListener() {
        val rect = Rect()
        val contentView = window?.decorView?.findViewById<View>(android.R.id.content)
        contentView?.viewTreeObserver?.addOnGlobalLayoutListener {
            onKeyboardVisibilityChanged(contentView, rect, 148f)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycleObserver?.let(lifecycle::removeObserver)
    }

    /**
     * Stores the map in the presenter before anything else, because the click handlers and
     * onLocationUpdated read it from there. A missing style resource skips the style, the compass
     * change and the load callback, but the presenter is still notified.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        viewModel.googleMap = googleMap
        try {
            googleMap.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    this@IndoorPaymentActivity,
                    MapStyleRes.indoorMapStyle
                )
            )
            googleMap.uiSettings.isCompassEnabled = false
            googleMap.setOnMapLoadedCallback { animateMapReveal() }
        } catch (e: Resources.NotFoundException) {
        }
        viewModel.onMapReady(googleMap)
    }

    override fun onResume() {
        super.onResume()
        ActivityUtils.hideKeyboard(this)
    }

    /**
     * Without Play services, the map fragment is removed and its layout hidden, so onMapReady
     * never runs and viewModel.googleMap stays null.
     */
    private fun setupMapFragment() {
        binding.mapContainer.alpha = 0f
        val mapFragment = supportFragmentManager.findFragmentById(ViewIds.mapFragment) as SupportMapFragment
        if (PlayServicesChecker.isAvailable(this)) {
            mapFragment.getMapAsync(this)
        } else {
            supportFragmentManager.beginTransaction().remove(mapFragment).commit()
            binding.mapLayout.hide()
        }
    }

    /**
     * Cashback text comes from label first, then cashbackLabel. If neither is set, it shows "0%"
     * and the container is disabled.
     */
    private fun bindPlaceInfo() {
        if (place == null) return
        val kioskService = place!!
        binding.tvTitle.text = kioskService.name
        binding.tvServiceName.text = kioskService.name
        binding.tvAddress.text = kioskService.address

        if (!kioskService.label.isNullOrEmpty()) {
            binding.cashbackContainer.isEnabled = true
            binding.tvCashback.text = place!!.label
        } else if (!kioskService.cashbackLabel.isNullOrEmpty()) {
            binding.cashbackContainer.isEnabled = true
            binding.tvCashback.text = place!!.cashbackLabel
        } else {
            binding.cashbackContainer.isEnabled = false
            binding.tvCashback.text = "0%"
        }

        if (place!!.image == defaultLogoUrl) {
            binding.ivLogo.visibility = View.GONE
        } else {
            val glide = Glide.with(this)
            glide.load(place!!.image).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(binding.ivLogo)
        }
    }

    /**
     * The format uses a space for grouping and a dot for decimals, whatever the locale: 1234567.5
     * prints as "1 234 567.5". A single tinted background instance is shared by the three map
     * buttons. The advertisement view is added only when the intent supplied one.
     */
    private fun setupAmountField() {
        val symbols = DecimalFormatSymbols(Locale.getDefault()).apply {
            groupingSeparator = ' '
            decimalSeparator = '.'
        }
        decimalFormat = DecimalFormat("#,###.##", symbols).apply {
            maximumFractionDigits = 2
            minimumFractionDigits = 0
        }
        binding.etAmount.setCurrency(" ${getString(StringRes.currency)}")
        binding.etAmount.setHint("0 ${getString(StringRes.currency)}")
        val drawable = ResourcesCompat.getDrawable(resources, DrawableRes.cardBackground, null)
        drawable?.apply {
            colorFilter = PorterDuffColorFilter(ContextCompat.getColor(this@IndoorPaymentActivity, ColorRes.mapButtonTint), PorterDuff.Mode.MULTIPLY)
        }
        binding.btnMyLocation.background = drawable
        binding.btnRoute.background = drawable
        binding.btnShare.background = drawable

        viewModel.mapConfig?.let { config ->
            val adView = AdvertisementView(this, config, 20, 0, 0) { advertisement ->
                onAdvertisementClick(advertisement)
            }
            binding.adsContainer.addView(adView)
        }
    }

    /**
     * Only on API 34 and higher does the Pay button get the animated margin.
     */
    private fun configureTextSelection() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            binding.btnPay.applyAnimatedMargin()
        }
    }

    /**
     * Connects each presenter stream to its UI action. Several handlers ignore the emitted Boolean
     * and react only to the emission. Both map streams clear the map before redrawing.
     */
    private fun observeViewModel() {
        viewModel.serviceChoiceLiveData.observe(this, ::updateFormVisibility)
        viewModel.qrServiceLiveData.observe(this, ::updateFieldVisibility)
        viewModel.qrOnlyLiveData.observe(this, ::openQrReader)
        viewModel.mapLiveData.observe(this) { googleMap: GoogleMap ->
            googleMap.clear()
            showLocationMarkers(googleMap)
        }
        viewModel.mapReadyLiveData.observe(this, ::refreshSingleMarkerMap)
        viewModel.locationErrorLiveData.observe(this, ::moveToDefaultLocation)
        viewModel.qrShownLiveData.observe(this, ::onConfirmationRequested)
        viewModel.coordinatesMissingLiveData.observe(this, ::onAmountConfirm)
        viewModel.qrFlagLiveData.observe(this, ::updatePayButtonState)
    }

    /**
     * Banners without a URL do nothing when tapped.
     */
    private fun onAdvertisementClick(advertisement: BannerAdvertisementEntity) {
        advertisement.advertisementUrl?.let { url ->
            DeepLinkNavigator.openWebPage(this@IndoorPaymentActivity, url, false)
        }
    }

    /**
     * Only acts when the container is not visible, so repeated layout passes with no keyboard do
     * not restart the fade-in.
     */
    private fun showMapOverlay() {
        binding.apply {
            if (!mapContainer.isVisible) {
                mapContainer.apply {
                    alpha = 0f
                    show()
                    animate()
                        .alpha(1f)
                        .setDuration(300)
                        .start()
                }
                mapFooter.show()
            }
        }
    }
    private fun hideMapOverlay() {
        binding.mapContainer.invisible()
        binding.mapFooter.hide()
    }

    /**
     * When opened from a barcode, every onStart asks for the keyboard and focuses the amount
     * field. bindingOrNull avoids touching a released binding.
     */
    private fun setupBarcodeLifecycle() {
        val fromBarcode = intent?.extras?.get("FROM_BARCODE") as? Boolean ?: false
        if (fromBarcode) {
            lifecycleObserver = object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    super.onStart(owner)
                    insetsController.show(WindowInsetsCompat.Type.ime())
                    bindingOrNull()?.etAmount?.requestFocus()
                }
            }
            lifecycle.addObserver(lifecycleObserver!!)
        }
    }

    /**
     * Uses the location permission and settings flow: with permission, settings are prepared;
     * without it, permission is requested first.
     */
    private fun submitPayment() {
        if (hasLocationPermission()) {
            prepareLocationSettings()
        } else {
            requestLocationPermission()
        }
    }

    /**
     * Sends the amount to the confirmation screen as a plain string, so toPlainString writes 1E+3
     * as "1000". The displayed rows are the service id, the full amount and, only for a positive
     * commission, the commission amount.
     */
    private fun proceedToConfirmation() {
        val targetMap = HashMap<String, Any?>().also { map ->
            map["amount"] = (viewModel.amount.value ?: BigDecimal.ZERO).toPlainString()
        }

        val params = ArrayList<AdditionalInfo>().apply {
            add(AdditionalInfo(getString(StringRes.serviceId), viewModel.serviceLiveData.value!!.id.toString(), ElementType.INPUT_TEXT))
            add(AdditionalInfo(getString(StringRes.paymentAmount), paymentInfo?.formatFullAmount()!!, ElementType.INPUT_AMOUNT))
            if (viewModel.serviceLiveData.value!!.commission > BigDecimal.ZERO) {
                add(AdditionalInfo(getString(StringRes.commission), paymentInfo?.formatBaseAmount().toString(), ElementType.INPUT_AMOUNT))
            }
        }

        // The amount checked on confirmation includes commission when there is one:
        // paymentInfo.fullAmount for a positive commission, otherwise the entered amount, with
        // zero as the fallback.
        val amount: BigDecimal = if (viewModel.serviceLiveData.value!!.commission > BigDecimal.ZERO) {
            paymentInfo?.fullAmount ?: BigDecimal.ZERO
        } else {
            viewModel.amount.value ?: BigDecimal.ZERO
        }

        startActivity(
            PaymentConfirmationActivity.fullPaymentIntent(
                activity = this,
                amountForCheck = amount,
                displayPayParams = params,
                payParams = targetMap,
                serviceName = viewModel.serviceLiveData.value?.name ?: "",
                serviceId = viewModel.serviceLiveData.value!!.id.toLong(),
                serviceLogo = viewModel.serviceLiveData.value!!.image,
                from = PaymentConfirmationActivity.PaymentSource.INDOOR,
                data = viewModel.markers,
                cardTypes = viewModel.serviceLiveData.value?.cardTypes?.toTypedArray() ?: arrayOf<String>(
                    CardType.UZCARD.type,
                    CardType.HUMO.type
                ),
                extrasBundle = null,
                returnUrl = viewModel.serviceLiveData.value?.returnUrl,
                isBackToServicesEnabled = true,
                isFromBigCashback = viewModel.cameraMoving,
                isReturnToBigCashback = viewModel.mapInitialized
            )
        )
    }

    companion object

    /**
     * Fills the field with the fixed amount and disables it, so the user cannot change a service
     * amount whose limits are treated as the same.
     */
    private fun applyMinimumAmount(amount: Double) {
        bindingOrNull()?.etAmount?.apply {
            setAmount(amount)
            isEnabled = false
        }
    }
}
