/*
 * Builds a P2pTransferNavRoute from an optional TransferChat plus explicit extras. The full method
 * reads each chat field with a null-safe fallback. The defaulting variant first fills every
 * parameter whose mask bit is set, taking chatId and cardNumberHash from the same chat, then calls
 * the full method.
 */
package uz.myid.android.sdk;

import uz.click.evo.data.local.entity.TransferChat;
import uz.click.evo.screens.transfer.p2p.P2pTransferNavRoute;

public abstract class P2pTransferRouteKt {

    /**
     * A null chat is accepted. Participant and type become empty strings, name and both logos
     * null, and premium and identified false.
     */
    public static final P2pTransferNavRoute createP2pTransferRoute(TransferChat transferChat, Long chatId, String cardNumberHash, String activityName, String topicName, String offerUuid, Long extraId, boolean flag) {
        String participant;
        CardSource cardSource;
        String type;
        String name;
        String logoBankWhite;
        String bankColor = null;
        if (transferChat == null || (participant = transferChat.getParticipant()) == null) {
            participant = "";
        }
        if (transferChat == null || (cardSource = transferChat.getType()) == null || (type = cardSource.getType()) == null) {
            type = "";
        }
        // An empty name is treated like a missing one, so "" becomes null rather than an empty
        // string.
        if (transferChat == null || (name = transferChat.getName()) == null || name.length() <= 0) {
            name = null;
        }
        // Card chats prefer the white bank logo; everything else falls back to the chat image.
        if (!(transferChat != null ? transferChat.getType() == CardSource.CARD : false) || (logoBankWhite = transferChat.getLogoBankWhite()) == null || logoBankWhite.length() == 0) {
            logoBankWhite = transferChat != null ? transferChat.getImageUrl() : null;
        }
        // These fields read from the chat only when it exists; otherwise they get false or null
        // defaults.
        boolean premium = transferChat != null ? transferChat.isPremium() : false;
        boolean identified = transferChat != null ? transferChat.isIdentified() : false;
        String logoCardtypeWhite = transferChat != null ? transferChat.getLogoCardtypeWhite() : null;
        if (transferChat != null) {
            bankColor = transferChat.getBankColor();
        }
        return new P2pTransferNavRoute(chatId, participant, type, name, logoBankWhite, premium, identified, cardNumberHash, activityName, topicName, offerUuid, extraId, logoCardtypeWhite, bankColor, flag);
    }

    /**
     * Mask bits follow parameter order from 2 (chatId) to 128 (flag). A missing chat or hash gives
     * cardNumberHash "". The remaining strings default to "", extraId to null and flag to false.
     */
    public static P2pTransferNavRoute createP2pTransferRoute$default(TransferChat transferChat, Long chatId, String cardNumberHash, String activityName, String topicName, String offerUuid, Long extraId, boolean flag, int mask, Object unused) {
        if ((mask & 2) != 0) {
            chatId = transferChat != null ? transferChat.getChatId() : null;
        }
        if ((mask & 4) != 0) {
            if (transferChat != null) {
                cardNumberHash = transferChat.getCardNumberHash();
            } else {
                cardNumberHash = null;
            }
            if (cardNumberHash == null) {
                cardNumberHash = "";
            }
        }
        if ((mask & 8) != 0) {
            activityName = "";
        }
        if ((mask & 16) != 0) {
            topicName = "";
        }
        return createP2pTransferRoute(transferChat, chatId, cardNumberHash, activityName, topicName, (mask & 32) != 0 ? "" : offerUuid, (mask & 64) != 0 ? null : extraId, (mask & 128) != 0 ? false : flag);
    }
}
