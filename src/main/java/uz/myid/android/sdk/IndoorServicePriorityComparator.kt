/*
 * Orders indoor services by ascending priority, so priority 1 sorts before priority 5.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.IndoorService

class IndoorServicePriorityComparator : Comparator<IndoorService> {
    override fun compare(o1: IndoorService, o2: IndoorService): Int {
        return compareValues(o1.priority, o2.priority)
    }
}
