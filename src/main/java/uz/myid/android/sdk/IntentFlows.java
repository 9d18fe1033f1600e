/*
 * Creates IntentFlow objects from an Intent and options.
 */
package uz.myid.android.sdk;

import android.content.Intent;

public abstract class IntentFlows {
    public static final IntentFlow fromIntent(final Intent intent, final FlowOptions options) {
        return new IntentFlowImpl(intent, options, null);
    }

    public static IntentFlow fromIntentWithDefaults(Intent intent, FlowOptions options, int mask, Object marker) {
        // When bit value 2 is set in mask, the passed options are replaced by the defaults; marker
        // is ignored. E.g. mask 3 uses defaults, mask 1 keeps options.
        if ((mask & 2) != 0) {
            options = FlowOptionsDefaults.defaultOptions();
        }
        return fromIntent(intent, options);
    }
}
