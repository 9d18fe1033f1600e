package uz.click.evo.ui.myhome.add.empty

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import uz.click.evo.ui.myhome.add.MyHomeActivity
import uz.myid.android.sdk.ei9
import uz.myid.android.sdk.flc
import uz.myid.android.sdk.km
import uz.myid.android.sdk.kua
import uz.myid.android.sdk.mag
import uz.myid.android.sdk.n08
import uz.myid.android.sdk.on
import uz.myid.android.sdk.oy8
import uz.myid.android.sdk.q8l
import uz.myid.android.sdk.sc4
import uz.myid.android.sdk.uqc
import uz.myid.android.sdk.vqc
import uz.myid.android.sdk.xqc

class MyHomeEmptyActivity :
    oy8<on, xqc>(on::inflate) {

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>

    private val viewModel: xqc
            by viewModels()

    override fun P0(): xqc = viewModel

    override fun S0(savedInstanceState: Bundle?) {
        z1(0)
        setupLayout()
        setupClickListeners()
        observeState()
    }

    private fun setupLayout() {
        bottomSheetBehavior =
            BottomSheetBehavior.from(r0().k)

        B1(r0().l)
        B1(r0().g)

        // height = 50dp + status bar height
        val statusBarHeight = sc4.h(this)
        val originalParams = r0().o.layoutParams as LinearLayout.LayoutParams
        originalParams.height = sc4.b(this, 50) + statusBarHeight
        r0().o.layoutParams = originalParams

        // View bo'lgandan keyin o'lchamni hisoblash
        if (r0().c.isLaidOut && !r0().c.isLayoutRequested) {
            calculateAndSetPeekHeight(statusBarHeight)
        } else {
            r0().c.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removes itself first so the calculation runs once; setting layoutParams
                    // inside it triggers further layout changes.
                    v?.removeOnLayoutChangeListener(this)
                    calculateAndSetPeekHeight(statusBarHeight)
                }
            })
        }
        bottomSheetBehavior.c0(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(view: View, slideOffset: Float) {
                // The visibility checks make the show and hide calls fire only on a transition,
                // not on every slide frame.
                if (slideOffset > 0 && r0().d.visibility == View.GONE) {
                    q8l.L(r0().d)
                } else if (slideOffset == 0f && r0().d.visibility == View.VISIBLE) {
                    q8l.s(r0().d)
                }
                r0().d.alpha = slideOffset

                val start = sc4.d(this@MyHomeEmptyActivity, mag.a)
                val end = sc4.d(this@MyHomeEmptyActivity, mag.V)
                val color = sc4.j(this@MyHomeEmptyActivity, start, end, slideOffset)

                r0().n.setTextColor(color)
                ei9.c(r0().h, ColorStateList.valueOf(color))
            }

            override fun onStateChanged(view: View, newState: Int) {
                when (newState) {
                    // This covers state changes that arrive without a matching slide callback, so
                    // the visibility still ends up right.
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        q8l.L(r0().d)
                    }

                    BottomSheetBehavior.STATE_HIDDEN -> {
                        q8l.s(r0().d)
                    }
                }
            }
        })

    }

    private fun calculateAndSetPeekHeight(statusBarHeight: Int) {
        if (s0()?.g == null) return
        // The peek height is the gap between the two measured heights, e.g. 1800 px minus 600 px
        // gives a 1200 px peek.
        val peekHeight = r0().c.height - r0().g.height
        bottomSheetBehavior.U0(peekHeight)

        // Toolbar frame height = statusBar + header + 80dp
        val cl_toolbar_layout_params = r0().e.layoutParams as FrameLayout.LayoutParams
        cl_toolbar_layout_params.height =
            statusBarHeight + r0().g.height + sc4.b(this, 80)
        r0().e.layoutParams = cl_toolbar_layout_params
    }

    private fun observeState() {
        n08.I(
            n08.N(
                viewModel.L()
                    .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            ) { viewState: vqc ->
                r0().b.l(viewState.b())
            },
            kua.a(this)
        )

        n08.I(
            n08.N(
                viewModel.K()
                    .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            ) { _: uqc ->
                startActivity(Intent(this, MyHomeActivity::class.java))
                // Finishing removes this screen from the back stack, so Back from MyHomeActivity
                // does not return here.
                finish()
            },
            kua.a(this)
        )
    }

    private fun setupClickListeners() {
        r0().h.setOnClickListener { view -> handleBackClick(this, view) }
        r0().b.setOnClickListener { view -> showExitDialog(this, view) }
    }

    private fun handleBackClick(activity: MyHomeEmptyActivity, view: View) {
        activity.onBackPressedDispatcher.l()
    }

    @Suppress("unused")
    private fun showExitDialog(activity: MyHomeEmptyActivity, view: View) {
        // Looks up the dialog by the same tag used in show(), so a repeated tap does not open a
        // second copy.
        if (km.i(activity.supportFragmentManager, flc::class.java.name)) return
        val dialog = flc()
        dialog.Q(object : flc.c {
            override fun a(name: String) {
                activity.viewModel.I(name)
            }
        })
        dialog.show(activity.supportFragmentManager, flc::class.java.name)
    }

}
