/*
 * Runs the face identification screen: it checks that the client fields are configured, gets
 * camera permission, binds a front-camera controller with a face detector as its frame analyzer,
 * and sends each captured image to IdentificationViewModel. The view model's uiState flow drives
 * handleState, which switches between the camera content, a loading view and an advice panel. It
 * also ends the activity with a result code, leaving an exception or a result in MyIdConfigHolder.
 * The flags isCapturing and allowFinish are shared by the capture callbacks, handleState and
 * resetScreen: startCapture sets them, and an exception state or resetScreen clears them.
 * User-facing texts are chosen by the configured locale, with English and Russian branches and a
 * third language as the fallback for every other code.
 */
package uz.myid.android.sdk.presentation.identification

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import uz.myid.android.sdk.BaseActivity4
import uz.myid.android.sdk.CameraCaptureException
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.view.CameraController
import uz.myid.android.sdk.CancelEvent
import uz.myid.android.sdk.CaptureEvent
import uz.myid.android.sdk.CloseEvent
import uz.myid.android.sdk.ErrorMapper
import uz.myid.android.sdk.FaceCameraController
import uz.myid.android.sdk.FaceDetectionListener
import uz.myid.android.sdk.FaceOverlayController
import uz.myid.android.sdk.IdentificationState
import uz.myid.android.sdk.IdentificationViewModel
import uz.myid.android.sdk.MyIdLivenessAdviceModel as LivenessAdviceModel
import uz.myid.android.sdk.MyIdConfigHolder
import uz.myid.android.sdk.MyIdResultModel
import uz.myid.android.sdk.R
import uz.myid.android.sdk.RetryEvent
import uz.myid.android.sdk.StartEvent
import uz.myid.android.sdk.applyEdgeToEdge
import uz.myid.android.sdk.clickListener
import uz.myid.android.sdk.formatDuration
import uz.myid.android.sdk.handleBottomSystemInsets
import uz.myid.android.sdk.launchRepeatOnLifecycle
import uz.myid.android.sdk.registerPermissionLauncher
import uz.myid.android.sdk.setDrawableStartAndTint
import uz.myid.android.sdk.setHtmlBoldText
import uz.myid.android.sdk.setPlaceholderImage
import uz.myid.android.sdk.setupWindow
import uz.myid.android.sdk.visible
import uz.myid.android.sdk.ui.component.AdviceView
import uz.myid.android.sdk.ui.component.FaceGraphicView
import uz.myid.android.sdk.ui.component.LoadingView
import uz.myid.android.sdk.capture.MyIdResult
import uz.myid.android.sdk.capture.model.MyIdCameraShape

/**
 * Implements SensorEventListener to receive accelerometer readings, and FaceDetectionListener so
 * the face overlay can drive the status text, the scan indicator and the start of a capture.
 */
internal class IdentificationScreen : BaseActivity4(), SensorEventListener, FaceDetectionListener {

    /**
     * Views are looked up on first access, so every access must come after setContentView in
     * onCreate.
     */
    private val backButton by lazy { findViewById<ImageButton>(R.id.backButton) }
    private val logoImage by lazy { findViewById<ImageView>(R.id.logoImage) }
    private val overlayImage by lazy { findViewById<ImageView>(R.id.overlayImage) }
    private val statusText by lazy { findViewById<TextView>(R.id.statusText) }
    private val cameraPreview by lazy { findViewById<PreviewView>(R.id.cameraPreview) }
    private val faceOverlay by lazy { findViewById<FaceGraphicView>(R.id.faceOverlay) }
    private val scanIndicator by lazy { findViewById<ImageView>(R.id.scanIndicator) }
    private val contentLayout by lazy { findViewById<ConstraintLayout>(R.id.contentLayout) }
    private val adviceView by lazy { findViewById<AdviceView>(R.id.adviceView) }
    private val loadingView by lazy { findViewById<LoadingView>(R.id.loadingView) }

