/*
 * Lets DiffUtil work out the smallest set of adapter updates between two ServiceMerchant lists.
 * DiffUtil first pairs rows by id through areItemsTheSame. For each matched pair it then calls
 * areContentsTheSame to decide whether the row must be rebound.
 */
package uz.click.evo.ui.services.adapter

import androidx.recyclerview.widget.DiffUtil
import uz.click.evo.data.local.entity.ServiceMerchant

class ServiceDiffCallBack(val oldList: List<ServiceMerchant>, val newList: List<ServiceMerchant>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * Delegates to the default, which gives no payload, so a changed row is rebound in full rather
     * than partially.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // Identity is decided by id alone, so a merchant whose other fields changed still counts
        // as the same row and can be moved or updated in place.
        return oldItem?.id == newItem?.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // Any field not listed here can differ without triggering a rebind; id is left out because
        // areItemsTheSame already matched it.
        return (oldItem?.categoryId == newItem?.categoryId) && (oldItem?.image == newItem?.image) && (oldItem?.name == newItem?.name) && (oldItem?.priority == newItem?.priority) && (oldItem?.status == newItem?.status) && (oldItem?.visible == newItem?.visible) && (oldItem?.cardTypes == newItem?.cardTypes) && (oldItem?.offlineAvailable == newItem?.offlineAvailable) && (oldItem?.version == newItem?.version) && (oldItem?.maintenance == newItem?.maintenance) && (oldItem?.favoritePermission == newItem?.favoritePermission) && (oldItem?.autoPayScheduleAvailable == newItem?.autoPayScheduleAvailable) && (oldItem?.qrOnly == newItem?.qrOnly) && (oldItem?.webViewUrl == newItem?.webViewUrl) && (oldItem?.apiVersion == newItem?.apiVersion) && (oldItem?.lang == newItem?.lang)
    }


}
