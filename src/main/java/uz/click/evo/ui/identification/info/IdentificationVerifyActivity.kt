package uz.click.evo.ui.identification.info

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment

import com.google.android.material.bottomsheet.BottomSheetBehavior

import javax.inject.Inject

import uz.click.evo.ui.identification.identificationdata.status.IdentificationStatusDialog
import uz.click.evo.ui.mainrouter.MainRouterActivity
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.click.evo.widgets.WidgetUpdateWorker
import uz.myid.android.sdk.dap
import uz.myid.android.sdk.dzi
import uz.myid.android.sdk.fkc
import uz.myid.android.sdk.ggk
import uz.myid.android.sdk.h9o
import uz.myid.android.sdk.hw6
import uz.myid.android.sdk.iw9
import uz.myid.android.sdk.js5
import uz.myid.android.sdk.kq
import uz.myid.android.sdk.l86
import uz.myid.android.sdk.myb
import uz.myid.android.sdk.oqh
import uz.myid.android.sdk.rpg
import uz.myid.android.sdk.rwq
import uz.myid.android.sdk.tib
import uz.myid.android.sdk.uck
import uz.myid.android.sdk.vtl
import uz.myid.android.sdk.w3c
import uz.myid.android.sdk.ywb
import uz.myid.android.sdk.zvd
import uz.myid.android.sdk.capture.MyIdClient
import uz.myid.android.sdk.capture.MyIdConfig
import uz.myid.android.sdk.capture.MyIdException
import uz.myid.android.sdk.capture.MyIdResult
import uz.myid.android.sdk.capture.MyIdResultListener
import uz.myid.android.sdk.capture.model.MyIdBuildMode
import uz.myid.android.sdk.capture.model.MyIdCameraShape
import uz.myid.android.sdk.capture.model.MyIdEntryType
import uz.myid.android.sdk.capture.model.MyIdGraphicFieldType
import uz.myid.android.sdk.capture.model.MyIdImageFormat
import uz.myid.android.sdk.capture.model.MyIdOrganizationDetails
import uz.myid.android.sdk.capture.model.MyIdResidentType
import uz.myid.android.sdk.capture.model.MyIdResolution
import uz.myid.android.sdk.capture.takeUserResult

/**
 * Face verification screen. The capture result, permission outcome and view-model events all end
 * in one of the status dialogs or in navigation.
 */
