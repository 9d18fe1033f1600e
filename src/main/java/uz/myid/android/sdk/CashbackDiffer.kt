/*
 * Provides a shared DiffUtil callback for ListRow lists. Row identity is the title for TitledRow,
 * cardNumber for ListItem5, and any two PlainRows count as the same row. Contents are compared
 * with equals.
 */
package uz.myid.android.sdk

import androidx.recyclerview.widget.DiffUtil

internal abstract class CashbackDiffer {
companion object {
val diffCallback: DiffUtil.ItemCallback<ListRow> = object : DiffUtil.ItemCallback<ListRow>() {
override fun areItemsTheSame(oldItem: ListRow, newItem: ListRow): Boolean {
if (oldItem is TitledRow && newItem is TitledRow) {
// Titles are compared by value, so equal title strings count as the same item.
return oldItem.title == newItem.title
}

if (oldItem is ListItem5 && newItem is ListItem5) {
return oldItem.cardNumber == newItem.cardNumber
}

// Rows of different kinds are never the same item, so a change of kind is shown as a removal plus
// an insertion.
return oldItem is PlainRow && newItem is PlainRow
}

override fun areContentsTheSame(oldItem: ListRow, newItem: ListRow): Boolean {
if (oldItem is TitledRow && newItem is TitledRow) {
return oldItem == newItem
}
if (oldItem is ListItem5 && newItem is ListItem5) {
return oldItem == newItem
}

// Two PlainRows always count as unchanged, so they are never rebound.
if (oldItem is PlainRow && newItem is PlainRow) {
return true
}

return oldItem == newItem
}
}
}
}
