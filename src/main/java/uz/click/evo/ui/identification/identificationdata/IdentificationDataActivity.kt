package uz.click.evo.ui.identification.identificationdata

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import uz.click.evo.databinding.ActivityIdentificationDataBinding
import uz.click.evo.ui.identification.identificationdata.passport.PassportScanFragment
import uz.click.evo.ui.identification.identificationdata.status.IdentificationErrorDialog
import uz.click.evo.ui.identification.identificationdata.status.IdentificationStatusDialog
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.myid.android.sdk.dap
import uz.myid.android.sdk.dzi
import uz.myid.android.sdk.eck
import uz.myid.android.sdk.ggk
import uz.myid.android.sdk.h9o
import uz.myid.android.sdk.hw6
import uz.myid.android.sdk.j62
import uz.myid.android.sdk.l86
import uz.myid.android.sdk.myb
import uz.myid.android.sdk.odk
import uz.myid.android.sdk.oqh
import uz.myid.android.sdk.pwb
import uz.myid.android.sdk.qib
import uz.myid.android.sdk.rpg
import uz.myid.android.sdk.twb
import uz.myid.android.sdk.uck
import uz.myid.android.sdk.ur8
import uz.myid.android.sdk.vtl
import uz.myid.android.sdk.wei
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

class IdentificationDataActivity :
    qib<ActivityIdentificationDataBinding>(ActivityIdentificationDataBinding::inflate) {
    private val viewModel: pwb by viewModels()
    override fun J0(): pwb = viewModel

    private lateinit var pagerAdapter: wei
    /**
     * Must be set before the title link is tapped or launchMyIdCapture runs; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var localeConfiguration: zvd
    private var isFirstLoad = true

    private val myIdClient = MyIdClient()

    /**
     * Created as a field, during construction, so the launcher already exists by the time
     * launchMyIdCapture uses it; results arrive through the listener below.
     */
    private val resultLauncher =
        takeUserResult(
            this,
            object : MyIdResultListener {
                override fun onError(exception: MyIdException) {
                    dap.b(exception.message)
                }

                override fun onSuccess(result: MyIdResult) {
                    val faceImageString =
                        result.getGraphicFieldImageByType(MyIdGraphicFieldType.FACE_PORTRAIT) ?: return
                    J0().a0(faceImageString)
                }

                override fun onUserExited() {
                    dap.a("Exit")
                }
            },
        )

    override fun V0(): Boolean = true

    override fun N0(savedInstanceState: Bundle?) {
        q1(uck.R)
        val outValue = TypedValue()
        theme?.resolveAttribute(eck.a, outValue, true)
        pagerAdapter =
            wei(
                supportFragmentManager,
                lifecycle,
            )
        val viewPager = m0().viewPager
        // Swiping is off, so the page changes only through tab clicks (TabLayoutMediator) or
        // setCurrentItem, as in initDocumentType.
        viewPager.isUserInputEnabled = false
        viewPager.adapter = pagerAdapter
        // ViewPager2's first child is its internal RecyclerView; this cast depends on that layout.
        val recyclerView = viewPager.getChildAt(0) as RecyclerView
        recyclerView.isNestedScrollingEnabled = false
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // a1 receives true only while the first page is selected. All three calls repeat
                // on every page change, including the programmatic one in initDocumentType.
                J0().a1(position == 0)
                J0().d1()
                J0().R0()
            }
        })
        TabLayoutMediator(m0().tabLayout, viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()
        J0().e0().observe(this) { onButtonEnabledChanged(it) }
        m0().button.setOnClickListener { onContinueClick(it) }

        val orgNameText = getString(ggk.B)
        val evoString = getString(ggk.C)
        m0().titleText.apply {
            try {
                val orgNameSpan = SpannableString(orgNameText)
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        hw6.y(
                            this@IdentificationDataActivity,
                            localeConfiguration.d().key,
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = true
                    }
                }

                // Every occurrence of the link text becomes clickable
                val positions =
                    h9o.h(
                        orgNameText,
                        evoString,
                        true,
                    )
                // Each position is a start index, and the span covers exactly the link text. For
                // example, a match at 10 of a 4-character link spans 10 until 14.
                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
                positions.forEach {
                    orgNameSpan.setSpan(
                        clickableSpan,
                        it,
                        it + evoString.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
                text = orgNameSpan
                // ClickableSpan gets taps only with LinkMovementMethod set; the transparent
                // highlight hides the tap background.
                movementMethod = LinkMovementMethod.getInstance()
                highlightColor = Color.TRANSPARENT
            } catch (e: Exception) {
                // If building the spans throws, the title falls back to plain text with no link.
                text = orgNameText
            }
        }

        J0().j0().observe(this) { onCameraPermissionRequested(it) }
        J0().f0().observe(this) { onErrorMessage(it) }
        J0().g0().observe(this) { onErrorRetry(it) }
        J0().v0().observe(this) { onSuccessMessage(it) }
        J0().l0().observe(this) { onProcessingMessage(it) }
        J0().o0().observe(this) { showPassportScanner(it) }
        J0().n0().observe(this) { showIdCardScanner(it) }
        J0().m0().observe(this) { showDriverLicenseScanner(it) }
        J0().i0().observe(this) { onLoadingChanged(it) }
        m0().guidelineEnd.setOnClickListener { onBackClick(it) }
        initDocumentType()
    }

    private fun showPassportScanner(requireAppId: Boolean) {
        PassportScanFragment.newInstance(ur8.PASSPORT, requireAppId)
            .show(supportFragmentManager, PassportScanFragment::class.java.name)
    }

    private fun showIdCardScanner(requireAppId: Boolean) {
        PassportScanFragment.newInstance(ur8.ID_CARD, requireAppId)
            .show(supportFragmentManager, PassportScanFragment::class.java.name)
    }

    private fun showDriverLicenseScanner(requireAppId: Boolean) {
        PassportScanFragment.newInstance(ur8.DRIVER_LICENSE, false)
            .show(supportFragmentManager, PassportScanFragment::class.java.name)
    }

    private fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            val dialog =
                IdentificationStatusDialog.newInstance(
                    type = myb.PROCESS,
                    title = getString(ggk.Ua),
                    message = getString(ggk.za),
                )
            // Not cancelable, so back or an outside tap cannot close it; only the hide branch
            // below removes it.
            dialog.isCancelable = false
            // The "_loading" suffix keeps this tag apart from the other status dialogs, which use
            // the bare class name. Hiding the loading state then dismisses only this dialog.
            dialog.show(supportFragmentManager, IdentificationStatusDialog::class.java.name + "_loading")
            // Q0 runs only the first time loading is shown. The flag is a plain field, so a
            // recreated activity starts with it true again.
            if (isFirstLoad) {
                J0().Q0()
                isFirstLoad = false
            }
        } else {
            val dialog =
                supportFragmentManager.findFragmentByTag(
                    IdentificationStatusDialog::class.java.name + "_loading",
                ) as? DialogFragment
            dialog?.dismiss()
        }
    }

    private fun showErrorDialog() {
        val errorDialog =
            IdentificationErrorDialog().apply {
                setListener(
                    object : IdentificationErrorDialog.ErrorActionListener {
                        override fun onPrimaryAction() {
                            dismiss()
                            J0().D0()
                        }

                        override fun onDismiss() {
                            this@IdentificationDataActivity.startActivity(rpg.d(this@IdentificationDataActivity))
                        }
                    },
                )
            }
        errorDialog.show(supportFragmentManager, IdentificationErrorDialog::class.java.name)
    }

    private fun showSuccessDialog(title: String) {
        val dialog =
            IdentificationStatusDialog.newInstance(
                type = myb.SUCCESS,
                title = getString(ggk.Z3),
                message = title,
                positiveButton = getString(ggk.S1),
                neutralButton = getString(ggk.J3),
                footerText = getString(ggk.K3),
            )
        dialog.setListener(
            object : IdentificationStatusDialog.StatusActionListener {
                // Only the primary action runs g1 and O0; a plain dismiss goes straight to
                // finishWithResultOk.
                override fun onPrimaryAction() {
                    g1(ywb.g)
                    J0().O0()
                    finishWithResultOk()
                }

                override fun onDismiss() {
                    finishWithResultOk()
                }
            },
        )
        dialog.show(supportFragmentManager, IdentificationStatusDialog::class.java.name)
    }

    private fun showProcessingDialog(title: String) {
        val dialog =
            IdentificationStatusDialog.newInstance(
                type = myb.PROCESS,
                title = getString(ggk.q7),
                message = title,
                positiveButton = getString(if (J0().h0()) ggk.S1 else ggk.C7),
            )
        dialog.setListener(
            object : IdentificationStatusDialog.StatusActionListener {
                override fun onPrimaryAction() {
                    finishFlow()
                }

                override fun onDismiss() {
                    finishFlow()
                }
            },
        )
        dialog.show(supportFragmentManager, IdentificationStatusDialog::class.java.name)
    }

    private fun showVerificationResult(title: String) {
        val newTitle: String
        val event: String
        // x0() takes precedence over w0(). Both x0() and the fallback log "failed_verify", and
        // only w0() alone gives "wrong_data". onRetryClick and onLaterClick use the same mapping.
        if (J0().x0()) {
            newTitle = getString(ggk.ja)
            event = "failed_verify"
        } else if (J0().w0()) {
            newTitle = getString(ggk.ib)
            event = "wrong_data"
        } else {
            newTitle = getString(ggk.I2)
            event = "failed_verify"
        }
        val dialog =
            IdentificationStatusDialog.newInstance(
                type = myb.ERROR,
                title = newTitle,
                message = title,
                positiveButton = getString(ggk.da),
                negativeButton = if (J0().h0()) getString(ggk.t3) else null,
            )
        dialog.setListener(
            object : IdentificationStatusDialog.StatusActionListener {
                override fun onPrimaryAction() {
                    retryVerification()
                    dialog.dismiss()
                    // x0() is read again after the retry steps and the dismiss, so B0 depends on
                    // the state at that point.
                    if (J0().x0()) {
                        J0().B0()
                    }
                }

                override fun onSkipAction() {
                    J0().G0("main", event)
                    val intent = rpg.d(this@IdentificationDataActivity)
                    startActivity(intent)
                    finish()
                }

                override fun onAltAction() {
                    laterVerification()
                    setResult(
                        RESULT_OK,
                        Intent().apply {
                            // Activity.RESULT_OK is -1, so callers reading "FOR_RESULT" get -1
                            // from this path but 1 from handleBackResult and handleReturnUrl.
                            putExtra("FOR_RESULT", Activity.RESULT_OK)
                        },
                    )
                    finish()
                }

                // Closing the dialog without choosing an action leaves the activity where it is.
                override fun onDismiss() {
                }
            },
        )
        dialog.show(supportFragmentManager, IdentificationStatusDialog::class.java.name)
        // Logged every time this dialog is shown, before the user picks anything.
        J0().H0(event)
    }

    private fun showSettingsPermissionDialog() {
        val settingsDialog =
            EvoAlertDialog.newInstance(
                message = getString(ggk.S5),
                positiveButton = getString(ggk.n8),
                negativeButton = getString(ggk.O0),
            )
        settingsDialog.setListener(object : oqh {
            override fun onCancel() {
                settingsDialog.dismiss()
            }

            override fun onSuccess() {
                val intent =
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // A "package" URI opens the system details screen for this app, where
                        // camera permission can be granted by hand.
                        data = Uri.fromParts("package", packageName, null)
                    }
                startActivity(intent)
                settingsDialog.dismiss()
            }
        })
        settingsDialog.show(supportFragmentManager, settingsDialog.tag)
    }

    private fun requestCameraPermission() {
        // Both callbacks other than b() lead to the settings prompt; only b() starts the capture,
        // and L0 runs after the launch is requested.
        dzi.i(this, arrayOf(Manifest.permission.CAMERA), object : vtl {
            override fun a() {
                showSettingsPermissionDialog()
            }

            override fun d() {
                showSettingsPermissionDialog()
            }

            override fun b() {
                launchMyIdCapture()
                J0().L0()
            }
        })
    }

    private fun retryVerification() {
        onRetryClick()
    }

    private fun laterVerification() {
        onLaterClick()
    }

    private fun finishFlow() {
        handleBackResult()
    }

    private fun handleBackResult() {
        // When h0() is true, the caller receives RESULT_OK with FOR_RESULT = 1; otherwise the main
        // screen is opened. The activity finishes in both cases.
        if (J0().h0()) {
            setResult(
                RESULT_OK,
                Intent().apply {
                    putExtra("FOR_RESULT", 1)
                },
            )
        } else {
            openMainScreen()
        }
        finish()
    }

    private fun handleReturnUrl() {
        val returnUrl = intent.getStringExtra("KEY_RETURN_URL")
        when {
            // A non-null, non-empty return URL wins over h0(). Unlike the other two branches, this
            // one does not call finish(), so the activity stays open.
            returnUrl?.isNotEmpty() == true -> {
                hw6.C(this, returnUrl)
            }

            J0().h0() -> {
                setResult(
                    RESULT_OK,
                    Intent().apply {
                        putExtra("FOR_RESULT", 1)
                    },
                )
                finish()
            }

            else -> {
                openMainScreen()
                finish()
            }
        }
    }

    private fun openMainScreen() {
        startActivity(
            rpg.d(this),
        )
    }

    private fun finishWithResultOk() {
        handleReturnUrl()
    }

    private fun onProcessingMessage(message: String) = showProcessingDialog(message)

    private fun onSuccessMessage(message: String) = showSuccessDialog(message)

    private fun onErrorMessage(message: String) = showVerificationResult(message)

    private fun onErrorRetry(retry: Boolean) = showErrorDialog()

    private fun onRetryClick() {
        val event: String
        val side: j62
        if (J0().x0()) {
            event = "failed_verify"
            // Only x0() selects ywb.d_2; every other case goes to ywb.c.
            side = ywb.d_2
        } else if (J0().w0()) {
            event = "wrong_data"
            side = ywb.c
        } else {
            side = ywb.c
            event = "failed_verify"
        }
        g1(side)
        J0().G0("repeat", event)
    }

    private fun onLaterClick() {
        val event = if (J0().x0()) {
            "failed_verify"
        } else if (J0().w0()) {
            "wrong_data"
        } else {
            "failed_verify"
        }
        g1(ywb.b)
        J0().G0("later", event)
    }

    private fun onCameraPermissionRequested(require: Boolean) = requestCameraPermission()

    private fun configureTab(
        tab: TabLayout.Tab,
        position: Int,
    ) {
        // Only position 0 is handled on its own; every other position gets the second tab's text
        // and background.
        if (position == 0) {
            tab.text = getString(ggk.v1)
            tab.view.background = l86.h(this, odk.t2)
        } else {
            tab.text = getString(ggk.e3)
            tab.view.background = l86.h(this, odk.u2)
        }
    }

    private fun onContinueClick(view: View) {
        // N0, I0 and Z run in this order on every tap.
        J0().N0(ywb.f)
        J0().I0()
        J0().Z()
    }

    private fun onBackClick(view: View) {
        // Goes through the dispatcher, so any registered back callbacks run before the default
        // back handling.
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onButtonEnabledChanged(isEnabled: Boolean) {
        m0().button.setEnabledState(isEnabled)
    }

    private fun onLoadingChanged(isLoading: Boolean) = showLoading(isLoading)

    private fun launchMyIdCapture() {
        val builder =
            MyIdConfig.Builder(
                "",
            ).withThreshold(0.1f)
                .withBuildMode(MyIdBuildMode.PRODUCTION)
                .withEntryType(MyIdEntryType.FACE)
                .withResidency(MyIdResidentType.RESIDENT)
                .withLocale(localeConfiguration.getLocale())
                .withCameraShape(MyIdCameraShape.ELLIPSE)
                .withResolution(MyIdResolution.RESOLUTION_720)
                .withImageFormat(MyIdImageFormat.JPG)
                .withOrganizationDetails(MyIdOrganizationDetails("+998000000000"))
                .build()

        resultLauncher.a(
            myIdClient.createIntent(this, builder),
        )
    }

    override fun onStart() {
        super.onStart()
        // Runs every time the activity becomes visible again, including on return from the system
        // settings screen or the capture screen.
        J0().d1()
        J0().P0()
    }

    private fun initDocumentType() {
        val defaultType = twb.PASSPORT
        val params =
            lazy {
                (intent?.extras?.get("DOCUMENT") as? twb)
                    ?: defaultType
            }
        when (params.value) {
            // FOREIGNER_PINI only switches to the second page, which triggers onPageSelected; U0
            // is skipped for it.
            twb.FOREIGNER_PINI -> m0().viewPager.setCurrentItem(1, true)
            else -> J0().U0(params.value?.b() ?: 0)
        }
        // If the intent has no "FACE_IMAGE" extra, this returns early, so Z0 below never runs and
        // "key_require_app_id" is ignored. createIntent always puts FACE_IMAGE (an empty string by
        // default), so intents built there always reach Z0.
        J0().V0(
            intent.getStringExtra("FACE_IMAGE") ?: return,
        )
        J0().Z0(intent.getBooleanExtra("key_require_app_id", false))
    }

    companion object {
        /**
         * params is stored as "FACE_IMAGE", and its empty default still counts as present for
         * initDocumentType.
         */
        fun createIntent(
            activity: Activity,
            returnUrl: String,
            params: String = "",
            documentType: twb = twb.PASSPORT,
            requireAppId: Boolean,
        ): Intent =
            Intent(activity, IdentificationDataActivity::class.java).apply {
                putExtra("KEY_RETURN_URL", returnUrl)
                putExtra("FACE_IMAGE", params)
                putExtra("DOCUMENT", documentType)
                putExtra("key_require_app_id", requireAppId)
            }
    }
}
