package uz.myid.android.sdk

import uz.click.evo.data.local.entity.TransferChat
import uz.click.evo.screens.transfer.p2p.P2pTransferNavRoute

/**
 * The P2P transfer route for a chat opened from the old transfer entry points: the chat gives the
 * participant and its look, the caller's values (already resolved against the chat) the rest.
 */
fun createP2pTransferRoute(
    chat: TransferChat?,
    chatId: Long?,
    cardHashNumber: String,
    cardNumber: String,
    searchText: String,
    amountArg: String,
    accountIdArg: Long?,
    isDebt: Boolean,
): P2pTransferNavRoute = P2pTransferNavRoute(
    chatId = chatId,
    participant = chat?.participant.orEmpty(),
    chatType = chat?.type?.type.orEmpty(),
    name = chat?.name,
    image = chat?.imageUrl,
    isPremium = chat?.isPremium ?: false,
    isIdentified = chat?.isIdentified ?: false,
    cardNumberHash = cardHashNumber,
    extraCardNumber = cardNumber,
    searchText = searchText,
    amount = amountArg,
    accountId = accountIdArg,
    logoCardtypeWhite = chat?.logoCardtypeWhite,
    bankColor = chat?.bankColor,
    isDebt = isDebt,
)
