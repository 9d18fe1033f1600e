/*
 * Runs a camera QR scanner screen: CameraX sends frames to a barcode analyzer on one background
 * executor. Detected codes go through processBarcodes, which either passes the content to the
 * shared QrScannerViewModel or, in for-result mode, returns non-JSON text to the caller. A second
 * analyzer sends images picked from the gallery down the same path. Intent extras read in
 * initContent set view-model flags that later steer back handling, payment routing and navigation.
 * The view model replies through the LiveData events wired in observeViewModel, and each event
 * opens a dialog, switches the torch or starts the next screen.
 */
package uz.click.evo.ui.qrcodereader


import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.viewModels
import androidx.camera.core.ImageProxy
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import uz.click.evo.databinding.ActivityQrcodeReaderBinding
import uz.click.evo.ui.offline.payment.OfflineIndoorPaymentActivity
import uz.click.evo.ui.qrcode.FastPaymentActivity
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.myid.android.sdk.ActionCallback3
import uz.myid.android.sdk.ActionType2
import uz.myid.android.sdk.BarcodeAnalyzer
import uz.myid.android.sdk.BarcodeQrResult
import uz.myid.android.sdk.CameraCaptureException
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import android.util.Size
import com.google.common.util.concurrent.ListenableFuture
import uz.myid.android.sdk.ColorRes
import uz.myid.android.sdk.ComposeNavigator
import uz.myid.android.sdk.DetectedBarcodes
import com.google.mlkit.vision.barcode.common.Barcode as DetectedCode
import uz.myid.android.sdk.DialogCallback2
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.FrameAnalyzer
import uz.myid.android.sdk.ShakeMode
import uz.myid.android.sdk.Logger
import uz.myid.android.sdk.PassportPresenter
import uz.myid.android.sdk.PaymentRequest4
import uz.myid.android.sdk.PaymentRouter
import uz.myid.android.sdk.PickImageContract
import uz.myid.android.sdk.QrScannerViewModel
import uz.myid.android.sdk.ScanAction
import uz.myid.android.sdk.ScreenCallbacks2
import uz.myid.android.sdk.StringRes
import uz.myid.android.sdk.UiEvent
import uz.myid.android.sdk.hasActivityPermissions
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.invisible
import uz.myid.android.sdk.requestActivityPermissions
import com.app.basemodule.extensions.show

/**
 * Implements ActionCallback3 because handleNavigation passes this activity as the callback to
 * PaymentRouter.routeAction.
 */
