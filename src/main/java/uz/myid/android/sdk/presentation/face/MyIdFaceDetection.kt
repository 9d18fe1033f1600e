/*
 * Runs a camera screen that shows a live preview, feeds analysis frames to a face detector, takes
 * a photo when the face graphic reports that capture is ready, and hands the photo to
 * PhotoCaptureCallback along with this activity. onCreate turns the configured options into
 * FaceViewModel fields, sets up a device id that persists across launches, and collects three
 * view-model flows: the request state, loading messages and a lockout countdown. Camera use cases
 * are bound only once the camera permission is granted and CameraViewModel has delivered a
 * ProcessCameraProvider; both events call startCamera, which does nothing until the provider
 * exists. The screen ends with result 100 on success, 102 when permission is refused or 103 on
 * error, with the outcome stored in MyIdOptions, while a fixed set of error codes and the code 122
 * lockout show AdviceView instead.
 */
package uz.myid.android.sdk.presentation.face

import kotlinx.coroutines.flow.flow

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.lifecycle.ViewModelProvider
import camera.CameraListener
import camera.CameraViewModel
import camera.FaceDetector
import camera.isHighEndDevice
import com.google.mlkit.common.MlKitException
import common.InputValidator
import common.SessionParser
import common.TimerState
import common.UniqueId
import constants.CameraConstants
import detector.FaceDetectorProcessor
import domain.FaceMapper
import facecapture.FaceViewModel
import facecapture.PhotoCaptureCallback
import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import kotlinx.coroutines.flow.collectLatest
import java.util.Locale
import java.util.UUID
import model.AdviceContent
import model.ResultPayload
import network.NetworkConfig
import options.MyIdOptions
import repository.FaceRepository
import repository.ResultState
import repository.onError
import repository.onLoading
import repository.onSuccess
import utils.callPhone
import utils.formatTime
import utils.hide
import utils.launchOnLifecycle
import utils.onClick
import utils.prepareWindow
import utils.registerPermissionLauncher
import utils.runOnMainThread
import utils.setDrawables
import utils.setTextMarkup
import utils.setVisible
import utils.setupNavigationBar
import utils.setupStatusBar
import utils.show
import utils.vibrate
import uz.myid.android.sdk.R
import uz.myid.android.sdk.capture.MyIdException
import uz.myid.android.sdk.capture.MyIdResult
import uz.myid.android.sdk.capture.model.MyIdCameraSelector
import uz.myid.android.sdk.capture.model.MyIdCameraShape
import uz.myid.android.sdk.presentation.components.AdviceView
import uz.myid.android.sdk.presentation.components.FaceGraphicView
import uz.myid.android.sdk.presentation.components.LoadingView

/**
 * Implements CameraListener so that faceGraphic, registered in onCreate, can call onCaptureReady,
 * onFaceLost and showHint on this activity.
 */
