package uz.myid.android.sdk;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

/**
 * The indeterminate progress spinner that a button shows while it loads, tinted by a colour resource.
 */
public class ArrowProgressView extends ProgressBar {
    public ArrowProgressView(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public void setProgressColor(int colorRes) {
        setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), colorRes)));
    }
}
