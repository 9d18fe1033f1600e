package uz.myid.android.sdk

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import kotlinx.parcelize.Parcelize

/** A card read by the camera scan: its number and expiry, either may be missing. */
@Parcelize
data class CardInfo(val number: String?, val expiry: String?) : Parcelable

/**
 * The add-card form's camera scan. Stand-in: no card-scanning engine is available here, so it opens
 * the camera and reads the CardInfo a scanner puts under "CARD_INFO" in its result; the plain camera
 * puts none, so the result is null and the form is left for typing.
 */
class CardScanContract : ActivityResultContract<Unit, CardInfo?>() {
    override fun createIntent(context: Context, input: Unit): Intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

    override fun parseResult(resultCode: Int, intent: Intent?): CardInfo? =
        intent?.takeIf { resultCode == android.app.Activity.RESULT_OK }?.getParcelableExtra("CARD_INFO")
}
