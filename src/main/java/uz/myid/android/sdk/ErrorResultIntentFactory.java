/*
 * Builds an explicit Intent for ErrorResultActivity from the given context, with no extras or
 * flags set.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.content.Intent;

import com.yandex.pay.lite.internal.strategy.error.presentation.ErrorResultActivity;

public final class ErrorResultIntentFactory {
    public final Intent createErrorIntent(Context context) {
        return new Intent(context, ErrorResultActivity.class);
    }
}
