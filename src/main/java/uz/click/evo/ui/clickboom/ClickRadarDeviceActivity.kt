package uz.click.evo.ui.clickboom

import androidx.core.view.isVisible

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.math.BigDecimal
import uz.click.evo.ui.clickboom.dialog.ClickRadarTransferDetailBottomSheetDialog
import uz.click.evo.ui.clickboom.dialog.InfoClickBoomDialog
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.click.evo.utils.dialogs.PaymentStatusDialog
import uz.myid.android.sdk.ati
import uz.myid.android.sdk.ct
import uz.myid.android.sdk.ga1
import uz.myid.android.sdk.ggk
import uz.myid.android.sdk.jp
import uz.myid.android.sdk.l1n
import uz.myid.android.sdk.l86
import uz.myid.android.sdk.lsl
import uz.myid.android.sdk.m4o
import uz.myid.android.sdk.n4o
import uz.myid.android.sdk.nxd
import uz.myid.android.sdk.odk
import uz.myid.android.sdk.oqh
import uz.myid.android.sdk.qqa
import uz.myid.android.sdk.r24
import uz.myid.android.sdk.rwq
import uz.myid.android.sdk.s94
import uz.myid.android.sdk.wa4
import uz.myid.android.sdk.xp
import uz.myid.android.sdk.yhb
import uz.myid.android.sdk.zkp

