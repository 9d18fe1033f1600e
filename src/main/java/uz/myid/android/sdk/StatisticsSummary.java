/*
 * Snapshot extension exposing summary figures: average, count, min and max, along with entries,
 * names, values and the active and valid flags.
 */
package uz.myid.android.sdk;

import java.util.List;

public interface StatisticsSummary extends Snapshot {
    double getAverage();

    @Override
    List getEntries();

    long getCount();

    double getMax();

    double getMin();

    List getNames();

    boolean isActive();

    boolean isValid();

    List getValues();
}
