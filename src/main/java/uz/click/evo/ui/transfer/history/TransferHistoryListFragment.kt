package uz.click.evo.ui.transfer.history

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import uz.click.evo.data.local.entity.Contact
import uz.click.evo.data.local.entity.TransferChat
import uz.click.evo.ui.transfer.history.adapter.TransferAdapter
import uz.click.evo.ui.transfer.message.TransferMessageActivity
import uz.click.evo.ui.transfer.message.TransferMessageWrapperActivity
import uz.myid.android.sdk.ScreenLayoutBinding2
import uz.myid.android.sdk.TransferListItem

/**
 * The transfer history as a list of views, the variant TransferHistoryContainerFragment shows while
 * the compose migration flag is off. Written from its callers (the container, NavigatorActivity,
 * TransferHistoryActivity): its layout is ListBindingInflater's, its data comes from
 * TransferHistoryViewModel (the chats of "chat.list" and the phone's contacts), shown with
 * TransferAdapter; a chat opens the transfer chat. The search field searches the chats, contacts and,
 * for a whole phone or card number, the server. A notification's route (ROUTE = TransferMessageActivity's
 * ROUTE_NAME, ROUTE_DATA holding chat_id) opens that chat.
 */
@AndroidEntryPoint
class TransferHistoryListFragment : Hilt_TransferHistoryListFragment<ScreenLayoutBinding2>(ListBindingInflater) {

    override val viewModel: TransferHistoryViewModel by viewModels()

    private val transferAdapter = TransferAdapter(object : TransferAdapter.Listener {
        override fun onContactItemClick(contact: Contact) = viewModel.openContactChat(contact)
        override fun onChatItemClick(chat: TransferChat) = viewModel.openChat(chat)
        override fun deleteChat(item: TransferChat) = viewModel.deleteChat(item)
        override fun onProfileImageLongClick(imageUrl: String) {}
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = transferAdapter
        // TransferAdapter has rows for chats, contacts and the contacts' and nothing-found headers;
        // the view model's other marker rows (pinned/recent headers, paging footers) have none.
        viewModel.listItems.observe(viewLifecycleOwner) { items ->
            transferAdapter.setItems(items.mapNotNull {
                when (it) {
                    is TransferListItem.ContactsHeader -> TransferAdapter.HeaderContacts()
                    is TransferListItem.NothingFoundItem -> TransferAdapter.HeaderEmptyAll()
                    is TransferListItem -> null
                    else -> it
                }
            }, viewModel.searchText)
        }
        viewModel.openChatEvent.observe(viewLifecycleOwner) { chat ->
            startActivity(TransferMessageWrapperActivity.createForChat(requireActivity(), chat))
        }
        viewModel.openSelfChatEvent.observe(viewLifecycleOwner) { chat ->
            if (chat != null) startActivity(TransferMessageWrapperActivity.createForChat(requireActivity(), chat))
        }
        binding.editText.addTextChangedListener(afterTextChanged = { viewModel.search(it.toString()) })
        val routeChatId = arguments?.getBundle("ROUTE_DATA")?.getString(TransferHistoryActivity.CHAT_ID)
        if (savedInstanceState == null && arguments?.getString("ROUTE") == TransferMessageActivity.ROUTE_NAME && routeChatId != null) {
            startActivity(TransferMessageWrapperActivity.createIntent(requireActivity(), routeChatId))
        }
        val granted = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) ==
            PackageManager.PERMISSION_GRANTED
        if (granted) viewModel.loadContacts(requireContext()) else viewModel.clearContacts()
        viewModel.trackHistoryOpened()
        reloadHistory()
    }

    /** Reloads the chats when the navigator's transfer section comes back to the front. */
    fun reloadHistory() {
        viewModel.reloadChats()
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
