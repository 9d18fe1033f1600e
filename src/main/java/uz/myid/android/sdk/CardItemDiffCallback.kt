/*
 * Tells DiffUtil how to compare list items of mixed types. IndoorService items match by id and
 * then compare by equality.
 */
package uz.myid.android.sdk

import androidx.recyclerview.widget.DiffUtil
import uz.click.evo.data.local.entity.IndoorService

internal object CardItemDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Any other pair, even two objects of the same type, counts as different items.
     */
    override fun areItemsTheSame(old: Any, new: Any): Boolean = when {
        old is IndoorService && new is IndoorService -> old.id == new.id
        else -> false
    }

    override fun areContentsTheSame(old: Any, new: Any): Boolean = when {
        old is IndoorService && new is IndoorService -> old == new
        old is EqualByType && new is EqualByType -> old == new
        else -> false
    }
}