@AndroidEntryPoint
class QRReaderActivity : Hilt_QRReaderActivity<ActivityQrcodeReaderBinding>(ActivityQrcodeReaderBinding::inflate),
	ActionCallback3 {
	
	/**
	 * Holds the flags filled from intent extras and emits every event that observeViewModel
	 * subscribes to.
	 */
	private val scannerViewModel: QrScannerViewModel by viewModels()
	
	private var cameraProvider: ProcessCameraProvider? = null
	private lateinit var cameraSelector: CameraSelector
	private var imageAnalyzer: FrameAnalyzer? = null
	private var preview: Preview? = null
	private var imageAnalysis: ImageAnalysis? = null
	
	private lateinit var cameraExecutor: ExecutorService
	
	/**
	 * 1 is the CameraX back-lens constant. It is passed to requireLensFacing, and with 1
	 * analyzeImageFrame treats frames as not mirrored.
	 */
	private var lensFacing = 1
	
	private var camera: Camera? = null
	
	/**
	 * Filled from the LAT and LONG extras and only forwarded to PaymentRouter. They stay null when
	 * the extra is absent or is not a Double.
	 */
	private var latitude: Double? = null
	private var longitude: Double? = null
	
	
	override fun initContent(savedInstanceState: Bundle?) {
		setStatusBarColor(ColorRes.scannerStatusBar)
		
		// Safe casts mean a missing or wrongly typed extra falls back to a default: false for the
		// boolean flags and -1 for SERVICE_ID.
		intent?.let { intent ->
			latitude = intent.extras?.get("LAT") as? Double?
			longitude = intent.extras?.get("LONG") as? Double?
			scannerViewModel.scanning = intent.extras?.get("FOR_RESULT") as? Boolean ?: false
			// SERVICE_ID is stored in lastScanTime and later handed to PaymentRouter as serviceId.
			scannerViewModel.lastScanTime = intent.extras?.get("SERVICE_ID") as? Long ?: -1L
			scannerViewModel.scanAllowed = intent.extras?.get("IS_OFFLINE") as? Boolean ?: false
			scannerViewModel.autoScan = intent.extras?.get("IS_RESULT") as? Boolean ?: false
			scannerViewModel.manualInput = intent.extras?.get("IS_STORIES_RESULT") as? Boolean ?: false
		}
		
		sendEvent(UiEvent.ScreenOpened)
		
		// The executor and selector are set before the provider listener is registered because
		// that listener binds use cases with both. The single thread analyzes frames one at a
		// time.
		cameraExecutor = Executors.newSingleThreadExecutor()
		cameraSelector = CameraSelector.Builder()
			.requireLensFacing(lensFacing)
			.build()
		
		// The listener runs on the main thread once the future has completed, so
		// cameraProviderFuture.get() in onCameraProviderReady returns without blocking.
		ProcessCameraProvider.getInstance(this).also { cameraProviderFuture ->
			cameraProviderFuture.addListener({ onCameraProviderReady(cameraProviderFuture) }, ContextCompat.getMainExecutor(this))
		}
		
		binding.closeButton.setOnClickListener { onCloseClicked(it) }
		binding.flashlightButton.setOnClickListener { onFlashlightClicked(it) }
		binding.passButton.setOnClickListener { onPassClicked(it) }
		binding.galleryButton.setOnClickListener { onGalleryClicked(it) }
		binding.backButton.setOnClickListener { onBackClicked(it) }
		
		observeViewModel()
	}
	
	/**
	 * The gallery button is offered only when the feature is enabled and storedLocale is anything
	 * other than ShakeMode.QR_SCAN.
	 */
	override fun shouldShowGalleryButton(): Boolean =
		scannerViewModel.isFeatureEnabled && scannerViewModel.storedLocale != ShakeMode.QR_SCAN
	
	/**
	 * Reports the IS_OFFLINE flag, false when it is unset.
	 */
	override fun isTorchOn(): Boolean = scannerViewModel.scanAllowed ?: false
	
	override fun onScanResumed() {
		scannerViewModel.initialized = false
	}
	
	override fun onScanPaused() {
		scannerViewModel.initialized = true
	}
	
	/**
	 * Back presses are handled here unless the screen was opened with IS_OFFLINE true.
	 */
	override fun shouldHandleBackPress(): Boolean = scannerViewModel.scanAllowed != true
	
	private fun onFlashlightClicked(view: View) {
		trackEvent(ScanAction.Flashlight)
		
		// The event carries the torch state from before toggleTorch runs.
		sendEvent(UiEvent.Scan(UiEvent.Scan.Source.Flashlight, scannerViewModel.torchOn))
		scannerViewModel.toggleTorch()
	}
	
	private fun onPassClicked(view: View) {
		trackEvent(ScanAction.ClickPass)
		
		sendEvent(UiEvent.Scan(UiEvent.Scan.Source.ClickPass, scannerViewModel.torchOn))
		scannerViewModel.checkCardsAvailable()
	}
	
	private fun onGalleryClicked(view: View) {
		trackEvent(ScanAction.FromGallery)
		
		sendEvent(UiEvent.Scan(UiEvent.Scan.Source.FromGallery, scannerViewModel.torchOn))
		mediaResultManager.applyImageType(galleryLauncher)
	}
	
	private fun onBackClicked(view: View) {
		onBackPressedDispatcher.onBackPressed()
	}
	
	private fun finishActivity() {
		finish()
	}
	
	private fun onCloseClicked(view: View) {
		onBackPressedDispatcher.onBackPressed()
	}
	
	/**
	 * If getting the provider fails, the error is only logged and no use case is bound, so no
	 * preview and no analysis run.
	 */
	private fun onCameraProviderReady(cameraProviderFuture: ListenableFuture<ProcessCameraProvider>) {
		try {
			cameraProvider = cameraProviderFuture.get()
			rebindCameraUseCases()
		} catch (e: ExecutionException) {
			Logger.logError(e)
		} catch (e: InterruptedException) {
			Logger.logError(e)
		}
	}
	
	private fun rebindCameraUseCases() {
		unbindCameraUseCases()
	}
	
	/**
	 * Unbinds every use case and then binds the preview before the analysis. After any call both
	 * are bound anew to this activity's lifecycle.
	 */
	private fun unbindCameraUseCases() {
		cameraProvider?.apply {
			unbindAll()
			bindPreview()
			bindImageAnalysis()
		}
	}
	
	private fun bindPreview() {
		cameraProvider?.let { provider ->
			preview?.let { provider.unbind(it) }
			preview = Preview.Builder().build().also { newPreview ->
				newPreview.setSurfaceProvider(binding.previewView.surfaceProvider)
				// The Camera is kept so that setTorchEnabled can reach cameraControl. Its torch
				// state drives the flashlight icon.
				camera = cameraProvider!!.bindToLifecycle(this, cameraSelector, newPreview)
				camera?.let {
					it.cameraInfo.torchState.observe(this, ::updateFlashlightState)
				}
			}
		}
	}
	
	override fun onStart() {
		super.onStart()
		
		// Checked on every start, so permission revoked while the app is in the background is
		// requested again.
		hasCameraPermission = hasActivityPermissions(Manifest.permission.CAMERA)
		if (!hasCameraPermission) {
			requestCameraPermission()
		}
	}
	
	private fun requestCameraPermission() {
		// onShow opens the dialog that leads to the app's settings page, and onDismiss hides the
		// detection overlay.
		requestActivityPermissions(arrayOf(Manifest.permission.CAMERA), object : ScreenCallbacks2 {
			override fun onShow() {
				showPermissionDeniedDialog()
			}
			
			override fun onConfirm() {
				Logger.logInfo("Success")
			}
			
			override fun onDismiss() {
				hideDetectOverlay()
			}
		})
	}
	
	private fun showPermissionDeniedDialog() {
		val dialog = EvoAlertDialog.newInstance(
			title = getString(StringRes.permissionDeniedTitle),
			successButtonText = getString(StringRes.openSettings),
			errorButtonText = getString(StringRes.cancel)
		)
		
		dialog.listener = object : DialogCallback2 {
			override fun onCancel() {
				hideDetectOverlay()
				dialog.dismiss()
			}
			
			override fun onSuccess() {
				// Opens the system details page for this package through a "package" scheme URI
				// built from packageName.
				val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
				val uri = Uri.fromParts("package", packageName, null)
				intent.data = uri
				startActivity(intent)
				dialog.dismiss()
			}
		}
		
		dialog.show(supportFragmentManager, dialog.tag)
	}
	
	private fun hideDetectOverlay() {
		binding.detectOverlay.invisible()
	}
	
	private fun bindImageAnalysis() {
		// The local named imageAnalysis holds the camera provider; without one nothing is built.
		val imageAnalysis = cameraProvider ?: return
		// The old analysis use case is unbound and the old analyzer stopped, so repeated binds
		// leave only one analyzer feeding frames.
		this.imageAnalysis?.let { imageAnalysis.unbind(it) }
		
		imageAnalyzer?.stop()
		val callback = object : BarcodeAnalyzer.Callback {
			// An empty list clears the overlay and, because apply returns the non-null overlay,
			// skips processBarcodes. Only non-empty lists reach processBarcodes, which reads
			// results[0].
			override fun onDetected(barcodes: List<DetectedCode>) {
				barcodes.takeIf { it.isEmpty() }
					?.let { binding.detectOverlay.apply { setDetectItem(null) } }
					?: processBarcodes(barcodes)
			}
		}
		imageAnalyzer = BarcodeAnalyzer(this, callback)
		
		// Gallery results come back through the same processBarcodes path. An empty result instead
		// calls emitReload, whose reloadEvent observer shows the camera error dialog.
		galleryAnalyzer = BarcodeAnalyzer(this, object : BarcodeAnalyzer.Callback {
			override fun onDetected(barcodes: List<DetectedCode>) {
				barcodes.takeIf { it.isEmpty() }
					?.let { scannerViewModel.emitReload() }
					?: processBarcodes(barcodes)
			}
		})
		
		// Build and bind the frame analysis use-case.
		ImageAnalysis.Builder().build().also { analysis ->
			this.imageAnalysis = analysis
			analysis.setAnalyzer(cameraExecutor) { image -> analyzeImageFrame(image) }
			cameraProvider!!.bindToLifecycle(this, cameraSelector, analysis)
		}
	}
	
	/**
	 * Stops the analysis thread so no frame is processed after the activity is gone.
	 */
	override fun onDestroy() {
		super.onDestroy()
		
		cameraExecutor.shutdown()
	}
	
	/**
	 * Each event maps to exactly one handler. The error handlers ignore the emitted Boolean and
	 * always show their message.
	 */
	private fun observeViewModel() {
		scannerViewModel.invalidQrEvent.observe(this, ::showScanError)
		scannerViewModel.successEvent.observe(this, ::handlePaymentRequest)
		scannerViewModel.loadingEvent.observe(this, ::updateDialogVisibility)
		scannerViewModel.scanResultEvent.observe(this, ::openOfflinePayment)
		scannerViewModel.noCardsEvent.observe(this, ::showNetworkError)
		scannerViewModel.hasCardsEvent.observe(this, ::showPermissionError)
		scannerViewModel.limitEvent.observe(this, ::showLocationError)
		scannerViewModel.resultEvent.observe(this, ::handleNavigation)
		scannerViewModel.torchEvent.observe(this, ::setTorchEnabled)
		scannerViewModel.reloadEvent.observe(this, ::showCameraError)
	}
	
	private fun updateDialogVisibility(visible: Boolean) {
		if (visible) {
			val dialog = supportFragmentManager.findFragmentByTag(EvoAlertDialog::class.java.name)
			// While an EvoAlertDialog is on screen, a loading request leaves the container as it
			// is instead of showing it above the dialog.
			if (dialog?.isAdded == true && dialog.isVisible) return
			
			binding.dialogContainer.show()
		} else {
			binding.dialogContainer.hide()
		}
		
	}
	
	companion object {
		
		/**
		 * IS_OFFLINE ends up in scanAllowed. That flag disables back handling here, makes
		 * isTorchOn return true and starts ClickPass without back navigation.
		 */
		fun newOfflineIntent(context: Context) = Intent(context, QRReaderActivity::class.java).also {
			it.putExtra("IS_OFFLINE", true)
		}
		
		/**
		 * FOR_RESULT false with SERVICE_ID: scanned content always goes to the view model, and the
		 * id reaches PaymentRouter.
		 */
		fun newIntent(id: Long, activity: Activity): Intent {
			return Intent(activity, QRReaderActivity::class.java).also { intent ->
				intent.putExtra("FOR_RESULT", false)
				intent.putExtra("SERVICE_ID", id)
			}
		}
		
		/**
		 * FOR_RESULT true makes processBarcodes return any valid non-JSON scan through setResult
		 * under "QR_RESULT".
		 */
		fun newForResultIntent(id: Long, activity: Activity): Intent {
			return Intent(activity, QRReaderActivity::class.java).also {
				it.putExtra("FOR_RESULT", true)
				it.putExtra("SERVICE_ID", id)
			}
		}
		
		/**
		 * IS_STORIES_RESULT becomes manualInput, which is forwarded to PaymentRouter as
		 * allowStories.
		 */
		fun newStoriesResultIntent(activity: Activity): Intent {
			return Intent(activity, QRReaderActivity::class.java).also {
				it.putExtra("IS_STORIES_RESULT", true)
			}
		}
	}
	
	private fun showLocationError(show: Boolean) {
		showErrorDialog(getString(StringRes.locationErrorMessage))
	}
	
	private fun showCameraError(show: Boolean) {
		showErrorDialog(getString(StringRes.cameraErrorMessage))
	}
	
	private fun showPermissionError(show: Boolean) {
		showErrorDialog(getString(StringRes.permissionErrorMessage))
	}
	
	private fun showNetworkError(show: Boolean) {
		showErrorDialog(getString(StringRes.networkErrorMessage))
	}
	
	private fun showScanError(show: Boolean) {
		showErrorDialog(getString(StringRes.scanErrorMessage))
	}
	
	private fun updateFlashlightState(state: Int?) {
		// 1 is CameraX's TorchState.ON, so the icon is selected only while the torch is lit. A
		// null state clears it.
		binding.torchView.isSelected = state == 1
	}
	
	private fun setTorchEnabled(isEnabled: Boolean) {
		camera?.cameraControl?.enableTorch(isEnabled)
	}
	
	override fun shouldShowError(body: String, notifyItem: Any?): Boolean = false
	
	private fun processBarcodes(results: List<DetectedCode>) {
		val list = ArrayList<ArrayList<Point>>()
		// The size comes from the first code's bounding box. For example, a box of 200 by 150
		// gives Size(200, 150). It is null if that code has no box.
		val frameSize = results[0].boundingBox?.run {
			Size(width(), height())
		}
		
		// While an EvoAlertDialog is open, detections are dropped and the overlay is not updated.
		if (FragmentHelper.findFragmentByTag(this, EvoAlertDialog::class.java.name) == null) {
			results.forEach { qrCode ->
				val content = qrCode.rawValue ?: return@forEach
				if (scannerViewModel.scanning) {
					try {
						// A JSON object or array counts as structured content. Plain text or a
						// number, for example "123", which parses to a Number, takes the else
						// branch. Unparsable text throws and is skipped.
						val json = JSONTokener(content).nextValue()
						if (json is JSONObject || json is JSONArray) {
							scannerViewModel.onQrScanned(content)
							val points = ArrayList<Point>()
							points.addAll(qrCode.cornerPoints ?: emptyArray())
							list.add(points)
						} else {
							// Returns the first non-JSON code to the caller and finishes. The
							// early return skips the remaining codes and the overlay update.
							val data = Intent()
							data.putExtra("QR_RESULT", content)
							setResult(RESULT_OK, data)
							finish()
							return
						}
					} catch (e: Exception) {
						// Malformed JSON content is skipped
					}
				} else {
					// Outside for-result mode every code with a raw value goes to the view model,
					// and its corner points are outlined.
					scannerViewModel.onQrScanned(content)
					val points = ArrayList<Point>()
					points.addAll(qrCode.cornerPoints ?: emptyArray())
					list.add(points)
				}
			}
			
			// Holds one point list per accepted code. Codes without a raw value or with skipped
			// content add no outline.
			val detectItem = DetectedBarcodes(list, frameSize)
			binding.detectOverlay.setDetectItem(detectItem)
		}
	}
	
	private fun analyzeImageFrame(image: ImageProxy) {
		// Frames from lens facing 0 are mirrored
		val isImageFlipped = lensFacing == 0
		val rotation = image.imageInfo.rotationDegrees
		
		// At 90 or 270 degrees the width and height are swapped. For example, a 640 by 480 frame
		// rotated 90 becomes a 480 by 640 source.
		if (rotation == 0 || rotation == 180) {
			binding.graphicOverlay.setSourceSize(image.width, image.height, isImageFlipped)
		} else {
			binding.graphicOverlay.setSourceSize(image.height, image.width, isImageFlipped)
		}
		
		try {
			// Runs on cameraExecutor. CameraCaptureException is only logged, so one bad frame does
			// not stop analysis.
			imageAnalyzer!!.analyze(image, binding.graphicOverlay)
		} catch (e: CameraCaptureException) {
			Logger.logErrorMessage("Failed to process image. Error: " + e.localizedMessage)
		}
	}
	
	private fun openOfflinePayment(it: String) {
		// The executor is shut down before leaving so no further frames are analyzed during the
		// transition.
		cameraExecutor.shutdown()
		startActivity(OfflineIndoorPaymentActivity.createIntent(this, it))
		finish()
	}
	
	private fun handlePaymentRequest(it: Boolean) {
		// Offline mode starts ClickPass with back disabled. Otherwise the feature flag chooses
		// between ClickPass and FastPaymentActivity.
		if (scannerViewModel.scanAllowed == true) {
			ComposeNavigator.startClickPass(this, allowBack = false)
		} else if (featureFlagsChecker.isClickPassEnabled()) {
			ComposeNavigator.startClickPass(this)
		} else {
			startActivity(Intent(this, FastPaymentActivity::class.java))
		}
	}
	
	private fun handleNavigation(it: BarcodeQrResult) {
		// Chat-type payment requests are tracked before routing. The intent flags are forwarded
		// unchanged, and the screen finishes only on success.
		if (it is PaymentRequest4 && it.type == ActionType2.CHAT) trackEvent(ScanAction.Chat)
		PaymentRouter.routeAction(
			activity = this,
			result = it,
			matchService = scannerViewModel.scanning,
			allowBilling = scannerViewModel.autoScan,
			allowStories = scannerViewModel.manualInput,
			serviceId = scannerViewModel.lastScanTime,
			lat = latitude,
			lng = longitude,
			callback = this,
			onSuccess = { finishActivity() }
		)
	}
	
	private var hasCameraPermission = false
	
	@Inject
	lateinit var mediaResultManager: PassportPresenter
	
	/**
	 * Registered while the activity is being constructed, as the Activity Result API requires. A
	 * null URI from a cancelled pick is ignored.
	 */
	private val galleryLauncher = registerForActivityResult(PickImageContract()) { uri ->
		uri?.let { handleGalleryUri(uri = it) }
	}
	
	private var galleryAnalyzer: FrameAnalyzer? = null
	
	private fun handleGalleryUri(uri: Uri) {
		
		// The picked image is copied to a file and decoded. A null file skips analysis, and so
		// does a null galleryAnalyzer when bindImageAnalysis has not run yet.
		val imageBitmap = mediaResultManager.copyUriToImageFile(this, uri)
		imageBitmap?.let {
			val bitmap = BitmapFactory.decodeFile(it.absolutePath)
			galleryAnalyzer?.analyzeBitmap(bitmap, binding.graphicOverlay)
		}
		
	}
}