    private val viewModel: IdentificationViewModel by viewModels()

    /**
     * setupCamera binds and configures this controller; startCapture relies on that having
     * happened before takePicture is called.
     */
    private val cameraController by lazy { FaceCameraController(this) }
    private val cameraSelector by lazy { CameraSelector.DEFAULT_FRONT_CAMERA }

    /**
     * Holds the current detector. initFaceDetector replaces it after releasing the previous one,
     * and onDestroy releases it. The analyzer lambda reads this field on each frame, so it always
     * uses whichever detector is stored at that moment.
     */
    private var faceDetector: FaceOverlayController? = null

    /**
     * Null when the service is not a SensorManager; every use goes through a safe call, so in that
     * case no listener is registered or unregistered.
     */
    private val sensorManager: SensorManager?
            by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getSystemService(SENSOR_SERVICE) as? SensorManager
    }

    private val settingsHolder by lazy {}

    private var sensorValues: FloatArray? = null
    private var frameCount = 0
    /**
     * True from startCapture until resetScreen. It blocks a second takePicture and keeps
     * showMessage from overwriting the status text during a capture.
     */
    private var isCapturing = false
    /**
     * Mirrors the last non-null state.frc value.
     */
    private var isRecording = false

    /**
     * Gates finishing on a succeeded state that carries no MyIdResultModel. startCapture sets it
     * false; an exception state and resetScreen set it true again. Example: while a capture is in
     * flight, such a state leaves the screen open.
     */
    private var allowFinish = true

    /**
     * Equals, per language, the prefix of the localized call message built in handleState, and is
     * passed alongside that message to setHtmlBoldText.
     */
    private val supportLabel by lazy {
        when (MyIdConfigHolder.locale.language) {
            "en" -> "Customer Service "
            "ru" -> "Служба поддержки пользователей "
            else -> "Mijozlarga xizmat ko'rsatish "
        }
    }

    /**
     * Null means no logo, and onCreate then hides logoImage.
     */
    private val logoResId: Int? by lazy { MyIdConfigHolder.organizationDetails.logo }

    /**
     * On grant it sets up the camera. On denial it finishes without setting a result code.
     */
    private val cameraPermissionLauncher =
        registerPermissionLauncher { isGranted ->
            if (isGranted) {
                setupCamera()
            } else {
                finish()
            }
        }

    private companion object {
        /**
         * Zero, used to reset frameCount and as both the fallback and the lower bound for the
         * restriction duration.
         */
        const val EMPTY_VALUE = 0
    }

    /**
     * Sets up the window and layout, then validates the three client fields before anything else.
     * An empty field ends the screen through finishWithError, and the early return skips the
     * camera, sensor and view-model setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyEdgeToEdge()
        setContentView(R.layout.myid_face_detection)

        requestedOrientation = MyIdConfigHolder.getOrientationCode()

        handleBottomSystemInsets()
        setupWindow()

        // Checked in the order clientId, clientHash, clientHashId, so only the first empty field
        // is reported.
        if (MyIdConfigHolder.clientId.isEmpty()) {
            finishWithError(
                when (MyIdConfigHolder.locale.language) {
                    "en" -> "Client ID should not be empty"
                    "ru" -> "Укажите идентификатор клиента"
                    else -> "Mijoz identifikatorini kiriting"
                },
            )
            return
        }

        if (MyIdConfigHolder.clientHash.isEmpty()) {
            finishWithError(
                when (MyIdConfigHolder.locale.language) {
                    "en" -> "Client Hash should not be empty"
                    "ru" -> "Укажите Client Hash"
                    else -> "Client Hash-ni kiriting"
                },
            )
            return
        }

        if (MyIdConfigHolder.clientHashId.isEmpty()) {
            finishWithError(
                when (MyIdConfigHolder.locale.language) {
                    "en" -> "Client Hash ID should not be empty"
                    "ru" -> "Укажите Client Hash Id"
                    else -> "Client Hash ID-ni kiriting"
                },
            )
            return
        }

        // A back press and backButton both finish with result code 101 and an empty Intent.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    setResult(101, Intent())
                    finish()
                }
            },
        )

        // ELLIPSE gives 3:4 and every other shape gives 1:1. The same ratio goes to the preview
        // and to the face overlay, so both views get the same shape.
        val previewRatio = if (MyIdConfigHolder.cameraShape == MyIdCameraShape.ELLIPSE) {
            "3:4"
        } else {
            "1:1"
        }
        (cameraPreview.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = previewRatio
        (faceOverlay.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = previewRatio

        overlayImage.visible(false)
        overlayImage.setPlaceholderImage()

        logoImage.visible(logoResId != null)
        logoResId?.let { logoImage.setImageResource(it) }

        backButton.clickListener {
            setResult(101, Intent())
            finish()
        }

        adviceView.apply {
            callLayout.clickListener {
                // ACTION_DIAL opens the dialer with the configured number filled in, without
                // placing the call.
                val callIntent = Intent(Intent.ACTION_DIAL).apply {
                    data = "tel:${MyIdConfigHolder.organizationDetails.phoneNumber}".toUri()
                }
                startActivity(callIntent)
            }

            // Returns from the advice panel to the camera content and sends StartEvent again, as
            // onCreate does.
            buttonTryAgain.clickListener {
                contentLayout.visible(true)
                buttonTryAgain.visible(false)
                adviceGuide.visible(false)
                viewModel.onEvent(StartEvent(this@IdentificationScreen))
            }

            // Exit ends the screen with result code 121.
            buttonExit.clickListener {
                setResult(121, Intent())
                finish()
            }
        }

        // StartEvent and then CloseEvent are sent on every creation, before the state collectors
        // start.
        viewModel.apply {
            onEvent(StartEvent(this@IdentificationScreen))
            onEvent(CloseEvent)
        }

        // Each uiState emission goes through handleState.
        launchRepeatOnLifecycle {
            viewModel.uiState.collect { state -> handleState(state) }
        }

        // A liveness advice emission replaces the camera content with the advice panel, filled the
        // same way as the error branch of handleState. Rows with empty text are hidden, and only
        // Try again is offered.
        launchRepeatOnLifecycle {
            viewModel.livenessAdvice.collect { model ->
                contentLayout.isVisible = false
                adviceView.apply {
                    adviceImage.setImageResource(R.drawable.myid_icon_error)

                    adviceTitle.text = model.title

                    adviceFirst.text = model.msgAdviceFirst
                    adviceFirst.setDrawableStartAndTint(model.iconAdviceFirst)
                    adviceFirst.visible(model.msgAdviceFirst.isNotEmpty())

                    adviceSecond.text = model.msgAdviceSecond
                    adviceSecond.setDrawableStartAndTint(model.iconAdviceSecond)
                    adviceSecond.visible(model.msgAdviceSecond.isNotEmpty())

                    adviceThird.text = model.msgAdviceThird
                    adviceThird.setDrawableStartAndTint(model.iconAdviceThird)
                    adviceThird.visible(model.msgAdviceThird.isNotEmpty())

                    buttonTryAgain.visible(true)
                    buttonExit.visible(false)
                    visible(true)
                }
            }
        }

        val cameraPermission = Manifest.permission.CAMERA

        // When permission is already granted the camera is set up at once; otherwise setupCamera
        // runs later from the launcher's callback.
        if (
            ContextCompat.checkSelfPermission(
                baseContext,
                cameraPermission,
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            setupCamera()
        } else {
            cameraPermissionLauncher.launch(cameraPermission)
        }

        frameCount = EMPTY_VALUE

        // Accelerometer updates are registered only when the device has one; onDestroy unregisters
        // this listener.
        val accelerometerSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        if (accelerometerSensor != null) {
            sensorManager?.registerListener(
                this,
                accelerometerSensor,
                SensorManager.SENSOR_DELAY_NORMAL,
            )
        }
    }

    /**
     * Applies one state in a fixed order: the loading message and visibility, then the exception,
     * then success, then the frc flag. A state with loading true hides the content and the advice
     * panel, and a later branch in the same call may change visibility again.
     */
    fun handleState(state: IdentificationState) {
        loadingView.setMessage(state.loadingMessage)

        if (state.loading) {
            contentLayout.isVisible = false
            adviceView.isVisible = false
            loadingView.isVisible = true
        }

        // Any exception re-enables finishing. It then leads to one of three outcomes: the
        // restriction panel, finishing with result code 103, or a retry advice.
        state.exception?.let { myIdException ->
            allowFinish = true
            if (myIdException.code == 122) {
                // The message carries the remaining restriction time
                val uintDuration = myIdException.message?.toLongOrNull() ?: EMPTY_VALUE.toLong()

                // A message that is not a number, or that parses to zero or less, falls to the
                // else branch. Example: message "300" gives 300 and shows the panel, while "abc"
                // becomes 0 and finishes with 103.
                if (uintDuration > EMPTY_VALUE) {
                    val durationFormatted = uintDuration.formatDuration()

                    contentLayout.isVisible = false
                    loadingView.isVisible = false
                    // The restriction panel offers only Exit; Try again and the guide stay hidden.
                    adviceView.apply {
                        adviceGuide.isVisible = false
                        adviceSecond.isVisible = false
                        buttonTryAgain.isVisible = false
                        buttonExit.isVisible = true

                        adviceImage.setImageResource(R.drawable.myid_icon_access_limited)
                        // The localized title is uppercased after the language is picked.
                        adviceTitle.text =
                            when (MyIdConfigHolder.locale.language) {
                                "en" -> "Access restricted"
                                "ru" -> "Доступ ограничен"
                                else -> "Xizmat vaqtincha cheklandi"
                            }.uppercase()

                        adviceFirst.text =
                            when (MyIdConfigHolder.locale.language) {
                                "en" -> "Due to a large number of unsuccessful attempts, your access to the identification service is temporarily restricted"
                                "ru" -> "Из-за большого количества неуспешных попыток Вам временно ограничен доступ к сервису идентификации"
                                else -> "Ko'p sonli muvaffaqiyatsiz urinishlar tufayli identifikatsiya xizmatidan foydalanishingiz vaqtincha cheklandi"
                            }
                        adviceFirst.setDrawableStartAndTint(R.drawable.myid_icon_ban_first)
                        adviceFirst.isVisible = true

                        adviceThird.setDrawableStartAndTint(R.drawable.myid_icon_ban_second)
                        // The formatted duration is embedded in the sentence and also passed as
                        // the second argument.
                        adviceThird.setHtmlBoldText(
                            when (MyIdConfigHolder.locale.language) {
                                "en" -> "You can try again in $durationFormatted"
                                "ru" -> "Вы снова можете попробовать через $durationFormatted"
                                else -> "$durationFormatted dan keyin qayta urinib ko'rishingiz mumkin"
                            },
                            durationFormatted,
                        )
                        adviceThird.isVisible = true

                        // RetryEvent receives the raw parsed duration, not the formatted text.
                        viewModel.onEvent(RetryEvent(uintDuration))
                    }
                    adviceView.callMessage.setHtmlBoldText(
                        when (MyIdConfigHolder.locale.language) {
                            "en" -> "Customer Service " + MyIdConfigHolder.organizationDetails.phoneNumber
                            "ru" -> "Служба поддержки пользователей " + MyIdConfigHolder.organizationDetails.phoneNumber
                            else -> "Mijozlarga xizmat ko'rsatish " + MyIdConfigHolder.organizationDetails.phoneNumber
                        },
                        supportLabel,
                    )
                    adviceView.isVisible = true
                } else {
                    MyIdConfigHolder.lastException = myIdException
                    setResult(103, Intent())
                    finish()
                }
                // CancelEvent is sent after both the panel branch and the finish branch for code
                // 122.
                viewModel.onEvent(CancelEvent)
            } else if (MyIdConfigHolder.externalId.isNotEmpty()) {
                // When an externalId is set, every exception other than 122 finishes with 103 and
                // shows no advice panel. The exception stays in MyIdConfigHolder.lastException for
                // the caller.
                MyIdConfigHolder.lastException = myIdException
                setResult(103, Intent())
                finish()
            } else {
                // Only these codes get an in-screen advice with Try again. Any other code stores
                // the exception and finishes with 103.
                when (val code = myIdException.code) {
                    3, 14, 20, 21, 22, 24, 26, 27, 28 -> {
                        contentLayout.isVisible = false
                        loadingView.isVisible = false
                        adviceView.apply {
                            buttonExit.isVisible = false
                            buttonTryAgain.isVisible = true
                            adviceGuide.isVisible = true

                            adviceImage.setImageResource(R.drawable.myid_icon_error)

                            // Codes 21 and 28 share one advice. Codes 3, 14 and 20 fall to the
                            // else branch, where only 20 changes the first text.
                            val adviceModel = when (code) {
                                21, 28 -> {
                                    val msgAdviceFirst = when (MyIdConfigHolder.locale.language) {
                                        "en" -> "Face not fully shown"
                                        "ru" -> "Лицо не полностью попало в кадр или не отчетливо видно"
                                        else -> "Yuz aniq ko'rinmadi yoki to'liq tasvirga tushmagan"
                                    }

                                    val msgAdviceSecond = when (MyIdConfigHolder.locale.language) {
                                        "en" -> "Look straight into the camera"
                                        "ru" -> "Смотрите прямо в камеру"
                                        else -> "To'g'ridan-to'g'ri kameraga qarang"
                                    }

                                    val msgAdviceThird = when (MyIdConfigHolder.locale.language) {
                                        "en" -> "Make sure the room is well lit, otherwise go to a window or walk into a more lit room"
                                        "ru" -> "Убедитесь, что помещение достаточно освещенное, в ином случае подойдите к окну или пройдите в более освещенное помещение"
                                        else -> "Xona yetarlicha yoritilganligiga ishonch hosil qiling, aks holda yorug' xonaga o'ting"
                                    }

                                    // The first local text becomes the title and the second fills
                                    // the first row, so the panel rows are shifted by one against
                                    // the local names.
                                    LivenessAdviceModel(
                                        title = msgAdviceFirst,
                                        msgAdviceFirst = msgAdviceSecond,
                                        msgAdviceThird = msgAdviceThird,
                                        iconAdviceFirst = R.drawable.myid_icon_not_face,
                                        iconAdviceThird = R.drawable.myid_icon_advice_third,
                                    )
                                }
                                22 -> {
                                    val msgAdviceFirst = when (MyIdConfigHolder.locale.language) {
                                        "en" -> "Several faces in the image"
                                        "ru" -> "В кадр попало более одного лица"
                                        else -> "Tasvirda bir nechta yuz aniqlandi"
                                    }

                                    val msgAdviceSecond = when (MyIdConfigHolder.locale.language) {
                                        "en" -> "There must be only one person in the image"
                                        "ru" -> "В кадре должно быть одно лицо"
                                        else -> "Tasvirda faqat bitta yuz bo'lishi kerak"
                                    }

                                    LivenessAdviceModel(
                                        title = msgAdviceFirst,
                                        msgAdviceFirst = msgAdviceSecond,
                                        iconAdviceFirst = R.drawable.myid_icon_multiple_faces,
                                    )
                                }
                                24 -> {
                                    val msgAdviceFirst = when (MyIdConfigHolder.locale.language) {
                                        "en" -> "Sunglasses detected"
                                        "ru" -> "Обнаружены очки"
                                        else -> "Ko'zoynaklar aniqlandi"
                                    }

                                    val msgAdviceSecond = when (MyIdConfigHolder.locale.language) {
                                        "en" -> "Take off your glasses"
                                        "ru" -> "Снимите очки"
                                        else -> "Ko'zoynaklaringizni yechib oling"
                                    }

                                    LivenessAdviceModel(
                                        title = msgAdviceFirst,
                                        msgAdviceFirst = msgAdviceSecond,
                                        iconAdviceFirst = R.drawable.myid_icon_sunglasses,
                                    )
                                }
                                26 -> {
                                    val msgAdviceFirst = when (MyIdConfigHolder.locale.language) {
                                        "en" -> "Eyes closed or not detected"
                                        "ru" -> "Глаза закрыты или не обнаружены"
                                        else -> "Ko'zlar yopiq yoki aniqlanmadi"
                                    }

                                    val msgAdviceSecond = when (MyIdConfigHolder.locale.language) {
                                        "en" -> "Open your eyes"
                                        "ru" -> "Откройте глаза"
                                        else -> "Ko'zlaringizni oching"
                                    }

                                    val msgAdviceThird = when (MyIdConfigHolder.locale.language) {
                                        "en" -> "Make sure the room is well lit, otherwise go to a window or walk into a more lit room"
                                        "ru" -> "Убедитесь, что помещение достаточно освещенное, в ином случае подойдите к окну или пройдите в более освещенное помещение"
                                        else -> "Xona yetarlicha yoritilganligiga ishonch hosil qiling, aks holda yorug' xonaga o'ting"
                                    }

                                    LivenessAdviceModel(
                                        title = msgAdviceFirst,
                                        msgAdviceFirst = msgAdviceSecond,
                                        msgAdviceThird = msgAdviceThird,
                                        iconAdviceFirst = R.drawable.myid_icon_eyes_opened,
                                        iconAdviceThird = R.drawable.myid_icon_advice_third,
                                    )
                                }
                                27 -> {
                                    val msgAdviceFirst = when (MyIdConfigHolder.locale.language) {
                                        "en" -> "Head rotation detected"
                                        "ru" -> "Голова повернута в сторону"
                                        else -> "Bosh yon tomonga burilgan"
                                    }

                                    val msgAdviceSecond = when (MyIdConfigHolder.locale.language) {
                                        "en" -> "Look straight into the camera"
                                        "ru" -> "Смотрите прямо в камеру"
                                        else -> "To'g'ridan-to'g'ri kameraga qarang"
                                    }

                                    LivenessAdviceModel(
                                        title = msgAdviceFirst,
                                        msgAdviceFirst = msgAdviceSecond,
                                        iconAdviceFirst = R.drawable.myid_icon_not_face,
                                    )
                                }
                                else -> {
                                    val msgAdviceFirst = if (code == 20) {
                                        when (MyIdConfigHolder.locale.language) {
                                            "en" -> "Bad or blurry image"
                                            "ru" -> "Размытая фотография"
                                            else -> "Sur'atning sifati past yoki sur'at xira"
                                        }
                                    } else {
                                        when (MyIdConfigHolder.locale.language) {
                                            "en" -> "Failed to confirm liveness"
                                            "ru" -> "Не удалось подтвердить жизненность"
                                            else -> "Hayotiylik tasdiqlanmadi"
                                        }
                                    }

                                    val msgAdviceSecond = when (MyIdConfigHolder.locale.language) {
                                        "en" -> "Wipe the front camera of your device"
                                        "ru" -> "Протрите фронтальную камеру Вашего девайса"
                                        else -> "Qurilmangizning old kamerasi tiniqligiga ishonch hosil qiling (old kamerani artib qo'ying)"
                                    }

                                    val msgAdviceThird = when (MyIdConfigHolder.locale.language) {
                                        "en" -> "Hold your device at face level"
                                        "ru" -> "Держите Ваш девайс на уровне лица"
                                        else -> "Smartfoningizni yuzingiz balandligida saqlang"
                                    }

                                    val msgAdviceFourth = when (MyIdConfigHolder.locale.language) {
                                        "en" -> "Make sure the room is well lit, otherwise go to a window or walk into a more lit room"
                                        "ru" -> "Убедитесь, что помещение достаточно освещенное, в ином случае подойдите к окну или пройдите в более освещенное помещение"
                                        else -> "Xona yetarlicha yoritilganligiga ishonch hosil qiling, aks holda yorug' xonaga o'ting"
                                    }

                                    // Arguments are positional here, so their order must match the
                                    // constructor of LivenessAdviceModel.
                                    LivenessAdviceModel(
                                        msgAdviceFirst,
                                        msgAdviceSecond,
                                        msgAdviceThird,
                                        msgAdviceFourth,
                                        R.drawable.myid_icon_advice_first,
                                        R.drawable.myid_icon_advice_second,
                                        R.drawable.myid_icon_advice_third,
                                    )
                                }
                            }

                            // Rows with empty text are hidden, so a model with fewer texts shows
                            // fewer rows.
                            adviceTitle.text = adviceModel.title
                            adviceFirst.text = adviceModel.msgAdviceFirst
                            adviceFirst.setDrawableStartAndTint(adviceModel.iconAdviceFirst)
                            adviceFirst.visible(adviceModel.msgAdviceFirst.isNotEmpty())
                            adviceSecond.text = adviceModel.msgAdviceSecond
                            adviceSecond.setDrawableStartAndTint(adviceModel.iconAdviceSecond)
                            adviceSecond.visible(adviceModel.msgAdviceSecond.isNotEmpty())
                            adviceThird.text = adviceModel.msgAdviceThird
                            adviceThird.setDrawableStartAndTint(adviceModel.iconAdviceThird)
                            adviceThird.visible(adviceModel.msgAdviceThird.isNotEmpty())

                            callMessage.setHtmlBoldText(
                                when (MyIdConfigHolder.locale.language) {
                                    "en" -> "Customer Service " + MyIdConfigHolder.organizationDetails.phoneNumber
                                    "ru" -> "Служба поддержки пользователей " + MyIdConfigHolder.organizationDetails.phoneNumber
                                    else -> "Mijozlarga xizmat ko'rsatish " + MyIdConfigHolder.organizationDetails.phoneNumber
                                },
                                supportLabel,
                            )
                            isVisible = true
                        }
                    }
                    else -> {
                        MyIdConfigHolder.lastException = myIdException
                        setResult(103, Intent())
                        finish()
                    }
                }
            }
        }

        // A succeeded state with a MyIdResultModel stores its code and comparison in
        // MyIdConfigHolder.lastResult and finishes with 100. The result travels through the
        // holder; the Intent stays empty.
        if (state.succeeded) {
            val myIdResultModel = state.response?.data as? MyIdResultModel
            if (myIdResultModel != null) {
                MyIdConfigHolder.lastResult = MyIdResult(
                    myIdResultModel.code,
                    myIdResultModel.comparison,
                )
                val identifyIntent = Intent()
                setResult(100, identifyIntent)
                finish()
            } else if (allowFinish) {
                finish()
            }
        }

        // A null frc leaves isRecording unchanged. True registers this activity as the overlay's
        // camera listener and shows the scan indicator from a coroutine on lifecycleScope; false
        // resets the screen.
        state.frc?.let { frc ->
            isRecording = frc
            if (frc) {
                lifecycleScope.launch {
                    faceOverlay.setCameraListener(this@IdentificationScreen)
                    scanIndicator.isVisible = true
                }
            } else {
                resetScreen()
            }
        }
    }

    /**
     * Stores an exception built from the message and ends with result code 103. finish() does not
     * stop the caller, so onCreate and initFaceDetector return right after calling this.
     */
    fun finishWithError(message: String) {
        MyIdConfigHolder.lastException = ErrorMapper.createException(message, null)
        setResult(103, Intent())
        finish()
    }

    /**
     * Listener callback. The indicator is shown again by startCapture and by a true frc.
     */
    override fun hideIndicator() {
        scanIndicator.isVisible = false
    }

    /**
     * Status messages are ignored while a capture is in flight, so the text stays as it was when
     * the capture began.
     */
    override fun showMessage(message: String) {
        if (!isCapturing) statusText.text = message
    }

    /**
     * Runs at most once until resetScreen clears isCapturing. It turns off finishing on a
     * result-less success, then takes a picture on the main executor. Success hands the ImageProxy
     * to the view model in CaptureEvent without closing it here; failure resets the screen so a
     * new capture can start.
     */
    override fun startCapture() {
        if (isCapturing) return

        isCapturing = true

        scanIndicator.isVisible = true
        allowFinish = false
        cameraController.takePicture(ContextCompat.getMainExecutor(this), object : ImageCapture.OnImageCapturedCallback() {
            override fun onCaptureSuccess(imageProxy: ImageProxy) {
                viewModel.onEvent(CaptureEvent(imageProxy))
            }

            override fun onError(exception: ImageCaptureException) {
                resetScreen()
            }
        })
    }

    /**
     * Configures the controller, installs the face analyzer through initFaceDetector, and only
     * then attaches the controller to the preview. Camera permission must already be granted when
     * this runs.
     */
    fun setupCamera() {
        cameraController.apply {
            bindToLifecycle(this@IdentificationScreen)
            setCameraSelector(this@IdentificationScreen.cameraSelector)

            setImageAnalysisTargetSize(CameraController.OutputSize(0))

            setImageCaptureTargetSize(CameraController.OutputSize(0))
            setPreviewTargetSize(CameraController.OutputSize(MyIdConfigHolder.getPreviewSize()))

            setImageCaptureMode(0)
            setEnabledUseCases(3)
        }

        initFaceDetector()
        cameraPreview.controller = cameraController
    }

    fun initFaceDetector() {
        // Releases the previous detector, so repeated calls do not keep two of them alive.
        faceDetector?.release()

        // If construction throws, the screen finishes with the error before the analyzer is
        // replaced.
        faceDetector = try {
            FaceOverlayController(faceOverlay)
        } catch (e: Throwable) {
            finishWithError(e.message ?: "")
            return
        }.also {
            // Clears any earlier analyzer before installing the new one on the main executor.
            cameraController.clearImageAnalysisAnalyzer()

            cameraController.setImageAnalysisAnalyzer(ContextCompat.getMainExecutor(this)) { imageProxy ->
                try {
                    // A CameraCaptureException from one frame is caught, so analysis goes on with
                    // later frames.
                    faceDetector?.analyze(imageProxy)
                } catch (e: CameraCaptureException) {
                }
            }
        }
    }

    /**
     * Returns to the camera view after a failed capture or a false frc. It clears isCapturing,
     * re-enables finishing, sends CancelEvent and registers this activity again as the overlay's
     * listener.
     */
    fun resetScreen() {
        isCapturing = false
        allowFinish = true
        viewModel.onEvent(CancelEvent)
        faceOverlay.setCameraListener(this)

        loadingView.isVisible = false
        adviceView.isVisible = false
        contentLayout.isVisible = true
    }

    /**
     * Stores the latest accelerometer values from a coroutine on Dispatchers.Default.
     */
    override fun onSensorChanged(event: SensorEvent) {
        lifecycleScope.launch(Dispatchers.Default) {
            sensorValues = event.values
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    /**
     * Releases the detector and unregisters the sensor listener before the superclass teardown.
     */
    override fun onDestroy() {
        faceDetector?.release()
        frameCount = EMPTY_VALUE

        sensorManager?.unregisterListener(this)

        super.onDestroy()
    }
}
