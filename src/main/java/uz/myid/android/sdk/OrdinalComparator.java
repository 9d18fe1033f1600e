/*
 * Orders event kinds by enum declaration order, comparing their ordinal values.
 */
package uz.myid.android.sdk;

import java.util.Comparator;

public final class OrdinalComparator implements Comparator<EventOrder.Kind> {
    @Override
    public final int compare(EventOrder.Kind ev, EventOrder.Kind ev2) {
        return CompareUtil.compare(ev.ordinal(), ev2.ordinal());
    }
}
