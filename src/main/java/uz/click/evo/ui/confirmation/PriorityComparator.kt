package uz.click.evo.ui.confirmation

import uz.click.evo.data.local.dto.pay.AddiationalInfo

class PriorityComparator : Comparator<AddiationalInfo> {
    override fun compare(o1: AddiationalInfo, o2: AddiationalInfo): Int {
        // Arguments are swapped, so higher priority sorts first.
        return Integer.compare(
            o2.element.priorityInAdantional,
            o1.element.priorityInAdantional
        )
    }
}