class ClickRadarDeviceActivity :
    yhb<jp>(jp::inflate) {

    /**
     * NONE is enough because the adapter is only touched on the main thread.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) { createAdapter() }
    private val viewModel by viewModels<wa4> { defaultViewModelProviderFactory }

    /**
     * The launcher is registered during construction, as registerForActivityResult requires. The
     * content is rechecked whatever the user chose.
     */
    private val permissionLauncher =
        registerForActivityResult(ga1()) {
            updateContent()
        }
    private var locationCheckDone = false

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var routeSpecificallyActivity: lsl

    override fun N0(savedInstanceState: Bundle?) {
        q1(0)
        setupViewPager()
        setupClickListeners()
        observeState()
        observeEvents()

        viewModel.a1()
        updateContent()
    }

    private fun observeState() {
        viewModel
            .v0()
            .observe(this) { scheduleButtonAlignment() }
    }

    private fun updateContent() {
        if (b2()) {
            q2()
        } else {
            r2()
        }
    }

    private fun setupViewPager() {
        m0().m.apply {
            // Swiping is off, so pages change only through the tabs or the r0() flow.
            isUserInputEnabled = false
            adapter = this@ClickRadarDeviceActivity.adapter
            offscreenPageLimit = 1

            registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        // H0() runs every time page 1 is selected, including the programmatic
                        // switch from r0().
                        if (position == 1) {
                            viewModel.H0()
                        }
                    }
                },
            )
        }

        // With autoRefresh off, tabs are not rebuilt when the adapter changes. With smoothScroll
        // off, a tab click jumps without animation.
        TabLayoutMediator(m0().j, m0().m, false, false) { tab, position ->
            configureTab(tab, position)
        }.attach()
    }

    private fun createAdapter(): s94 = s94(this)

    override fun J0(): wa4 = viewModel

    private fun configureTab(
        tab: TabLayout.Tab,
        position: Int,
    ) {
        // Every position other than 0 gets the second tab's text and background.
        if (position == 0) {
            tab.text = getString(ggk.w1)
            tab.view.background = l86.h(this, odk.q2)
        } else {
            tab.text = getString(ggk.x5)
            tab.view.background = l86.h(this, odk.r2)
        }
    }

    private fun isTransferDetailShown(): Boolean {
        val fragment =
            supportFragmentManager.findFragmentByTag(ClickRadarTransferDetailBottomSheetDialog::class.java.name)
        // A fragment that is found but hidden or detached counts as not shown.
        return fragment != null && fragment.isAdded && fragment.isVisible
    }

    override fun d2(): Boolean = true

    override fun c1(): Boolean =
        viewModel.a0() &&
            viewModel.t0() !=
            l1n.CLICK_RADAR

    override fun b1() {
        val fragment =
            supportFragmentManager.findFragmentByTag(ClickRadarTransferDetailBottomSheetDialog::class.java.name) as BottomSheetDialogFragment?
        fragment?.dismiss()
    }

    override fun u2() {
        finish()
    }

    override fun v2() {
        showGpsDialog()
    }

    override fun w2() {
        updateContent()
    }

    override fun X1(
        latitude: Double,
        longitude: Double,
        source: nxd,
    ) {
        // The detail-visibility flag is taken at the moment the location arrives, before the other
        // view-model updates.
        viewModel.N0(latitude, longitude, isTransferDetailShown())
        viewModel.W0(latitude)
        viewModel.X0(longitude)
        viewModel.M0()
    }

    override fun i2() {
        showPermissionDialog()
    }

    override fun j2() {
        showPermissionDialog()
    }

    override fun a2(isLocationAvailable: Boolean) {
        // The flag is read before it is set, so the first availability report never opens the GPS
        // dialog. Later "unavailable" reports open it only when b2() is true and e2() is false.
        val wasInitialCheck = !locationCheckDone
        locationCheckDone = true

        if (isLocationAvailable) {
            val dialog =
                supportFragmentManager.findFragmentByTag("TAG_GPS_DIALOG") as? EvoAlertDialog
            // dismissAllowingStateLoss does not throw if this callback comes after the state is
            // saved.
            dialog?.dismissAllowingStateLoss()
        } else {
            if (!wasInitialCheck && b2() && !e2()) {
                showGpsDialog()
            }
        }
    }

    private fun scheduleButtonAlignment() {
        if (viewModel.f0()) return
        // This is posted so it runs after layout, because the pager's y is not final until then.
        // It is skipped when f0() is true.
        m0().m.post { alignFloatingButtons() }
    }

    private fun alignFloatingButtons() {
        // Both buttons are centred on the same line: the pager's top plus l86.c(this, 36).
        val y = m0().m.y + l86.c(this, 36)
        m0().b.centerY = y
        m0().i.centerY = y

        rwq.H(m0().b)
        rwq.H(m0().i)

        viewModel.V0(true)
    }

    private fun observeEvents() {
        viewModel.o0().observe(this) {
            showTransferDetail()
        }

        viewModel.A0().observe(this) { (creatorDetail, amount) ->
            showPaymentSuccess(creatorDetail to amount)
        }

        viewModel.x0().observe(this) { error ->
            showPaymentError(error)
        }

        viewModel.m0().observe(this) {
            A1(getString(ggk.D5)) { finish() }
        }

        viewModel.d0().observe(this) { isSuccess ->
            val dialog =
                xp.a_4.f(this, PaymentStatusDialog::class.java.name) as? PaymentStatusDialog
            // The result is applied only to a dialog that is added and visible. Loading is cleared
            // here only on failure.
            if (dialog?.isAdded == true && dialog.isVisible) {
                dialog.showResult(isSuccess)
                if (!isSuccess) {
                    dialog.setLoading(false)
                }
            }
        }

        viewModel.p0().observe(this) { url ->
            if (!url.isNullOrEmpty()) {
                // runCatching swallows the exception thrown when no app can open the URL. Null or
                // empty URLs are ignored.
                runCatching {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                }
            }
        }

        // Collection stays active until the activity is destroyed, not merely stopped.
        viewModel.r0()
            .onEach { m0().m.setCurrentItem(1) }
            .launchIn(lifecycleScope)
    }

    private fun setupClickListeners() {
        m0().f.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        m0().g.setOnClickListener {
            val dialog = InfoClickBoomDialog()
            dialog.setListener(
                object : InfoClickBoomDialog.Listener {
                    override fun onDismiss() {
                    }
                },
            )
            dialog.show(supportFragmentManager, InfoClickBoomDialog::class.java.name)

            h1(r24.b.f)
            h1(r24.c.f)
        }
    }

    private fun showGpsDialog() {
        // The tag lookup makes repeated callbacks reuse the open dialog instead of stacking
        // copies.
        if (xp.a_4.f(this, "TAG_GPS_DIALOG") != null) return

        val dialog =
            EvoAlertDialog.newInstance(
                message = getString(ggk.T5),
                positiveText = getString(ggk.p8),
                negativeText = getString(ggk.O0),
            )

        dialog.setListener(
            object : oqh {
                override fun onSuccess() {
                    n2()
                    dialog.dismiss()
                }

                override fun onCancel() {
                    // Declining the GPS prompt closes the whole screen.
                    dialog.dismiss()
                    finish()
                }
            },
        )

        dialog.show(supportFragmentManager, "TAG_GPS_DIALOG")
    }

    private fun showPermissionDialog() {
        // As with the GPS dialog, one permission dialog at most is kept by tag.
        if (xp.a_4.f(this, "TAG_PERMISSION_DIALOG") != null) return

        val dialog =
            EvoAlertDialog.newInstance(
                message = getString(ggk.T5),
                positiveText = getString(ggk.p8),
                negativeText = getString(ggk.O0),
            )

        dialog.setListener(
            object : oqh {
                override fun onSuccess() {
                    ct.b(permissionLauncher)
                    dialog.dismiss()
                }

                override fun onCancel() {
                    // Declining the permission prompt also closes the screen.
                    dialog.dismiss()
                    finish()
                }
            },
        )

        dialog.show(supportFragmentManager, "TAG_PERMISSION_DIALOG")
    }

    private fun showPaymentError(errorMessage: String?) {
        // When a status dialog is already present, this error is dropped, not queued.
        if (xp.a_4.f(this, PaymentStatusDialog::class.java.name) != null) return

        val buttons =
            buildList {
                add(n4o.j(viewModel.L0()))
            }

        val paymentStatusDialog =
            PaymentStatusDialog.newInstance(
                type = ati.ERROR,
                title = getString(ggk.H9),
                description = errorMessage ?: getString(ggk.S6),
                buttons = buttons,
                cancelText = getString(ggk.H1),
            )

        paymentStatusDialog.setListener(
            object : PaymentStatusDialog.Listener {
                override fun onCancel() {
                    paymentStatusDialog.dismiss()
                }

                override fun onDismiss() {
                }

                override fun onButtonClick(button: m4o) {
                    if (button == m4o.o.a) {
                        routeSpecificallyActivity.g(this@ClickRadarDeviceActivity)
                    }
                }
            },
        )

        paymentStatusDialog.show(supportFragmentManager, PaymentStatusDialog::class.java.name)
    }

    private fun showTransferDetail() {
        val dialog = ClickRadarTransferDetailBottomSheetDialog()
        dialog.show(
            supportFragmentManager,
            ClickRadarTransferDetailBottomSheetDialog::class.java.name,
        )
    }

    private fun showPaymentSuccess(paymentResult: Pair<zkp, BigDecimal>) {
        // A success that arrives while any status dialog is present is dropped as well.
        if (xp.a_4.f(this, PaymentStatusDialog::class.java.name) != null) return

        val buttons =
            buildList {
                // The receipt button is offered only when ofdAvailable is true. The other button
                // is always added.
                if (paymentResult.first.ofdAvailable) add(n4o.b())
                add(n4o.h())
            }

        val paymentStatusDialog =
            PaymentStatusDialog.newInstance(
                type = ati.SUCCESS,
                title =
                    getString(ggk.q9),
                amount = qqa.h(paymentResult.second),
                buttons = buttons,
                cancelText = getString(ggk.u2),
                serviceName = paymentResult.first.serviceName,
                serviceIcon = paymentResult.first.image,
                serviceParameter = paymentResult.first.parameterValue,
                transationDate = paymentResult.first.datetime,
            )

        paymentStatusDialog.setListener(
            object : PaymentStatusDialog.Listener {
                override fun onCancel() {
                    paymentStatusDialog.dismiss()
                }

                override fun onDismiss() {
                }

                override fun onButtonClick(button: m4o) {
                    if (button == m4o.d_2.a) {
                        viewModel.Q0(paymentResult.first.ofdBarcodeData)
                    } else if (button == m4o.m.a) {
                        routeSpecificallyActivity.f(this@ClickRadarDeviceActivity)
                    }
                }
            },
        )

        paymentStatusDialog.show(supportFragmentManager, PaymentStatusDialog::class.java.name)
    }

    override fun onStart() {
        super.onStart()
        m0().i.c()

        h1(r24.a.f)
    }

    companion object
}
