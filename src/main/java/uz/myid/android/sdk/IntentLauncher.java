/*
 * Opens URLs in other apps through ACTION_VIEW intents started on the held Context.
 * openExternalApp starts the intent only if UrlPolicy accepts the string and some activity
 * resolves it. openLink runs LaunchIntentAction under PrefsRunner.runCatching, with
 * FalseOnErrorHandler as the fallback.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class IntentLauncher implements ExternalUrlOpener {
    public final UrlPolicy urlValidator;
    public final Context context;

    public IntentLauncher(UrlPolicy urlValidator, Context context) {
        this.urlValidator = urlValidator;
        this.context = context;
    }

    public static final Context access$getContext$p(IntentLauncher intentLauncher) {
        return intentLauncher.context;
    }

    @Override
    public boolean openExternalApp(String uri) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
            intent.addFlags(268435456);
            // Both checks must pass. Any exception thrown while parsing, resolving or starting the
            // intent is turned into false.
            if (this.urlValidator.isValidUrl(uri) && intent.resolveActivity(this.context.getPackageManager()) != null) {
                this.context.startActivity(intent);
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    // Any failure while launching yields false.
    @Override
    public boolean openLink(String url) {
        // The lambda's Boolean result is unboxed here.
        return ((Boolean) PrefsRunner.INSTANCE.runCatching(new LaunchIntentAction(url, this), FalseOnErrorHandler.INSTANCE)).booleanValue();
    }
}
