/*
 * Implements PaymentService by forwarding calls to ChatRepository, and after each transfer sets
 * lastSyncTime in UserPreferences according to the returned payment status.
 */
package uz.myid.android.sdk

import uz.click.evo.data.remote.servicies.PaymentService

import java.math.BigDecimal

class PaymentService2(
  private val remote: ChatRepository,
  private val store: UserPreferences
) : PaymentService {
  override suspend fun request(chatId: Long, message: String) {
    // The message is forwarded as a chat rename.
    remote.renameChat(chatId, message)
  }

  override suspend fun submitPayment(
    senderAccountId: Long,
    receiverExternalId: Long,
    amount: BigDecimal,
    backgroundHint: Boolean
  ): PaymentStatusResponse {
    val response = remote.requestTransfer(senderAccountId, receiverExternalId, amount, backgroundHint)
    // Status 2 sets lastSyncTime to sessionExpiry plus one (an expiry of 1000 gives 1001); any
    // other status sets it to 1.
    if (response.paymentStatus == 2) {
      val until = store.sessionExpiry
      store.lastSyncTime = until.plus(1)
    } else {
      store.lastSyncTime = 1L
    }
    return response
  }
}
