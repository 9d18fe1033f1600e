/*
 * Shows the commission and result amounts for a default amount input. The two text views start
 * GONE and are made visible on their first update; later updates only replace the text.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.widget.TextView;

import uz.click.evo.data.local.dto.pay.CommisionsListener;

public final class DynamicCommissionListener implements CommisionsListener {
    private final TextView commissionView;
    private final Context context;
    private final TextView resultView;

    public DynamicCommissionListener(TextView commissionView, Context context, TextView resultView) {
        this.commissionView = commissionView;
        this.context = context;
        this.resultView = resultView;
    }

    /**
     * The text is built as the localized commission string, " - ", then the amount. For example,
     * "1200" gives "<commission text> - 1200".
     */
    @Override
    public void updateCommisionAmount(String str) {
        if (this.commissionView.getVisibility() == 8) {
            ViewUtilsKt.show(this.commissionView);
        }
        TextView textView = this.commissionView;
        StringBuilder sb = new StringBuilder();
        sb.append(this.context.getString(StringRes.commission));
        sb.append(" - ");
        sb.append(str);
        textView.setText(sb.toString());
    }

    /**
     * The result text is written unchanged.
     */
    @Override
    public void updateResultAmount(String str) {
        if (this.resultView.getVisibility() == 8) {
            ViewUtilsKt.show(this.resultView);
        }
        this.resultView.setText(str);
    }
}
