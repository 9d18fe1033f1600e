package uz.myid.android.sdk

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The comment sheet's ready-made comments as chips; the one matching the typed text is shown
 * selected, and a tap hands the suggestion to the listener.
 */
class CommentSuggestionsAdapter(private val listener: OnItemClickListener) :
    RecyclerView.Adapter<CommentSuggestionsAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(op: CommentSuggestion)
    }

    private var items: List<CommentSuggestion> = emptyList()

    fun setItems(items: List<CommentSuggestion>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val padding = (8 * parent.resources.displayMetrics.density).toInt()
        return ViewHolder(TextView(parent.context).apply { setPadding(padding, padding, padding, padding) })
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.text.text = item.text
        holder.text.isSelected = item.isSelected
        holder.text.setOnClickListener { listener.onItemClick(item) }
    }

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
