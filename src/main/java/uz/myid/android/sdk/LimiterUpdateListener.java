/*
 * Writes each limiter text it receives into the limiter view, overwriting the previous text, and
 * keeps no other state.
 */
package uz.myid.android.sdk;

import android.widget.TextView;

public final class LimiterUpdateListener implements TextCallback {
    private final TextView limiterView;

    public LimiterUpdateListener(TextView limiterView) {
        this.limiterView = limiterView;
    }

    @Override
    public void onText(String text) {
        this.limiterView.setText(text);
    }
}
