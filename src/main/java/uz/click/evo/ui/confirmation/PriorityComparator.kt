/*
 * Orders additional info by descending priorityInAdantional, so priorities 5 and 1 sort with 5
 * first.
 */
package uz.click.evo.ui.confirmation

import uz.click.evo.data.local.dto.pay.AdditionalInfo

class PriorityComparator : Comparator<AdditionalInfo> {
    override fun compare(o1: AdditionalInfo, o2: AdditionalInfo): Int {
        return Integer.compare(
            o2.element.priorityInAdantional,
            o1.element.priorityInAdantional
        )
    }
}
