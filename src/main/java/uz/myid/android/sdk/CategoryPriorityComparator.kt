/*
 * Orders categories by ascending priority using Kotlin's compareValues.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.Category

class CategoryPriorityComparator : Comparator<Category> {
    override fun compare(a: Category, b: Category): Int {
        return compareValues(a.priority, b.priority)
    }
}
