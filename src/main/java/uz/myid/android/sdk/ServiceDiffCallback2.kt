package uz.myid.android.sdk

import androidx.recyclerview.widget.DiffUtil
import uz.click.evo.data.local.entity.IndoorService

/**
 * Compares two rows lists of ServiceAdapter2 (IndoorService rows, null progress rows and NoopHolder
 * rows): services are the same item when their ids match; other rows when they are the same
 * marker. Contents compare by equality.
 */
internal class ServiceDiffCallback2(
    private val oldList: List<Any?>,
    private val newList: List<Any?>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return if (old is IndoorService && new is IndoorService) old.id == new.id else old === new
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
