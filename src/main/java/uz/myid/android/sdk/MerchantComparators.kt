/*
 * Orders service merchants by ascending priority, so lower priority values sort first.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.ServiceMerchant

public class MerchantComparators public constructor() {
    public class PriorityComparator : Comparator<ServiceMerchant> {
        public override fun compare(l: ServiceMerchant, r: ServiceMerchant): Int = compareValues(l.priority, r.priority)
    }
}
