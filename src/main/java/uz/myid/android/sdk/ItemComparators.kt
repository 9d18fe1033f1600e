package uz.myid.android.sdk

abstract class ItemComparators
{
    companion object
    {
        // Orders by value; equal values are ordered by hash code.
        val COMPARATOR = Comparator<TreeNode> { first, second ->
            val comp1: Int = first.value()
                .compareTo(second.value())

            // The hash tie-break stops distinct nodes with equal values from comparing as
            // duplicates, e.g. in a sorted set.
            if (comp1 != 0) return@Comparator comp1
            first.hashCode()
                .compareTo(second.hashCode())
        }
    }

}
