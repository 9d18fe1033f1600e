/*
 * Sends a confirmation status update through PaymentService and, when the server demands an extra
 * confirmation, hands the pending request to a handler taken from the coroutine context. It then
 * polls that handler and either replays the request with the entered code or turns the handler's
 * status into a parsed ApiResponse3 or an exception. awaitConfirmation wraps sendConfirmed with
 * one retry; mapDebts is a separate conversion of Debt to DebtDto.
 */
package uz.myid.android.sdk

import uz.click.evo.data.remote.servicies.PaymentService

import com.squareup.moshi.Moshi

import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

/**
 * The ConfirmationApi it receives goes to BaseRepository, while the class also implements
 * ConfirmationApi itself and sends status updates through api.
 */
class ConfirmationClient(
    val api: PaymentService,
    client: ConfirmationApi
) : BaseRepository(client), ConfirmationApi {

    /**
     * Returns the success flag of the parsed response; other exceptions from the first attempt,
     * and any exception from the second, reach the caller.
     */
    override suspend fun awaitConfirmation(
        id: Long,
        request: ConfirmationRequest,
        deviceId: String
    ): Boolean {
        // Two attempts in total: connection errors of the first one are retried after a back-off.
        var currentDelay = 2000L
        // A single pass: a ApiException4 or SocketTimeoutException from the first attempt
        // leads to a 2000 ms wait.
        repeat(1) {
            try {
                return sendConfirmed(id, request, deviceId).success
            } catch (e: ApiException4) {
            } catch (e: SocketTimeoutException) {
            }
            delay(currentDelay)
            currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
        }
        // This second attempt is not wrapped, so its failures propagate.
        return sendConfirmed(id, request, deviceId).success
    }

    private suspend fun sendConfirmed(
        id: Long,
        request: ConfirmationRequest,
        deviceId: String
    ): ApiResponse3 {
        try {
            return api.updateStatus(params = ConfirmationParams(id, request.code, deviceId))
        } catch (e: ConfirmationRequiredException) {
            // Without a ConfirmationContext element in the coroutine context, the confirmation
            // demand becomes an ApiResponseException carrying the server's code and message.
            val handler = coroutineContext[ConfirmationContext]?.handler
                ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
            // The handler is asked first, so its status can move away from WAITING during polling.
            handler.requestConfirmation(e.pendingRequest())

            // Polls the confirmation state every 500 ms until the user acts or the attempts run out.
            repeat(1800) {
                // 1800 checks at 500 ms give at most about 900 seconds, and only WAITING keeps the
                // loop going.
                when (handler.status) {
                    ConfirmationStatus.WAITING -> {
                        delay(500L)
                    }

                    ConfirmationStatus.CANCELED -> {
                        throw ConfirmationCanceledException()
                    }

                    ConfirmationStatus.INPUTTED -> {
                        val uploadApi = uploadApi()
                        val confirmCode = handler.confirmCode
                            ?: throw IllegalStateException()
                        val rememberDevice = handler.trusted
                            ?: throw IllegalStateException()

                        // The headers of the exception's own request are changed in place before
                        // it is replayed.
                        e.request.headers.put("confirm-code", confirmCode)
                        // The header carries the inverse of trusted: trusted = true sends "false".
                        e.request.headers.put("Cache-Control", (!rememberDevice).toString())

                        // A missing body is replaced by an empty JSON object.
                        val rawBody = (e.request.body ?: "{}")
                            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

                        val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                            .adapter(ApiResponse3::class.java)

                        // confirm is called before execute, with the same code and URL.
                        uploadApi.confirm(confirmCode, e.request.url)
                        val response = uploadApi.execute(
                            e.request.url,
                            e.request.requestId,
                            rawBody,
                            e.request.headers
                        )
                        // A null response string is parsed as "{}", and a null parse result
                        // becomes an IllegalStateException.
                        return adapter.fromJson(response.string() ?: "{}")
                            ?: throw IllegalStateException()
                    }

                    ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                        // The handler already holds a successful body, which is parsed the same
                        // way as a replayed response.
                        val successBody = handler.successResponse()
                        return Moshi.Builder().add(BigDecimalAdapter()).build()
                            .adapter(ApiResponse3::class.java)
                            .fromJson(successBody ?: "{}")
                            ?: throw IllegalStateException()
                    }

                    ConfirmationStatus.WRONG_RETRY_ERROR -> {
                        throw ApiResponseException(handler.retryError!!)
                    }

                    ConfirmationStatus.WRONG_RETRY_TIMEOUT -> {
                        // A plain IOException is not a SocketTimeoutException, so
                        // awaitConfirmation does not retry it.
                        throw IOException()
                    }
                }
            }
            // If the handler is still WAITING after every poll, the original
            // ConfirmationRequiredException is rethrown.
            throw e
        }
    }

    /**
     * Every field is copied unchanged except type, which goes through DebtType.fromValue; the
     * order is kept, and an empty list gives an empty list.
     */
    fun mapDebts(list: List<Debt>): List<DebtDto> = list.map {
        DebtDto(
            debtId = it.debtId,
            phoneNumber = it.phoneNumber,
            name = it.name,
            imageUrl = it.imageUrl,
            dateTime = it.dateTime,
            amount = it.amount,
            sheduleDateTime = it.sheduleDateTime,
            isOwnDebt = it.isOwnDebt,
            type = DebtType.fromValue(it.type),
            chatId = it.chatId,
            isClosed = it.isClosed,
            isCloseable = it.isCloseable,
            isRestoreable = it.isRestoreable,
            isDeleteAble = it.isDeleteAble,
            isEditable = it.isEditable
        )
    }
}
