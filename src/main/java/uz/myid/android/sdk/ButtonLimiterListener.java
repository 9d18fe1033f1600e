/*
 * Writes each limiter text it receives into the limiter view, replacing the previous text; it
 * holds no other state.
 */
package uz.myid.android.sdk;

import android.widget.TextView;

public final class ButtonLimiterListener implements TextCallback {
    private final TextView limiterView;

    public ButtonLimiterListener(TextView limiterView) {
        this.limiterView = limiterView;
    }

    @Override
    public void onText(String text) {
        this.limiterView.setText(text);
    }
}
