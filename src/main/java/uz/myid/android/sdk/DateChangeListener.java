/*
 * Callback for a new date or a new array of times.
 */
package uz.myid.android.sdk;

import java.util.Date;

public interface DateChangeListener {
    void onDateChanged(Date date);

    void onTimesChanged(long[] times);
}