class IdentificationVerifyActivity : tib<kq>(
    kq::c,
) {

    companion object {
        private const val KEY_RETURN_URL = "KEY_RETURN_URL"

        /**
         * returnUrl may be null. navigateAfterSuccess treats null and empty the same way.
         */
        fun createIntent(activity: Activity, returnUrl: String?): Intent {
            return Intent(activity, IdentificationVerifyActivity::class.java).apply {
                putExtra(KEY_RETURN_URL, returnUrl)
            }
        }
    }

    private val viewModel: iw9 by viewModels()

    @Inject
    lateinit var localeConfiguration: zvd

    private val myIdClient = MyIdClient()

    private val resultLauncher =
        takeUserResult(
            this,
            object : MyIdResultListener {
                // Only the FACE_PORTRAIT image is passed on. If the result has none, c0 is not
                // called and this callback leads to no dialog.
                override fun onSuccess(result: MyIdResult) {
                    val portrait: Bitmap? =
                        result.getGraphicFieldImageByType(MyIdGraphicFieldType.FACE_PORTRAIT)
                    portrait?.let { viewModel.c0(it) }
                }

                // Errors and user exit go to dap only. The screen stays as it was and no dialog is
                // shown from here.
                override fun onError(e: MyIdException) {
                    dap.b(e.message)
                }

                override fun onUserExited() {
                    dap.a("Exit")
                }
            },
        )

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    override fun J0(): iw9 = viewModel

    override fun N0(savedInstanceState: Bundle?) {
        q1(0)
        fkc.g(m0().o)
        setupBottomSheet()
        setupTermsText()
        m0().b.setOnClickListener(::onVerifyClicked)
        m0().g.setOnClickListener(::onCloseClicked)
        observeViewModel()
    }

    /**
     * This runs every time the activity becomes visible, including after returning from the
     * settings screen or the capture screen.
     */
    public override fun onStart() {
        super.onStart()
        viewModel.J0()
    }

    private fun setupBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(m0().j)
        val statusBarHeight = l86.j(this)
        val toolbarParams = m0().t.layoutParams as LinearLayout.LayoutParams
        // The toolbar grows by the status-bar height. applySheetHeights adds the same amount to e
        // so the two stay in step.
        toolbarParams.height = l86.c(this, 50) + statusBarHeight
        m0().t.layoutParams = toolbarParams
        // The sheet heights depend on measured views, so wait for the first layout pass if needed.
        m0().c.apply {
            if (isLaidOut && !isLayoutRequested) {
                applySheetHeights(statusBarHeight)
            } else {
                addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int,
                        ) {
                            // The listener removes itself before doing any work, so the heights
                            // are applied once. Later layout changes do not recompute them.
                            view.removeOnLayoutChangeListener(this)
                            applySheetHeights(statusBarHeight)
                        }
                    },
                )
            }
        }

        bottomSheetBehavior.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(
                    bottomSheet: View,
                    newState: Int,
                ) {
                    // Other states leave d unchanged. onSlide handles the fade while the sheet
                    // moves.
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> rwq.H(m0().d)
                        BottomSheetBehavior.STATE_HIDDEN -> rwq.r(m0().d)
                    }
                }

                override fun onSlide(
                    bottomSheet: View,
                    slideOffset: Float,
                ) {
                    // The offset is 0 at peek height and 1 when expanded, so d appears as soon as
                    // the sheet rises above the peek. At an offset of 0.5 it is half transparent.
                    if (slideOffset > 0f && m0().d.isGone) {
                        rwq.H(m0().d)
                    } else if (slideOffset == 0f && m0().d.isVisible) {
                        rwq.r(m0().d)
                    }
                    m0().d.alpha = slideOffset
                    val textColor =
                        l86.l(
                            this@IdentificationVerifyActivity,
                            l86.e(this@IdentificationVerifyActivity, uck.b),
                            l86.e(this@IdentificationVerifyActivity, uck.X),
                            slideOffset,
                        )
                    m0().s.setTextColor(textColor)
                    w3c.c(m0().g, ColorStateList.valueOf(textColor))
                }
            },
        )
    }

    private fun applySheetHeights(statusBarHeight: Int) {
        // Returns without changes when n0() or its l is null, so the m0() reads below only run
        // after that check.
        if (n0()?.l == null) return
        // The peek leaves l out of c. For example, with c at 600 and l at 200 the peek is 400.
        // With l86.c(this, 80) at 240 and a status bar of 60, e becomes 500 tall.
        val peekHeight = m0().c.height - m0().l.height
        bottomSheetBehavior.setPeekHeight(peekHeight)
        val contentParams = m0().e.layoutParams as FrameLayout.LayoutParams
        contentParams.height = m0().l.height + l86.c(this, 80) + statusBarHeight
        m0().e.layoutParams = contentParams
    }

    private fun setupTermsText() {
        val textView = m0().q
        val fullText = getString(ggk.N3)
        val publicOfferText = getString(ggk.O3)
        val offerWalletText = getString(ggk.Q3)
        // Any exception while finding the phrases or setting spans falls back to the plain text,
        // which has no links.
        try {
            val publicOfferIndexes = h9o.h(fullText, publicOfferText, true)
            val offerWalletIndexes = h9o.h(fullText, offerWalletText, true)
            val spannableString = SpannableString(fullText)
            val publicOfferClickableSpan =
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        hw6.y(
                            this@IdentificationVerifyActivity,
                            localeConfiguration.d().key,
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = true
                    }
                }
            // Each start index from h9o.h marks where the phrase begins. The span covers the
            // phrase's full length from there.
            publicOfferIndexes.forEach { start ->
                spannableString.setSpan(
                    publicOfferClickableSpan,
                    start,
                    start + publicOfferText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
            val offerWalletClickableSpan =
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        hw6.A(
                            this@IdentificationVerifyActivity,
                            localeConfiguration.d().key,
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = true
                    }
                }
            offerWalletIndexes.forEach { start ->
                spannableString.setSpan(
                    offerWalletClickableSpan,
                    start,
                    start + offerWalletText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
            textView.text = spannableString
            // ClickableSpan only receives taps when this movement method is set. The transparent
            // highlight stops a tapped link from keeping a colored background.
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.highlightColor = Color.TRANSPARENT
        } catch (e: Exception) {
            textView.text = fullText
        }
    }

    private fun observeViewModel() {
        viewModel.o0().observe(this, ::onLoadingChanged)
        viewModel.v0().observe(this, ::onSuccessShown)
        viewModel.s0().observe(this, ::onProcessDialogMessage)
        viewModel.j0().observe(this, ::onErrorMessage)
        viewModel.i0().observe(this, ::onFailureMessage)
        viewModel.f0().observe(this, ::errorStatusDialog)
        viewModel.r0().observe(this, ::onReturnUrlRequested)
        viewModel.y0().observe(this, ::onButtonEnabledChanged)
        viewModel.q0().observe(this, ::onStartVerificationChanged)
        viewModel.t0().observe(this, ::onMainRouteRequested)
    }

    fun requestCameraPermission() {
        // Callbacks a and d both show the denied dialog. Only b continues, by calling
        // viewModel.b0().
        dzi.i(
            this,
            arrayOf("android.permission.CAMERA"),
            object : vtl {
                override fun a() {
                    showPermissionDeniedDialog()
                }

                override fun d() {
                    showPermissionDeniedDialog()
                }

                override fun b() {
                    viewModel.b0()
                }
            },
        )
    }

    fun showPermissionDeniedDialog() {
        val errorDialog =
            EvoAlertDialog.newInstance(
                title = getString(ggk.S5),
                positiveButton = getString(ggk.n8),
                negativeButton = getString(ggk.O0),
            )

        errorDialog.setListener(
            object : oqh {
                override fun onSuccess() {
                    // Opens this app's details page in system settings so camera access can be
                    // granted there.
                    startActivity(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data = Uri.fromParts("package", packageName, null)
                        },
                    )
                    errorDialog.dismiss()
                }

                override fun onCancel() {
                    errorDialog.dismiss()
                    // Declining leaves the screen through the back dispatcher.
                    onBackPressedDispatcher.onBackPressed()
                }
            },
        )

        // The tag of a fragment not yet added is null, so this dialog is shown without a tag.
        errorDialog.show(supportFragmentManager, errorDialog.tag)
    }

    private fun startMyIdCapture() {
        // G0 is called before the capture screen is built and launched.
        viewModel.G0()
        val organizationDetails =
            MyIdOrganizationDetails(
                "+998710000000",
            )
        val config =
            MyIdConfig
                .Builder("")
                .withThreshold(0.1f)
                .withBuildMode(MyIdBuildMode.PRODUCTION)
                .withEntryType(MyIdEntryType.FACE)
                .withResidency(MyIdResidentType.RESIDENT)
                .withLocale(localeConfiguration.getLocale())
                .withCameraShape(MyIdCameraShape.CIRCLE)
                .withResolution(MyIdResolution.RESOLUTION_720)
                .withImageFormat(MyIdImageFormat.JPG)
                .withOrganizationDetails(organizationDetails)
                .build()

        val intent = myIdClient.createIntent(this, config)
        // The outcome comes back to the listener held by resultLauncher.
        resultLauncher.a(intent)
    }

    private fun showLoadingDialog(it: Boolean) {
        if (it) {
            // The loading dialog has its own "_loading" tag. This lets it be found and dismissed
            // apart from the other status dialogs, which share the plain class-name tag.
            val existingDialog =
                supportFragmentManager.findFragmentByTag(
                    IdentificationStatusDialog::class.java.name + "_loading",
                )

            // A repeated true while the dialog is showing does not stack a second one.
            if (existingDialog != null && (existingDialog.isAdded && existingDialog.isVisible)) {
                return
            }

            val statusDialog =
                IdentificationStatusDialog.newInstance(
                    statusType = myb.PROCESS,
                    title = getString(ggk.Ua),
                    description = getString(ggk.za),
                )

            // The user cannot dismiss this dialog. Only a later false from o0() removes it.
            statusDialog.isCancelable = false
            statusDialog.show(
                supportFragmentManager,
                IdentificationStatusDialog::class.java.name + "_loading",
            )

            // K0 runs only the first time a loading dialog is actually shown. Repeats that hit the
            // guard above do not count.
            if (isInitialLoad) {
                viewModel.K0()

                isInitialLoad = false

                return
            }
        } else {
            (
                supportFragmentManager.findFragmentByTag(
                    IdentificationStatusDialog::class.java.name + "_loading",
                ) as DialogFragment?
            )?.dismiss()
        }
    }

    fun showProcessDialog(it: String) {
        val statusDialog =
            IdentificationStatusDialog.newInstance(
                statusType = myb.PROCESS,
                title = getString(ggk.q7),
                description = it,
                primaryButtonText = getString(ggk.S1),
            )

        statusDialog.setListener(
            object : IdentificationStatusDialog.StatusActionListener {
                // The button and dismissal both close this screen.
                override fun onPrimaryAction() {
                    finish()
                }

                override fun onDismiss() {
                    finish()
                }
            },
        )

        statusDialog.show(supportFragmentManager, IdentificationStatusDialog::class.java.name)
    }

    fun showSuccessDialog() {
        val statusDialog =
            IdentificationStatusDialog.newInstance(
                statusType = myb.SUCCESS,
                title = getString(ggk.I3),
                description = getString(ggk.L3),
                primaryButtonText = getString(ggk.S1),
                skipButtonText = getString(ggk.J3),
                altControlText = getString(ggk.K3),
            )

        statusDialog.setListener(
            object : IdentificationStatusDialog.StatusActionListener {
                // Only the primary button calls g1 and H0. Dismissing navigates without them.
                override fun onPrimaryAction() {
                    g1(ywb.g)
                    viewModel.H0()
                    onSuccessNavigate()
                }

                override fun onDismiss() {
                    onSuccessNavigate()
                }
            },
        )

        statusDialog.show(supportFragmentManager, IdentificationStatusDialog::class.java.name)
    }

    private fun navigateAfterSuccess() {
        val returnUrl = intent.getStringExtra(KEY_RETURN_URL)
        // With no return URL the activity opens rpg.d and closes. Otherwise hw6.C gets the URL and
        // this activity stays open.
        if (returnUrl.isNullOrEmpty()) {
            val intent = rpg.d(this)
            startActivity(intent)
            finish()
        } else {
            hw6.C(this, returnUrl)
        }
    }

    private fun errorStatusDialog(it: String) {
        val statusDialog =
            IdentificationStatusDialog.newInstance(
                statusType = myb.ERROR,
                title = getString(ggk.I2),
                description = it,
                primaryButtonText = getString(ggk.S1),
            )

        statusDialog.setListener(
            object : IdentificationStatusDialog.StatusActionListener {
                // Only the primary button reports "failed_verify" through C0. The skip action
                // opens rpg.d instead, and dismissal just closes.
                override fun onPrimaryAction() {
                    viewModel.C0("failed_verify")
                    finish()
                }

                override fun onSkipAction() {
                    val intent = rpg.d(this@IdentificationVerifyActivity)
                    startActivity(intent)
                    finish()
                }

                override fun onDismiss() {
                    finish()
                }
            },
        )

        statusDialog.show(supportFragmentManager, IdentificationStatusDialog::class.java.name)
        // E0 is called as soon as the dialog is shown, before the user chooses anything.
        viewModel.E0("failed_verify")
    }

    private fun onVerifyClicked(view: View) {
        // I0 is called right away, whatever the permission outcome.
        requestCameraPermission()
        viewModel.I0()
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    /**
     * Becomes false once the first loading dialog has been shown and K0 has been called.
     */
    private var isInitialLoad = true

    private fun onLoadingChanged(it: Boolean) {
        showLoadingDialog(it)
    }

    private fun onButtonEnabledChanged(it: Boolean) {
        m0().b.isLoading = it
    }

    private fun onSuccessShown(it: String) {
        showSuccessDialog()
    }

    private fun onFailureMessage(it: String) {
        errorStatusDialog(it)
    }

    private fun onErrorMessage(it: String) = errorStatusDialog(it)

    private fun onProcessDialogMessage(it: String) {
        showProcessDialog(it)
    }

    private fun onMainRouteRequested(it: Boolean) {
        WidgetUpdateWorker.enqueueAll(this)
        val intent = MainRouterActivity.createIntent(this)
        // NEW_TASK with CLEAR_TASK removes this activity and the rest of the task, so back does
        // not return here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    /**
     * The emitted value is ignored. The return URL extra is passed as is and may be null.
     */
    private fun onReturnUrlRequested(it: Boolean) {
        js5.m0(
            this,
            intent.getStringExtra(KEY_RETURN_URL),
            viewModel.l0(),
            viewModel.u0(),
        )
    }

    /**
     * Every emission starts a capture, whatever its value.
     */
    private fun onStartVerificationChanged(it: Boolean) {
        startMyIdCapture()
    }

    private fun onSuccessNavigate() {
        navigateAfterSuccess()
    }
}
