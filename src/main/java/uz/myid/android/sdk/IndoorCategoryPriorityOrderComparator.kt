/*
 * Orders indoor categories by ascending priority with the same comparison as
 * IndoorCategoryPriorityComparator.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.IndoorCategory

class IndoorCategoryPriorityOrderComparator : Comparator<IndoorCategory> {

    override fun compare(thiz: IndoorCategory, o: IndoorCategory): Int =
        compareValues(thiz.priority, o.priority)
}
