/*
 * Builds the intent that opens the card scanner screen and turns the returned extras into a
 * CardInfo. A scan result exists only when the screen finishes with RESULT_OK and returns a
 * non-empty card number.
 */
package uz.myid.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.Objects;

import androidx.activity.result.contract.ActivityResultContract;

import kotlin.Unit;

import uz.click.evo.feature.cardscanner.CardScannerActivity;

public final class CardScanContract extends ActivityResultContract<Unit, CardInfo> {

    @Override
    public Intent createIntent(Context context, final Unit input) {
        // The application context feeds both the warm-up thread and the intent, so the thread does
        // not hold on to the caller's context.
        final Context appContext = context.getApplicationContext();
        // Warm up the card OCR on a background thread while the scanner screen opens
        ThreadFactoryUtils.startThreadWithDefaults(
            false,
            false,
            null,
            "card-ocr-warmup",
            0,
            () -> {
                // The warm-up runs on its own thread, and createIntent returns without waiting for
                // it to finish.
                new CardScanner(Objects.requireNonNull(appContext)).warmUp();
                return Unit.INSTANCE;
            },
            23,
            null
        );

        return CardScannerActivity.Companion.createIntent(appContext);
    }

    public final CardInfo parseResult(Intent intent) {
        String cardNumber = intent.getStringExtra("cardNumber");
        // A missing number is treated like an empty one, so both end in a null result below.
        if (cardNumber == null) cardNumber = "";

        String expiryMonth = intent.getStringExtra("expiryMonth");
        String expiryYear = intent.getStringExtra("expiryYear");

        if (TextUtils.isEmpty(cardNumber)) return null;
        // The expiry extras are passed through unchecked and may be null even when the number is
        // present.
        return new CardInfo(cardNumber, expiryMonth, expiryYear);
    }

    @Override
    public CardInfo parseResult(int resultCode, Intent intent) {
        // A cancelled screen or a missing intent yields null rather than a partial result.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            return parseResult(intent);
        }
        return null;
    }
}
