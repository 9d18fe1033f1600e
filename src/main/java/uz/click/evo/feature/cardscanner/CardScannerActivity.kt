package uz.click.evo.feature.cardscanner

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity

/**
 * The card scanner screen that CardScanContract opens. It stands nowhere in the recovered source
 * (nor does its Compose screen, CardScannerScreen); written from its caller. Stand-in: the camera
 * and the card OCR model cannot run here, so it closes at once with RESULT_CANCELED, which
 * CardScanContract reads as "no card scanned". A real scan returns RESULT_OK with the extras
 * "cardNumber", "expiryMonth" and "expiryYear".
 */
class CardScannerActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, CardScannerActivity::class.java)
    }
}
