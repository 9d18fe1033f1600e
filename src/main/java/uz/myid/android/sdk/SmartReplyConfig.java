/*
 * Stores smart-reply settings together with an executor provider. At construction it also gets a
 * handle from zzna, keyed by a library name that depends on whether the settings say the model is
 * bundled.
 */
package uz.myid.android.sdk;

import com.google.android.gms.internal.mlkit_smart_reply_common.zzmp;
import com.google.android.gms.internal.mlkit_smart_reply_common.zzna;

public final class SmartReplyConfig {
    public final ExecutorProvider options;
    public final SmartReplySettings settings;
    public final zzmp modelHandle;

    public SmartReplyConfig(SmartReplySettings smartReplySettings, ExecutorProvider options) {
        this.settings = smartReplySettings;
        this.options = options;
        // The bundled model is registered under a different library name
        String str = "play-services-mlkit-smart-reply";
        if (smartReplySettings.isBundled()) {
            str = "smart-reply";
        }
        this.modelHandle = zzna.zzb(str);
    }
}
