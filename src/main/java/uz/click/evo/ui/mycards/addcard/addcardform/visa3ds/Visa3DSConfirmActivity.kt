/*
 * Hosts the confirmation flow by placing a ConfirmWebFragment in the content container.
 * createIntent puts the ConfirmInfo extra under "INFO", the same key initContent reads back. When
 * the extra is missing or has another type, the container stays empty. RESULT_OK is set by the
 * fragment, not here, so a caller waiting for a result gets it only when the check page is
 * reached.
 */
package uz.click.evo.ui.mycards.addcard.addcardform.visa3ds

import uz.myid.android.sdk.BaseActivity2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import uz.click.evo.databinding.ActivityConfirmVisa3dsBinding
import uz.myid.android.sdk.ColorRes
import uz.myid.android.sdk.ConfirmInfo
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.ViewIds

class Visa3DSConfirmActivity : Hilt_Visa3DSConfirmActivity<ActivityConfirmVisa3dsBinding>(
    ActivityConfirmVisa3dsBinding::inflate
) {

    companion object {
        fun createIntent(context: Context, info: ConfirmInfo): Intent {
            return Intent(context, Visa3DSConfirmActivity::class.java).apply {
                putExtra("INFO", info)
            }
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ColorRes.transparent_black_blur_background)
        // The safe cast treats an extra of the wrong type the same as a missing one.
        val info by lazy { intent?.extras?.get("INFO") as? ConfirmInfo }
        info ?: return
        with(FragmentHelper) {
            replaceFragment(
                ViewIds.content_container,
                ConfirmWebFragment.newInstance(info!!),
                ConfirmWebFragment::class.java.name
            )
        }
    }
}
