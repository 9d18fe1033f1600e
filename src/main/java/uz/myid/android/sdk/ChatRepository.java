/*
 * Declares chat data operations as Kotlin suspend functions seen from Java. Each one-shot call
 * takes a trailing Continuation and returns Object, while the observe methods return Flows that
 * keep emitting values as they are collected. The static updateChats$default fills in an omitted
 * page and forwards to updateChatsPage, so implementations supply only the explicit form. SENTINEL
 * exposes the single Sentinel instance as an interface constant.
 */
package uz.myid.android.sdk;

import java.math.BigDecimal;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import uz.click.evo.data.local.entity.TransactionType;
import uz.click.evo.data.local.entity.TransferChat;
import uz.click.evo.data.remote.request.transfer.chat.Parameters;

public interface ChatRepository {
    Sentinel SENTINEL = Sentinel.INSTANCE;

    Object addMember(String str, String str2, Continuation continuation);

    /**
     * As with every Continuation-taking method here, the Object result is either the finished
     * value or the coroutine suspension marker, and in the latter case the result arrives later
     * through the continuation.
     */
    Object archiveChat(long chatId, Continuation continuation);

    Object blockChat(long chatId, Continuation continuation);

    Object clearHistory(Continuation continuation);

    Object createChat(String otherUser, String currentUser, Continuation continuation);

    Object deleteChat(long chatId, Continuation continuation);

    Object deleteChats(List list, Continuation continuation);

    Object findChat(String name, Continuation continuation);

    Object insertChat(TransferChat transferChat, Continuation continuation);

    Object loadArchived(Continuation continuation);

    Object loadById(long chatId, Continuation continuation);

    Object loadByPhone(String phone, Continuation continuation);

    Object loadCount(int offset, Continuation continuation);

    Object loadDrafts(Continuation continuation);

    Object loadLatest(Continuation continuation);

    Object loadPage(int page, Continuation continuation);

    Object loadRange(long j, long j2, Continuation continuation);

    Object markRead(long chatId, Continuation continuation);

    Object muteChat(long j, String str, Continuation continuation);

    /**
     * The observe methods return a Flow instead of taking a Continuation, so callers
     * collect results rather than await one value.
     */
    Flow observeAll();

    Flow observeChat(long chatId, String userId);

    Flow observeCount();

    Flow observeFiltered(String str, boolean z, boolean z2);

    Flow observeMessages(long chatId);

    Flow observeChatUpdates(long chatId);

    Flow observePinned(boolean pinned);

    Flow observeUnread();

    Object refreshChats(Continuation continuation);

    Object renameChat(long chatId, String name, Continuation continuation);

    /**
     * Amounts are BigDecimal, so exact decimal values are kept rather than binary floating-point
     * approximations.
     */
    Object requestTransfer(long senderAccountId, long receiverExternalId, BigDecimal amount, boolean backgroundHint, Continuation continuation);

    Object searchChats(String query, Continuation continuation);

    Object sendMessage(long chatId, TransactionType transactionType, Parameters debtParameters, String text, boolean confirmed, Continuation continuation);

    Object sendPayment(long chatId, BigDecimal amount, String recipient, String note, Continuation continuation);

    Object sendTransfer(long j, long j2, BigDecimal bigDecimal, String str, boolean z, Continuation continuation);

    Object setTitle(long chatId, String title, Continuation continuation);

    Object syncChat(String query, Continuation continuation);

    Object updateChat(TransferChat transferChat, Continuation continuation);

    /**
     * Kotlin-style default-argument bridge. Bits of mask record which parameters the caller left
     * out, and marker must be null for an ordinary call. Anything else is treated as an
     * unsupported super call.
     */
    static Object updateChats$default(ChatRepository chatRepository, int page, Continuation continuation, int mask, Object marker) {
        if (marker == null) {
            // The lowest bit of mask set means the caller omitted page, which then defaults to 1;
            // e.g. mask = 1 calls updateChatsPage(1, continuation).
            if ((mask & 1) != 0) {
                page = 1;
            }
            return chatRepository.updateChatsPage(page, continuation);
        }
        // A non-null marker marks a super call with defaults, reported through Logger6.fail; null
        // comes back only if that returns.
        ThrowHelper4.fail("Super calls with default arguments not supported in this target, function: updateChats");
        return null;
    }

    /**
     * This is the target of updateChats$default, and a caller that omits the page reaches it with
     * page 1.
     */
    Object updateChatsPage(int page, Continuation continuation);

    Object updateNote(long chatId, String note, Continuation continuation);

    /**
     * Stateless class with one shared instance, and the interface's SENTINEL constant refers to
     * that instance.
     */
    public static final class Sentinel {
        public static final Sentinel INSTANCE = new Sentinel();
    }
}
