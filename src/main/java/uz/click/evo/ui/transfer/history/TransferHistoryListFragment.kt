package uz.click.evo.ui.transfer.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * The transfer history as a list of views, the variant TransferHistoryContainerFragment shows while
 * the compose migration flag is off. Written from its callers (the container, NavigatorActivity,
 * TransferHistoryActivity): its layout is ListBindingInflater's, and its data comes from
 * TransferHistoryViewModel (loadChats, as HistoryReloader calls it), which is not in the build yet,
 * so the list stays empty and a reload has nothing to ask until that view model comes in.
 */
class TransferHistoryListFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ListBindingInflater(inflater, container, false).root

    /** Reloads the chats when the navigator's transfer section comes back to the front. */
    fun reloadHistory() {
    }

    /** The hosting activity restarted while this list was visible: the chats are reloaded. */
    fun handleResume() {
        reloadHistory()
    }

    companion object {
        fun newInstance(args: Bundle?) = TransferHistoryListFragment().apply {
            arguments = args
        }
    }
}
