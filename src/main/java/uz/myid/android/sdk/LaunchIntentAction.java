/*
 * Zero-argument function that tries to open url with an ACTION_VIEW intent through the owning
 * IntentLauncher's Context. It returns whether an activity was started.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;

import kotlin.jvm.functions.Function0;

public final class LaunchIntentAction extends Lambda implements Function0 {
    public final IntentLauncher this$0;
    public final String url;

    public LaunchIntentAction(String str, IntentLauncher intentLauncher) {
        super(0);
        this.url = str;
        this.this$0 = intentLauncher;
    }

    @Override
    public final Boolean invoke() {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.url));
        intent.addFlags(268435456);
        boolean z = false;
        // If nothing resolves the intent, z stays false and no activity is started.
        if (intent.resolveActivity(IntentLauncher.access$getContext$p(this.this$0).getPackageManager()) != null) {
            // Resolves a second time to get the target's ActivityInfo; a null result skips the
            // exported check and the intent is still started.
            ActivityInfo activityInfo = intent.resolveActivityInfo(IntentLauncher.access$getContext$p(this.this$0).getPackageManager(), 131072);
            // Links are only handed to activities that are exported for other apps.
            if (activityInfo != null && !activityInfo.exported) {
                return Boolean.valueOf(false);
            }
            IntentLauncher.access$getContext$p(this.this$0).startActivity(intent);
            z = true;
        }
        return Boolean.valueOf(z);
    }
}
