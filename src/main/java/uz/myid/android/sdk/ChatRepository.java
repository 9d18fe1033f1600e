package uz.myid.android.sdk;

import java.math.BigDecimal;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import uz.click.evo.data.local.entity.TransactionType;
import uz.click.evo.data.local.entity.TransferChat;
import uz.click.evo.data.remote.request.transfer.chat.Parameters;

/**
 * Methods that return Object and take a Continuation are Kotlin suspend functions; they may return
 * the coroutine-suspended marker instead of a result.
 */
public interface ChatRepository {
    Sentinel SENTINEL = Sentinel.INSTANCE;

    Object addMember(String str, String str2, Continuation continuation);

    Object archiveChat(long j, Continuation continuation);

    Object blockChat(long j, Continuation continuation);

    Object clearHistory(Continuation continuation);

    Object createChat(String str, String str2, Continuation continuation);

    Object deleteChat(long j, Continuation continuation);

    Object deleteChats(List list, Continuation continuation);

    Object findChat(String str, Continuation continuation);

    Object insertChat(TransferChat transferChat, Continuation continuation);

    Object loadArchived(Continuation continuation);

    Object loadById(long j, Continuation continuation);

    Object loadByPhone(String str, Continuation continuation);

    Object loadCount(int i, Continuation continuation);

    Object loadDrafts(Continuation continuation);

    Object loadLatest(Continuation continuation);

    Object loadPage(int i, Continuation continuation);

    Object loadRange(long j, long j2, Continuation continuation);

    Object markRead(long j, Continuation continuation);

    Object muteChat(long j, String str, Continuation continuation);

    /**
     * The observe methods return a Flow instead of taking a Continuation, so callers
     * collect results rather than await one value.
     */
    Flow observeAll();

    Flow observeChat(long j, String str);

    Flow observeCount();

    Flow observeFiltered(String str, boolean z, boolean z2);

    Flow observeMessages(long j);

    Flow observeChatUpdates(long j);

    Flow observePinned(boolean z);

    Flow observeUnread();

    Object refreshChats(Continuation continuation);

    Object renameChat(long j, String str, Continuation continuation);

    Object requestTransfer(long j, long j2, BigDecimal bigDecimal, boolean z, Continuation continuation);

    Object searchChats(String str, Continuation continuation);

    Object sendMessage(long j, TransactionType transactionType, Parameters debtParameters, String str, boolean z, Continuation continuation);

    Object sendPayment(long j, BigDecimal bigDecimal, String str, String str2, Continuation continuation);

    Object sendTransfer(long j, long j2, BigDecimal bigDecimal, String str, boolean z, Continuation continuation);

    Object setTitle(long j, String str, Continuation continuation);

    Object syncChat(String str, Continuation continuation);

    Object updateChat(TransferChat transferChat, Continuation continuation);

    static Object updateChats$default(ChatRepository chatRepository, int i, Continuation continuation, int i2, Object obj) {
        if (obj == null) {
            // The lowest bit of i2 set means the caller omitted i, which then defaults to 1; e.g.
            // i2 = 1 calls updateChatsPage(1, continuation).
            if ((i2 & 1) != 0) {
                i = 1;
            }
            return chatRepository.updateChatsPage(i, continuation);
        }
        // A non-null obj marks a super call with defaults, reported through Logger6.fail; null
        // comes back only if that returns.
        ThrowHelper4.fail("Super calls with default arguments not supported in this target, function: updateChats");
        return null;
    }

    Object updateChatsPage(int i, Continuation continuation);

    Object updateNote(long j, String str, Continuation continuation);

    public static final class Sentinel {
        public static final Sentinel INSTANCE = new Sentinel();
    }
}