class MyIdFaceDetection: AppCompatActivity(),
    CameraListener {

    /**
     * These view lookups are lazy, so each resolves on first access; none may be touched before
     * setContentView in onCreate, or findViewById finds nothing.
     */
    val faceLayout by lazy { findViewById<ConstraintLayout>(R.id.myidFaceLayout) }
    private val previewView by lazy { findViewById<PreviewView>(R.id.myidFacePreview) }
    val faceGraphic by lazy { findViewById<FaceGraphicView>(R.id.myidFaceGraphic) }
    private val faceMessage by lazy { findViewById<TextView>(R.id.myidFaceMessage) }
    private val imageCheck by lazy { findViewById<ImageView>(R.id.myidImageCheck) }
    private val buttonBack by lazy { findViewById<ImageButton>(R.id.myidButtonBack) }
    private val orgLogo by lazy { findViewById<ImageView>(R.id.myidOrgLogo) }
    val loadingView by lazy { findViewById<LoadingView>(R.id.myidLoadingView) }
    val adviceView by lazy { findViewById<AdviceView>(R.id.myidAdviceView) }

    /**
     * Built directly rather than through ViewModelProvider, so it belongs to this activity
     * instance and is created again, empty, whenever the activity is recreated.
     */
    val viewModel: FaceViewModel by lazy {
        val repository = FaceRepository(HttpClient(Android, NetworkConfig.clientConfig))
        FaceMapper()
        FaceViewModel(repository)
    }

    /**
     * Maps the configured selector onto CameraX's default front or back camera; the `when` has no
     * else branch, so it covers both enum values.
     */
    private val cameraSelector by lazy {
        when(MyIdOptions.cameraSelector) {
            MyIdCameraSelector.FRONT_CAMERA -> CameraSelector.DEFAULT_FRONT_CAMERA
            MyIdCameraSelector.BACK_CAMERA -> CameraSelector.DEFAULT_BACK_CAMERA
        }
    }

    /**
     * Falls back to an empty string when the theme gives no number; it is used by the call button
     * and in the support line of the advice screens.
     */
    val phoneNumber by lazy { MyIdOptions.theme.phoneNumber ?: "" }

    private val blurError by lazy {
        MyIdException(
            when(MyIdOptions.locale.language) {
                "en" -> "Bad or blurry image"
                "ru" -> "Размытая фотография"
                else -> "Sur'atning sifati past yoki sur'at xira"
            },
            20
        )
    }

    /**
     * The current use cases are kept so that each rebinding can unbind the previous instance
     * before building a new one.
     */
    private var preview: Preview? = null
    private var imageAnalysis: ImageAnalysis? = null
    private var imageCapture: ImageCapture? = null
    private var cameraController: ProcessCameraProvider? = null
    private var faceDetector: FaceDetector? = null

    /**
     * Guards onCaptureReady against repeated triggers; only resetUi clears it again.
     */
    private var isCapturing = false
    /**
     * Read by showResult, which returns it only when MyIdOptions.returnImage is set.
     */
    var lastBitmap: Bitmap? = null

    /**
     * The callback receives whether the permission was granted: if so the camera is bound,
     * otherwise the screen closes with result 102 and an empty Intent.
     */
    private val permissionLauncher = registerPermissionLauncher {
        if (it) startCamera()
        else {
            setResult(102, Intent())
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        prepareWindow()
        setContentView(R.layout.myid_face_detection)
        setupStatusBar()
        setupNavigationBar()

        // The ellipse shape uses a 3:4 ratio and every other shape uses 1:1; the same ratio goes
        // to both the preview and the overlay so the graphic covers exactly the preview area.
        val mode = if (MyIdOptions.cameraShape == MyIdCameraShape.ELLIPSE)
            "3:4" else "1:1"

        (previewView.layoutParams as ConstraintLayout.LayoutParams)
            .dimensionRatio = mode

        (faceGraphic.layoutParams as ConstraintLayout.LayoutParams)
            .dimensionRatio = mode

        // Clears the capture guard, sets the loading text and shows the camera layout before any
        // flow emits.
        resetUi()

        // finish() does not return from onCreate, so the rest of the setup below still runs before
        // the activity closes.
        if (MyIdOptions.clientId.isEmpty()) {
            finish()
        }

        // The logo image is set but stays hidden.
        orgLogo.hide()
        orgLogo.setImageResource(MyIdOptions.theme.logo ?: R.drawable.myid_logo)

        faceGraphic.setCameraListener(this)

        buttonBack.onClick {
            finish()
        }

        adviceView.callLayout.onClick {
            callPhone(phoneNumber)
        }

        // Retrying restores the camera layout and asks for the permission again; when it is
        // granted, the callback rebinds every use case through startCamera.
        adviceView.buttonTryAgain.onClick {
            resetUi()
            permissionLauncher.launch(CameraConstants.CAMERA_PERMISSION)
        }

        adviceView.buttonExit.onClick {
            finish()
        }

        // Each derived field is cleared first, so only the branch taken below fills it.
        viewModel.pendingCode = null
        viewModel.pendingKey = null
        viewModel.sessionId = ""
        viewModel.errorResult = null

        // Branches are checked in order: a token accepted by InputValidator goes to errorResult
        // and skips the session checks; otherwise the session id must pass all three SessionParser
        // checks, or a code 103 error is posted to errorEvent.
        when {
            InputValidator.isValid(MyIdOptions.token) -> {
                viewModel.errorResult = MyIdOptions.token
            }
            SessionParser.check(MyIdOptions.sessionId) &&
            SessionParser.checkAll(MyIdOptions.sessionId) &&
            SessionParser.get(MyIdOptions.sessionId).isNotEmpty() -> {
                viewModel.sessionId = SessionParser.get(MyIdOptions.sessionId)

                // The format check comes before the digits check, so a key that passes both
                // becomes pendingKey; a key that passes neither posts the same code 103 error.
                when {
                    InputValidator.isValidFormat(MyIdOptions.clientKey) -> {
                        viewModel.pendingKey = MyIdOptions.clientKey
                    }
                    InputValidator.isValidDigits(MyIdOptions.clientKey) -> {
                        viewModel.pendingCode = MyIdOptions.clientKey
                    }
                    else -> {
                        viewModel.errorEvent.value = ResultState.Error(MyIdException(
                            when(MyIdOptions.locale.language) {
                                "ru" -> "Внутренняя ошибка. Обратитесь по номеру 00 1234567"
                                "en" -> "MyID internal error. Call the number 00 1234567"
                                else -> "MyID ichki xatolik. 00 1234567 raqam orqali bog'laning"
                            },
                            103
                        ))
                    }
                }
            }
            else -> {
                viewModel.errorEvent.value = ResultState.Error(MyIdException(
                    when(MyIdOptions.locale.language) {
                        "ru" -> "Внутренняя ошибка. Обратитесь по номеру 00 1234567"
                        "en" -> "MyID internal error. Call the number 00 1234567"
                        else -> "MyID ichki xatolik. 00 1234567 raqam orqali bog'laning"
                    },
                    103
                ))
            }
        }

        // Reads the id from private preferences and, on the first run, generates a UUID and stores
        // it. If anything throws, a fresh UUID is used without being saved, so the next launch may
        // get a different id.
        UniqueId.value = try {
            val sharedPref = getSharedPreferences("MYID_SHARED_PREFS", MODE_PRIVATE)
            sharedPref.getString("MYID_UNIQUE_ID", null) ?: kotlin.run {
                val newUniqueId = UUID.randomUUID().toString()
                sharedPref.edit {
                    putString("MYID_UNIQUE_ID", newUniqueId)
                }
                newUniqueId
            }
        } catch (e: Throwable) {
            UUID.randomUUID().toString()
        }

        viewModel.uniqueId = UniqueId.value

        // Loading replaces the camera and advice views with the spinner; success ends the screen
        // through showResult; errors go to handleError, which may show advice or end the screen.
        launchOnLifecycle {
            viewModel.flow.collectLatest { state ->
                state.onLoading {
                    faceLayout.hide()
                    adviceView.hide()
                    loadingView.show()
                }.onSuccess {
                    showResult(it)
                }.onError {
                    handleError(it)
                }
            }
        }
        launchOnLifecycle {
            viewModel.messages.collectLatest {
                loadingView.setMessage(it)
            }
        }
        // Drives the countdown that handleError starts with runTimer for code 122. While time
        // remains, the retry button stays hidden and the third advice line shows the formatted
        // time, highlighted through setTextMarkup. A state that is neither finished nor has time
        // left changes nothing.
        launchOnLifecycle {
            viewModel.timerState.collectLatest { state ->
                val finished = state.finished
                if (!finished && state.remaining > 0L) {
                    val remainingText = formatTime(state.remaining)
                    val view = adviceView

                    view.buttonTryAgain.hide()

                    view.adviceThird
                        .setTextMarkup(
                            when(MyIdOptions.locale.language) {
                                "en" -> "You can try again in " + remainingText
                                "ru" -> "Вы снова можете попробовать через " + remainingText
                                else -> remainingText + " dan keyin qayta urinib ko'rishingiz mumkin"
                            }, remainingText
                        )
                } else if (finished) {
                    // When the countdown finishes, the retry button returns and the timer state is
                    // replaced with a default TimerState, so later emissions do not see the
                    // finished state again.
                    val view = adviceView

                    view.adviceThird
                        .text = when(MyIdOptions.locale.language) {
                        "en" -> "You can try again now"
                        "ru" -> "Вы снова можете попробовать сейчас"
                        else -> "Qayta urinib ko'rishingiz mumkin"
                    }

                    view.buttonTryAgain.show()

                    viewModel.timer.state.value = TimerState()
                }
            }
        }

        // Unlike FaceViewModel, this one comes from ViewModelProvider and outlives configuration
        // changes. controller() may return null, in which case no provider arrives and the camera
        // is never bound; otherwise each provider is stored and the use cases are bound.
        ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        )[CameraViewModel::class.java].controller()?.observe(this) {
            cameraController = it
            startCamera()
        }
    }

    /**
     * Asks for the permission on every resume; each grant calls startCamera, which rebinds
     * everything, including the detector that onPause stopped.
     */
    override fun onResume() {
        super.onResume()
        permissionLauncher.launch(CameraConstants.CAMERA_PERMISSION)
    }

    /**
     * Runs at most once until resetUi. Stopping the detector and resetting the graphic stops hint
     * updates during the capture, and the spinner covers the screen while PhotoCaptureCallback
     * handles the JPEG on the main thread. If imageCapture is still null, nothing is taken and the
     * guard stays set.
     */
    override fun onCaptureReady() {
        if (isCapturing) return
        isCapturing = true
        faceDetector?.stop()
        faceGraphic.reset()
        faceLayout.hide()
        adviceView.hide()
        loadingView.show()
        imageCapture?.takePicture(ContextCompat.getMainExecutor(this), PhotoCaptureCallback(this))
    }

    /**
     * Returns until CameraViewModel has delivered a provider. Everything is unbound first, then
     * preview, analysis and capture are each bound in their own bindToLifecycle call on the main
     * thread, as CameraX requires for binding.
     */
    fun startCamera() {
        val controller = cameraController ?: return
        controller.unbindAll()

        cameraController?.let { provider ->
            preview?.let { provider.unbind(it) }
            preview = Preview.Builder().g(0).build()
            preview?.setSurfaceProvider(previewView.surfaceProvider)
            runOnMainThread {
                cameraController?.bindToLifecycle(this@MyIdFaceDetection, cameraSelector, preview)
            }
        }

        bindAnalysis()

        cameraController?.let { provider ->
            imageCapture?.let { provider.unbind(it) }
            // Capture quality depends on isHighEndDevice, and JPEG quality is set to the maximum
            // of 100.
            val builder = ImageCapture.Builder().f(0)
            imageCapture = builder
                .l(if (isHighEndDevice()) CameraConstants.HIGH_QUALITY else CameraConstants.STANDARD_QUALITY)
                .setJpegQuality(100)
                .build()
            runOnMainThread {
                cameraController?.bindToLifecycle(this@MyIdFaceDetection, cameraSelector, imageCapture)
            }
        }
    }

    /**
     * Replaces both the analysis use case and its detector: the old analyzer is unbound and the
     * old detector stopped before the new ones are made, so only one detector receives frames.
     */
    fun bindAnalysis() {
        val controller = cameraController ?: return
        imageAnalysis?.let { controller.unbind(it) }
        faceDetector?.stop()

        // Without a detector the analysis use case is not bound and the screen finishes with the
        // error.
        val detector = try {
            FaceDetectorProcessor(this, faceGraphic)
        } catch (e: Throwable) {
            showError(MyIdException(e.message ?: "", 103))
            return
        }
        faceDetector = detector

        // Frames are analysed on the main executor; an MlKitException from one frame is printed
        // and that frame is skipped, while any other exception is not caught here.
        imageAnalysis = ImageAnalysis.Builder().h(0).build()
        imageAnalysis?.setAnalyzer(ContextCompat.getMainExecutor(this)) { imageProxy ->
            try {
                faceDetector?.process(imageProxy)
            } catch (e: MlKitException) {
                e.printStackTrace()
            }
        }

        runOnMainThread {
            cameraController?.bindToLifecycle(this@MyIdFaceDetection, cameraSelector, imageAnalysis)
        }
    }

    /**
     * Restores the state before capture: the guard is cleared so the next onCaptureReady goes
     * ahead, the loading text is reset, and only the camera layout is visible.
     */
    fun resetUi() {
        isCapturing = false
        viewModel.loadingText.value = when(MyIdOptions.locale.language) {
            "en" -> "Sending photo"
            "ru" -> "Отправка фото"
            else -> "Rasm yuborilmoqda"
        }
        loadingView.hide()
        adviceView.hide()
        faceLayout.show()
    }

    /**
     * Detection stops whenever the screen pauses or is destroyed; the analyzer calls through
     * faceDetector, which onResume rebuilds through startCamera.
     */
    override fun onDestroy() {
        super.onDestroy()
        faceDetector?.stop()
    }

    override fun onPause() {
        super.onPause()
        faceDetector?.stop()
    }

    override fun onFaceLost() {
        imageCheck.hide()
    }

    /**
     * Level 1 also vibrates for 100 ms; any level above 0 shows the check mark and 0 or below
     * hides it. For example, level 2 shows the check without vibrating.
     */
    override fun showHint(text: String, level: Int) {
        faceMessage.text = text
        if (level == 1) {
            vibrate(100L)
        }
        imageCheck.setVisible(level > 0)
    }

    /**
     * The caller reads the error from MyIdOptions, because the result Intent is empty; code 103
     * marks an error.
     */
    fun showError(error: MyIdException) {

        MyIdOptions.error = error
        setResult(103, Intent())
        finish()
    }

    /**
     * The photo and local id come from the payload and are null when there is no payload; the
     * bitmap is returned only if returnImage is set. Result code 100 marks success.
     */
    fun showResult(payload: ResultPayload?) {

        val result = MyIdResult(
            if (MyIdOptions.returnImage) lastBitmap else null,
            payload?.photo,
            payload?.localId
        )

        MyIdOptions.result = result
        setResult(100, Intent())
        finish()
    }

    /**
     * Code 122 takes the lockout branch. Every other code goes to showError unless no custom
     * errorMessage is configured and the code is in the advice list. For example, with an empty
     * errorMessage, code 22 shows the multiple-faces advice, while code 103 ends the screen.
     */
    private fun handleError(error: MyIdException) {

        val code = error.code

        if (code != 122) {

            if (MyIdOptions.errorMessage.isEmpty()) {
                when(code) {
                    // These codes show an advice screen with a retry button. Codes 21 and 28 share
                    // one text, 22, 24, 26 and 27 each have their own, and the else branch serves
                    // 3, 14 and 20.
                    3, 14, 20, 21, 22, 24, 26, 28, 27 -> {
                        faceLayout.hide()
                        loadingView.hide()

                        val view = adviceView

                        view.buttonExit.hide()
                        view.buttonTryAgain.show()
                        view.adviceGuide.show()

                        view.adviceImage
                            .setImageResource(R.drawable.myid_icon_error)

                        val content = when(code) {
                            21, 28 -> AdviceContent(
                                title = when(MyIdOptions.locale.language) {
                                    "en" -> "Face not fully shown"
                                    "ru" -> "Лицо не полностью попало в кадр или не отчетливо видно"
                                    else -> "Yuz aniq ko'rinmadi yoki to'liq tasvirga tushmagan"
                                },
                                first = when(MyIdOptions.locale.language) {
                                    "en" -> "Look straight into the camera"
                                    "ru" -> "Смотрите прямо в камеру"
                                    else -> "To'g'ridan-to'g'ri kameraga qarang"
                                },
                                third = when(MyIdOptions.locale.language) {
                                    "en" -> "Make sure the room is well lit, otherwise go to a window or walk into a more lit room"
                                    "ru" -> "Убедитесь, что помещение достаточно освещенное, в ином случае подойдите к окну или пройдите в более освещенное помещение"
                                    else -> "Xona yetarlicha yoritilganligiga ishonch hosil qiling, aks holda yorug' xonaga o'ting"
                                },
                                firstIcon = R.drawable.myid_icon_not_face,
                                thirdIcon = R.drawable.myid_icon_advice_third
                            )
                            22 -> AdviceContent(
                                title = when(MyIdOptions.locale.language) {
                                    "en" -> "Several faces in the image"
                                    "ru" -> "В кадр попало более одного лица"
                                    else -> "Tasvirda bir nechta yuz aniqlandi"
                                },
                                first = when(MyIdOptions.locale.language) {
                                    "en" -> "There must be only one person in the image"
                                    "ru" -> "В кадре должно быть одно лицо"
                                    else -> "Tasvirda faqat bitta yuz bo'lishi kerak"
                                },
                                firstIcon = R.drawable.myid_icon_multiple_faces
                            )
                            24 -> AdviceContent(
                                title = when(MyIdOptions.locale.language) {
                                    "en" -> "Sunglasses detected"
                                    "ru" -> "Обнаружены очки"
                                    else -> "Ko'zoynaklar aniqlandi"
                                },
                                first = when(MyIdOptions.locale.language) {
                                    "en" -> "Take off your glasses"
                                    "ru" -> "Снимите очки"
                                    else -> "Ko'zoynaklaringizni yechib oling"
                                },
                                firstIcon = R.drawable.myid_icon_sunglasses
                            )
                            26 -> AdviceContent(
                                title = when(MyIdOptions.locale.language) {
                                    "en" -> "Eyes closed or not detected"
                                    "ru" -> "Глаза закрыты или не обнаружены"
                                    else -> "Ko'zlar yopiq yoki aniqlanmadi"
                                },
                                first = when(MyIdOptions.locale.language) {
                                    "en" -> "Open your eyes"
                                    "ru" -> "Откройте глаза"
                                    else -> "Ko'zlaringizni oching"
                                },
                                third = when(MyIdOptions.locale.language) {
                                    "en" -> "Make sure the room is well lit, otherwise go to a window or walk into a more lit room"
                                    "ru" -> "Убедитесь, что помещение достаточно освещенное, в ином случае подойдите к окну или пройдите в более освещенное помещение"
                                    else -> "Xona yetarlicha yoritilganligiga ishonch hosil qiling, aks holda yorug' xonaga o'ting"
                                },
                                firstIcon = R.drawable.myid_icon_eyes_opened,
                                thirdIcon = R.drawable.myid_icon_advice_third
                            )
                            27 -> AdviceContent(
                                title = when(MyIdOptions.locale.language) {
                                    "en" -> "Head rotation detected"
                                    "ru" -> "Голова повернута в сторону"
                                    else -> "Bosh yon tomonga burilgan"
                                },
                                first = when(MyIdOptions.locale.language) {
                                    "en" -> "Look straight into the camera"
                                    "ru" -> "Смотрите прямо в камеру"
                                    else -> "To'g'ridan-to'g'ri kameraga qarang"
                                },
                                firstIcon = R.drawable.myid_icon_not_face
                            )
                            else -> AdviceContent(
                                title = if (code == 20) {
                                    when(MyIdOptions.locale.language) {
                                        "en" -> "Bad or blurry image"
                                        "ru" -> "Размытая фотография"
                                        else -> "Sur'atning sifati past yoki sur'at xira"
                                    }
                                } else {
                                    when(MyIdOptions.locale.language) {
                                        "en" -> "Failed to confirm liveness"
                                        "ru" -> "Не удалось подтвердить жизненность"
                                        else -> "Hayotiylik tasdiqlanmadi"
                                    }
                                },
                                first = when(MyIdOptions.locale.language) {
                                    "en" -> "Wipe the front camera of your device"
                                    "ru" -> "Протрите фронтальную камеру Вашего девайса"
                                    else -> "Qurilmangizning old kamerasi tiniqligiga ishonch hosil qiling (old kamerani artib qo'ying)"
                                },
                                second = when(MyIdOptions.locale.language) {
                                    "en" -> "Hold your device at face level"
                                    "ru" -> "Держите Ваш девайс на уровне лица"
                                    else -> "Smartfoningizni yuzingiz balandligida saqlang"
                                },
                                third = when(MyIdOptions.locale.language) {
                                    "en" -> "Make sure the room is well lit, otherwise go to a window or walk into a more lit room"
                                    "ru" -> "Убедитесь, что помещение достаточно освещенное, в ином случае подойдите к окну или пройдите в более освещенное помещение"
                                    else -> "Xona yetarlicha yoritilganligiga ishonch hosil qiling, aks holda yorug' xonaga o'ting"
                                },
                                firstIcon = R.drawable.myid_icon_advice_first,
                                secondIcon = R.drawable.myid_icon_advice_second,
                                thirdIcon = R.drawable.myid_icon_advice_third
                            )
                        }

                        // Each advice line takes its text and icon from the content and is hidden
                        // when that text is empty, so a content that fills only title and first,
                        // such as code 22, shows one line.
                        view.adviceTitle.text = content.title

                        view.adviceFirst.text = content.first
                        view.adviceFirst.setDrawables(content.firstIcon)
                        view.adviceFirst.setVisible(content.first.isNotEmpty())

                        view.adviceSecond.text = content.second
                        view.adviceSecond.setDrawables(content.secondIcon)
                        view.adviceSecond.setVisible(content.second.isNotEmpty())

                        view.adviceThird.text = content.third
                        view.adviceThird.setDrawables(content.thirdIcon)
                        view.adviceThird.setVisible(content.third.isNotEmpty())

                        // The label and the second argument both use the phoneNumber property,
                        // which falls back to an empty string.
                        view.callMessage
                            .setTextMarkup(
                                (when(MyIdOptions.locale.language) {
                                    "en" -> "Customer Service "
                                    "ru" -> "Служба поддержки пользователей "
                                    else -> "Mijozlarga xizmat ko'rsatish "
                                }) + phoneNumber,
                                phoneNumber
                            )

                        // Returning here keeps the advice screen open instead of falling through
                        // to showError.
                        view.show()
                        return
                    }
                }
            }

            showError(error)

        } else {

            // The message carries the remaining lock time in seconds
            val seconds = (error.message?.toLongOrNull() ?: 0L)

            // A missing or non-numeric message gives 0 seconds, and that lockout ends the screen
            // through showError instead.
            if (seconds > 0L) {
                // For example, a message of "300" gives 300 seconds; the same value is formatted
                // here for the first text and passed to runTimer, whose ticks then rewrite the
                // third line.
                val timeout = formatTime(seconds)

                faceLayout.hide()
                loadingView.hide()

                val view = adviceView

                // The lockout screen offers only exit: guide, second line and retry are hidden
                // until the countdown collector shows retry again.
                view.adviceGuide.hide()
                view.adviceSecond.hide()
                view.buttonTryAgain.hide()
                view.buttonExit.show()

                view.adviceImage
                    .setImageResource(R.drawable.myid_icon_access_limited)

                // Uppercasing with Locale.ROOT keeps the result independent of the device's locale
                // rules.
                view.adviceTitle
                    .text = when(MyIdOptions.locale.language) {
                    "en" -> "Access restricted"
                    "ru" -> "Доступ ограничен"
                    else -> "Xizmat vaqtincha cheklandi"
                }.uppercase(Locale.ROOT)

                view.adviceFirst
                    .text = when(MyIdOptions.locale.language) {
                    "en" -> "Due to a large number of unsuccessful attempts, your access to the identification service is temporarily restricted"
                    "ru" -> "Из-за большого количества неуспешных попыток Вам временно ограничен доступ к сервису идентификации"
                    else -> "Ko'p sonli muvaffaqiyatsiz urinishlar tufayli identifikatsiya xizmatidan foydalanishingiz vaqtincha cheklandi"
                }

                view.adviceFirst
                    .setDrawables(R.drawable.myid_icon_ban_first)

                view.adviceFirst.show()

                view.adviceThird
                    .setDrawables(R.drawable.myid_icon_ban_second)

                val body = when(MyIdOptions.locale.language) {
                    "en" -> "You can try again in " + timeout
                    "ru" -> "Вы снова можете попробовать через " + timeout
                    else -> timeout + " dan keyin qayta urinib ko'rishingiz mumkin"
                }

                view.adviceThird
                    .setTextMarkup(body, timeout)

                view.adviceThird.show()

                // Starts the countdown that the timerState collector in onCreate displays each
                // tick.
                viewModel.timer
                    .runTimer(seconds)

                view.callMessage
                    .setTextMarkup(
                        (when(MyIdOptions.locale.language) {
                            "en" -> "Customer Service "
                            "ru" -> "Служба поддержки пользователей "
                            else -> "Mijozlarga xizmat ko'rsatish "
                        }) + phoneNumber,
                        phoneNumber
                    )

                view.show()
            } else {
                showError(error)
            }

            // Posted after both outcomes of the lockout branch, whether the advice was shown or
            // showError was called.
            viewModel.errorEvent.value = ResultState.Finished
        }
    }
}
