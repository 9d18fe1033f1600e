/*
 * Compares two IndoorService list snapshots for DiffUtil. DiffUtil reads both sizes, matches rows
 * with areItemsTheSame, and then asks areContentsTheSame only for matched pairs to decide whether
 * a row needs rebinding.
 */
package uz.click.evo.ui.indoor.adapter

import androidx.recyclerview.widget.DiffUtil
import uz.click.evo.data.local.entity.IndoorService

class IndoorServiceDiffCallBack(
    val oldList: List<IndoorService>,
    val newList: List<IndoorService>
) : DiffUtil.Callback() {

    /**
     * Rows are matched by id alone, so a service whose id is unchanged counts as the same row even
     * if it moved or every other field changed.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition]?.id == newList[newItemPosition]?.id
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * Each listed field is compared with ==, that is, with the equals of its type. A change in any
     * field not listed here leaves the row unrebound.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition]?.address == newList[newItemPosition]?.address
                && oldList[oldItemPosition]?.categoryId == newList[newItemPosition]?.categoryId
                && oldList[oldItemPosition]?.distance == newList[newItemPosition]?.distance
                && oldList[oldItemPosition]?.image == newList[newItemPosition]?.image
                && oldList[oldItemPosition]?.name == newList[newItemPosition]?.name
                && oldList[oldItemPosition]?.priority == newList[newItemPosition]?.priority
                && oldList[oldItemPosition]?.status == newList[newItemPosition]?.status
                && oldList[oldItemPosition]?.visible == newList[newItemPosition]?.visible
                && oldList[oldItemPosition]?.cardTypes == newList[newItemPosition]?.cardTypes
                && oldList[oldItemPosition]?.phoneNumber == newList[newItemPosition]?.phoneNumber
                && oldList[oldItemPosition]?.version == newList[newItemPosition]?.version
                && oldList[oldItemPosition]?.location == newList[newItemPosition]?.location
                && oldList[oldItemPosition]?.minLimit == newList[newItemPosition]?.minLimit
                && oldList[oldItemPosition]?.maxLimit == newList[newItemPosition]?.maxLimit
                && oldList[oldItemPosition]?.commission == newList[newItemPosition]?.commission
    }

    /**
     * The default DiffUtil.Callback implementation returns null, so a changed row is rebound in
     * full rather than partially.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
