/*
 * Orders ServiceMerchant objects by priority using compareValues, which sorts null before
 * non-null; other argument types throw ClassCastException.
 */
package uz.myid.android.sdk;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import uz.click.evo.data.local.entity.ServiceMerchant;

public final class PriorityComparator implements Comparator
{
    @Override
    public final int compare(Object t, Object t2)
    {
        return ComparisonsKt.compareValues(((ServiceMerchant) t).getPriority(), ((ServiceMerchant) t2).getPriority());
    }
}
