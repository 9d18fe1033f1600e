/*
 * Registers a card-scan contract on an activity and turns each scan result into an ActivityResult,
 * which goes to the handler stored under the simple name of InteractionSource.Capture.
 */
package uz.myid.android.sdk;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CardScanLauncher implements Releasable {
    public final ActivityResultLauncher launcher;

    public CardScanLauncher(ComponentActivity activity, Map handlers) {
        // Registration must happen before the activity reaches STARTED, so this object has to be
        // built during activity setup.
        this.launcher = activity.registerForActivityResult(new CardScanContract(), result -> handleResult(handlers, (CardInfo) result));
    }

    @Override
    public void release() {
        // Starts the scan; the contract takes no input, so Unit is passed.
        this.launcher.launch(Unit.INSTANCE);
    }

    public static void handleResult(Map uiDelegates, CardInfo cardInfo) {
        ActivityResult result;
        if (cardInfo != null) {
            Intent intent = new Intent();
            intent.putExtra("card_number", cardInfo.number);
            intent.putExtra("card_month", cardInfo.month);
            intent.putExtra("card_year", cardInfo.year);
            // -1 and 0 match Activity.RESULT_OK and RESULT_CANCELED; a null card means the scan
            // gave nothing back.
            result = new ActivityResult(-1, intent);
        } else {
            result = new ActivityResult(0, null);
        }
        Function1 uiDelegate = (Function1) uiDelegates.get(InteractionSource.Capture.class.getSimpleName());
        // If no handler is stored under that key, the result is dropped.
        if (uiDelegate != null) {
            uiDelegate.invoke(result);
        }
    }
}
