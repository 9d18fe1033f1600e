/*
 * Runs a Yandex Plus subscription screen. createIntent packs a YandexPlusDto under "YANDEX_DATA",
 * and initContent reads it back and hands it to an activity-scoped view model before showing the
 * pre-payment fragment. After that, the view model's LiveData drives the screen by swapping
 * fragments and setting the title.
 */
package uz.click.evo.ui.yandex

import uz.myid.android.sdk.BaseActivity2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import uz.click.evo.data.local.dto.YandexPlusDto
import androidx.activity.viewModels
import uz.click.evo.ui.yandex.trial.YandexAccountInfoFragment
import uz.click.evo.ui.yandex.trial.YandexSubscriptionPrePaymentFragment
import uz.myid.android.sdk.ActivityYandexSubscriptionBinding
import uz.myid.android.sdk.BarcodeQrViewModel
import uz.myid.android.sdk.ColorRes
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.StringRes
import uz.myid.android.sdk.ViewIds

class YandexSubscriptionActivity : Hilt_YandexSubscriptionActivity<ActivityYandexSubscriptionBinding>(ActivityYandexSubscriptionBinding::inflate) {

    private val barcodeQrViewModel: BarcodeQrViewModel by viewModels()

    override fun initContent(savedInstanceState: Bundle?) = with(binding) {
        setStatusBarColor(ColorRes.statusBar)

        // The safe cast yields null when the extra is missing or of another type, so the view
        // model can receive null.
        val yandexData: YandexPlusDto? = intent?.extras?.get("YANDEX_DATA") as? YandexPlusDto

        // This runs on every creation, including after rotation, so the data is pushed again each
        // time.
        barcodeQrViewModel.setYandexData(yandexData)

        // After recreation the fragment manager restores the existing fragment, so adding one
        // again would put a duplicate in the container.
        if (savedInstanceState == null) {
            FragmentHelper.addFragment(
                this@YandexSubscriptionActivity,
                ViewIds.fragmentContainer,
                YandexSubscriptionPrePaymentFragment(),
                YandexSubscriptionPrePaymentFragment::class.java.name,
                false,
            )
        }

        // Each emission swaps in a fresh account info fragment, whatever the emitted value is.
        barcodeQrViewModel.secondAttemptData.observe(this@YandexSubscriptionActivity) {
            FragmentHelper.replaceFragment(
                this@YandexSubscriptionActivity,
                ViewIds.fragmentContainer,
                YandexAccountInfoFragment(),
                YandexAccountInfoFragment::class.java.name,
                true,
            )
        }

        barcodeQrViewModel.serviceNameData.observe(this@YandexSubscriptionActivity) {
            // A null or empty service name falls back to the default title string.
            if (it.isNullOrEmpty()) {
                tvTitle.text = getString(StringRes.defaultTitle)
            } else {
                tvTitle.text = it
            }
        }

        btnBack.setOnClickListener {
            // Going through the dispatcher lets any registered back callbacks handle the press
            // before the activity finishes.
            onBackPressedDispatcher.onBackPressed()
        }
    }

    companion object {
        fun createIntent(
            activity: Activity,
            yandexData: YandexPlusDto,
        ): Intent = Intent(activity, YandexSubscriptionActivity::class.java).apply {
            // This key must match the one read in initContent, or the screen receives null data.
            putExtra("YANDEX_DATA", yandexData)
        }
    }

}
